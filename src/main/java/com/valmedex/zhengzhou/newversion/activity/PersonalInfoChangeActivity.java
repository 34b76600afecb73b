/*
 * Lets the signed-in user edit a profile and change the avatar. Profile data arrives either as the
 * serialized "myinfo" intent extra or from a GET request. parseResult copies it into the form, and
 * it is kept in myInfoResult, whose userId saveUserInfo needs before it posts anything. The avatar
 * goes through a chain of activity results: the picker or camera, then a 1:1 crop written to
 * Constants.CROP_PATH, then an upload whose returned URL lands in picUrl. picUrl reaches the
 * server only when the user taps save, which posts the form as one JSON "data" parameter.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.MyInfoResult;
import com.valmedex.zhengzhou.bean.SimpleResult;
import com.valmedex.zhengzhou.bean.UpMyMessage;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.BtimapUtils;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.PermissionUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.utils.ValidatorUtils;
import com.valmedex.zhengzhou.newversion.widght.PictureDialog;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.CircularImage;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * @describe 个人信息修改
 */
public class PersonalInfoChangeActivity extends BaseActivity implements View.OnClickListener{
    private EditText my_info_name;
    private ImageView iv_human;
    private TextView tv_center;
    private TextView tv_right;
    private ImageView iv_news;
    private ImageView iv_head_pic;
    private EditText tv_job_content;
    private EditText tv_department_content;
    private EditText tv_moblie_content;
    private EditText tv_tel_content;
    private EditText tv_mail_content;
    private EditText tv_qq_content;
    private EditText tv_shop_content;
    /**
     * Profile as last loaded; saveUserInfo reads userId from it, so it must be set before a save
     * can be sent.
     */
    private MyInfoResult myInfoResult;
    /**
     * Avatar URL sent with the save. It is set from the loaded profile and replaced by each
     * successful upload in HandlerAvatar, so a new avatar is stored only once the user saves.
     */
    private String picUrl;
    private CircularImage my_head_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_details_change);
        // Views must be bound before initData runs, because parseResult writes straight into them.
        intView();
        initData();
    }

    private void initData() {
        try {
            // With the extra present the form fills at once; otherwise it stays empty until
            // getPersonalInfo answers.
            myInfoResult = (MyInfoResult) getIntent().getSerializableExtra("myinfo");
            if(myInfoResult!=null){
                parseResult(myInfoResult);
            }else{
                getPersonalInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseResult(MyInfoResult result) {
        // A result without data leaves every field as it was and picUrl unchanged.
        if(result.data!=null){
            // Each value judged empty by CommonUtils.isNull is shown as an empty string; note that
            // level_num fills the job field.
            my_info_name.setText(CommonUtils.isNull(result.data.username)?"":result.data.username);
            tv_department_content.setText(CommonUtils.isNull(result.data.deptname)?"":result.data.deptname);
            tv_job_content.setText(CommonUtils.isNull(result.data.level_num)?"":result.data.level_num);
            tv_moblie_content.setText(CommonUtils.isNull(result.data.mobile)?"":result.data.mobile);
            tv_tel_content.setText(CommonUtils.isNull(result.data.phone)?"":result.data.phone);
            tv_mail_content.setText(CommonUtils.isNull(result.data.email)?"":result.data.email);
            tv_qq_content.setText(CommonUtils.isNull(result.data.qq)?"":result.data.qq);
            tv_shop_content.setText(CommonUtils.isNull(result.data.store)?"":result.data.store);
            // Only a non-empty headPic replaces picUrl, so a profile without one keeps whatever
            // URL was already held.
            if(null!=result.data.headPic&&!result.data.headPic.equals("")){
                picUrl=result.data.headPic;
                BtimapUtils.displayImage(mContext,result.data.headPic,my_head_pic,0);
            }
        }
    }

    public void getPersonalInfo() {
        // The GET carries only the shared parameters from HttpHelper.getParamMap. A failure just
        // shows a toast and leaves myInfoResult as it was, so with no profile loaded, saving stays
        // blocked.
        HttpHelper.get("/houseKeeper/my/myInfo", HttpHelper.getParamMap(),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("获取个人信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResult(response);
                    }
                });
    }


    public void handleResult(String response) {
        try {
            // fastjson maps the body onto MyInfoResult. A null parse result returns early and
            // keeps any earlier myInfoResult, and a parse exception is only printed.
            MyInfoResult result = JSONObject.parseObject(response, MyInfoResult.class);
            if(result==null){
                return;
            }
            myInfoResult = result;
            parseResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void intView() {
        my_head_pic = (CircularImage) findViewById(R.id.my_head_pic);
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setOnClickListener(this);
        tv_center = ((TextView) findViewById(R.id.tv_center));
        tv_center.setText("个人信息");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The right-hand title text becomes the save button, handled by saveUserInfo in onClick.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        iv_head_pic = (ImageView) findViewById(R.id.iv_head_pic);
        my_info_name = (EditText) findViewById(R.id.my_info_name);
        tv_job_content = (EditText) findViewById(R.id.tv_job_content);
        tv_department_content = (EditText) findViewById(R.id.tv_department_content);
        tv_moblie_content = (EditText) findViewById(R.id.tv_moblie_content);
        tv_tel_content = (EditText) findViewById(R.id.tv_tel_content);
        tv_mail_content = (EditText) findViewById(R.id.tv_mail_content);
        tv_qq_content = (EditText) findViewById(R.id.tv_qq_content);
        tv_shop_content = (EditText) findViewById(R.id.tv_shop_content);
        iv_head_pic.setOnClickListener(this);
        my_head_pic.setOnClickListener(this);
        // Email and QQ are made non-focusable so the first tap reaches onClick, which logs an
        // event and then hands focus back through EditUtils.getFocus.
        tv_mail_content.setFocusable(false);
        tv_mail_content.setOnClickListener(this);
        tv_qq_content.setFocusable(false);
        tv_qq_content.setOnClickListener(this);

    }


    @Override
    protected void addToList() {
        // app is inherited; registering lets it track this activity, and the step is skipped when
        // it is null.
        if (app != null) {
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Avatar, email and QQ taps first log a named event through BaseFragment.onEvent; back and
        // save do not.
        switch (v.getId()) {
            case R.id.my_head_pic:
                BaseFragment.onEvent(mContext, "a_hp_psnl_mpp_mpp");
                DialogSelector();
                break;
            case R.id.tv_mail_content:
                BaseFragment.onEvent(mContext,"a_hp_psnl_mpp_email");
                EditUtils.getFocus(tv_mail_content);
                break;
            case R.id.tv_qq_content:
                BaseFragment.onEvent(mContext,"a_hp_psnl_mpp_QQ");
                EditUtils.getFocus(tv_qq_content);
                break;
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_right:
                saveUserInfo();
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }




    private void saveUserInfo() {
        // Nothing is sent unless myInfoResult is set, from the intent or by getPersonalInfo,
        // since userId is read from it.
        if(myInfoResult!=null&&myInfoResult.data!=null){
            // Device fields and the stored token identify the request; the token defaults to an
            // empty string when none is saved.
            UpMyMessage upMyMessage=new UpMyMessage();
            upMyMessage.deviceType= SystemInfoUtils.getDeviceType();
            upMyMessage.deviceID=SystemInfoUtils.getDeviceId();
            upMyMessage.token= SpUtils.getString("token","");
            upMyMessage.version=SystemInfoUtils.getVersionName();
            //内容
            upMyMessage.myInfo=upMyMessage.new UPMessageInfo();
            upMyMessage.myInfo.userId=myInfoResult.data.userId;
            // Only name, QQ, email, mobile, phone and headPic go into the payload; the job,
            // department and shop fields are shown but not sent.
            upMyMessage.myInfo.userName=my_info_name.getText().toString();
            upMyMessage.tripType="1";
            upMyMessage.myInfo.qq=tv_qq_content.getText().toString();
            String emali=tv_mail_content.getText().toString();
            // An empty email is allowed and only a non-empty one must pass ValidatorUtils.isEmail.
            // Failing it stops the save before the mobile check, so only one error toast appears.
            if (!TextUtil.isEmpty(emali)) {
                if(!ValidatorUtils.isEmail(emali)){
                    ToastUtil.showToast("请输入正确邮箱");
                    return;
                }
            }
            upMyMessage.myInfo.email=emali;
            // This check is on length only: exactly 11 characters passes here, so a 10-character
            // "1381234567" is rejected.
            if(tv_moblie_content.getText().toString().length() ==11){
                upMyMessage.myInfo.mobile=tv_moblie_content.getText().toString();
            }else{
                showToast("请输入正确的手机号");
                return;
            }
            upMyMessage.myInfo.phone=tv_tel_content.getText().toString();
            upMyMessage.myInfo.headPic=picUrl;
            // The whole message is serialized by fastjson and sent as a single form parameter
            // named data.
            String data=JSONObject.toJSONString(upMyMessage);
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            params.put("data", data);
            HttpHelper.postString("/houseKeeper/my/modifyMyInfo", params,
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast("提交失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The org.json class is written out in full because the fastjson
                                // JSONObject import already takes the simple name.
                                org.json.JSONObject object=new org.json.JSONObject(response);
                                // getString coerces the value, so both a JSON boolean true and the
                                // string "true" count as success. A missing success or errorMsg
                                // key throws JSONException, which is only printed and shows no
                                // toast.
                                if(object.getString("success").equals("true")){
                                    showToast("提交成功");
                                    finish();
                                }else{
                                    ToastUtil.showToast(object.getString("errorMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

    }

    /**
     * 拍照或从相册中以选取图片为头像
     */
    private void DialogSelector() {
        // The chosen label itself is matched in confirm, so these texts and the comparisons below
        // must stay identical.
        String[] Items = {"拍照", "从手机相册选择"};
        PictureDialog.ShowDialog(this, "", Items, new PictureDialog.DialogItemClickListener() {
            @Override
            public void confirm(String Item) {
                if ("拍照".equals(Item)) {
                    // Request code 1 matches the case in onRequestPermissionsResult, which opens
                    // the camera once the permission is granted.
                    if (!PermissionUtils.isHasPermissions(Manifest.permission.CAMERA)) {
                        PermissionUtils.requestPermissions(this, 1, Manifest.permission.CAMERA);
                    } else {
                        SDpermission();
                    }
                } else if ("从手机相册选择".equals(Item)) {
                    ImageSelector();
                }
            }
        });
    }
    private void SDpermission() {
        // The camera writes into external storage, so without mounted media it only shows a toast.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            camera();
        } else{
            ToastUtil.showToast("SD卡不存在!");
        }
    }

    /**
     * 从相册选择一张图片
     */
    private void ImageSelector() {
        // multiSelect is on, but maxNum(1) caps the pick at one image; onActivityResult reads just
        // the first path of the result list.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 标题栏背景色
                .titleBgColor(Color.parseColor("#601986"))
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#601986"))
                .title("请选择图片")
                .titleColor(Color.WHITE)
                .btnTextColor(Color.WHITE)
                // 返回图标ResId
                .backResId(R.drawable.arrow_left)
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // The Glide loader set just above is what draws images inside the picker, so it is
        // installed before the list opens; the result returns with CHOOSE_PICTURE.
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);

    }


    /**
     * 获取权限回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the camera request, is handled; a denial just shows a toast.
        boolean isGranted = PermissionUtils.isPermissionGranted(grantResults);
        switch (requestCode) {

            case 1:
                //拍照
                if (isGranted) {
                    camera();
                } else {
                    ToastUtil.showToast("你未获取相机权限!");
                }
                break;

        }
    }


    /**
     * TAKE_PHOTO_REQUEST_CODE launches the camera and TAKE_PICTURE matches its result in
     * onActivityResult. Both are 1, so the two must stay equal.
     */
    private final static int TAKE_PHOTO_REQUEST_CODE = 1;               // 拍照请求码
    private static final int CROP_SMALL_PICTURE = 2;                // 裁剪请求码
    /**
     * Static, so the URI set in camera() is still held when the result arrives; the camera result
     * intent need not carry the image when EXTRA_OUTPUT is given.
     */
    protected static Uri tempUri;
    /**
     * 0 is the picker request code passed to ISNav and matched in onActivityResult.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;


    private void camera() {
        // An empty path means no usable public pictures directory, so nothing is launched.
        final String path = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES,"xiangyu_work");
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(R.string.check_sd);
            return;
        }
        // A fixed file name means each capture overwrites the previous one.
        final File file = new File(path, "xiangyu_work.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用系统相机
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 临时授予读取URI的权限
            tempUri = FileProvider.getUriForFile(mContext, Constants.PROVIDER, file);
        } else {
            tempUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so backing out of the picker, camera or cropper
        // changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 如果是直接从相册获取
            case CHOOSE_PICTURE:
                // The picker returns paths under the result key, and only the first one is
                // cropped.
                List<String> path = data.getStringArrayListExtra("result");
                String picurl = path.get(0);
                File photo = new File(picurl);
                // Same URI choice as camera(): FileProvider on API 24 and above, a file URI below.
                if (Build.VERSION.SDK_INT > 23) {
                    tempUri = FileProvider.getUriForFile(mContext, Constants.PROVIDER, photo);
                } else {
                    tempUri = Uri.fromFile(photo);
                }
                startPhotoZoom(tempUri);
                break;
            // 如果是调用相机拍照时
            case TAKE_PICTURE:
                // tempUri was set by camera() before launch; the data intent of this result is not
                // used.
                startPhotoZoom(tempUri);
                break;
            // 剪切图片返回
            case CROP_SMALL_PICTURE:
                // The cropper has written its output to Constants.CROP_PATH, which is what
                // uploadAvatar reads.
                uploadAvatar();
                break;
        }
    }

    public void startPhotoZoom(Uri uri) {
        File file = new File(Constants.CROP_PATH);
        // Launches the system crop action. The 1:1 ratio and 300 by 300 output give a square
        // avatar, written as JPEG and answered with CROP_SMALL_PICTURE.
        Intent map = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT > 23) {
            map.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 临时授予读取URI的权限
        }
        map.setDataAndType(uri, "image/*");
        // 设置裁剪
        map.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        map.putExtra("aspectX", 1);
        map.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        map.putExtra("outputX", 300);
        map.putExtra("outputY", 300);
        map.putExtra("return-data", true);
        map.putExtra("noFaceDetection", true);
        // The output target is a file URI even on API 24 and above, and this file, not the
        // returned bitmap, is what gets uploaded.
        map.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        map.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(map, CROP_SMALL_PICTURE);
    }

    /*上传头像到服务器*/
    private void uploadAvatar() {
        // Reads the crop output file; if the file is missing, for instance because the cropper
        // saved nothing, the method stops with a toast.
        File thumUrl = new File(Constants.CROP_PATH);
        if (!thumUrl.exists()) {
            ToastUtil.showToast("图片不存在");
            return;
        }
        // Both callbacks dismiss the progress dialog before reporting, and a response goes to
        // HandlerAvatar.
        HttpHelper.postFile("/uploadPics", thumUrl,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        ToastUtil.showToast("头像上传失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        HandlerAvatar(response);
                    }
                });

    }


    /**
     * 处理头像
     */
    private void HandlerAvatar(String response) {
        try {
            // A false success shows the server's errorMsg. A null parse result throws on
            // result.success, and the catch below absorbs it.
            SimpleResult result = JSONObject.parseObject(response, SimpleResult.class);
            if (!result.success) {
                showToast(result.errorMsg);
                return;
            }
            // The returned URL is shown immediately and kept in picUrl, but the stored profile
            // keeps its old avatar until the save button posts it.
            if (!CommonUtils.isNull(result.data)) {
                BtimapUtils.displayImage(mContext, result.data, my_head_pic, 0);
                picUrl=result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProgressDialog show;
    /**
     * Null-safe, so it can be called from the upload callbacks and onDestroy whether or not a
     * dialog was ever shown.
     */
    private void dismissDialog() {
        if (show != null && show.isShowing()) {
            show.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // activity closes before an upload callback arrives.
        dismissDialog();
    }
}
