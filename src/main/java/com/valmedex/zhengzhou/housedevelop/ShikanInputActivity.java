/*
 * Shows the on-site survey photo entry screen for one house: house code, area and room counts come
 * from the launching Intent, and the existing pictures and room categories are fetched from the
 * server and handed to ShikanInputAdapter. mImageList holds the pictures followed by one
 * placeholder item with an empty URL, which the adapter shows as the add button. Every method that
 * adds pictures keeps that placeholder last, and save drops it before submitting. Tapping the add
 * button sets currentAddCateGory, then a camera or gallery result reaches onActivityResult and
 * uploadPicture, and a successful upload reply appends the returned URL under that category.
 * Tapping a thumbnail opens a full-size overlay whose image can be copied from the loader's disk
 * cache into a local folder.
 */
package com.valmedex.zhengzhou.housedevelop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.ShikanInputAdapter;
import com.valmedex.zhengzhou.base.BaseUploadPicActivity;
import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;
import com.valmedex.zhengzhou.bean.SeeSignBean;
import com.valmedex.zhengzhou.bean.UpLoadImageBean;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.FileUtils;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.utils.TakePhotoActivity;
import com.valmedex.zhengzhou.widget.ActionSheetDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.app.contactresult.vo.GetSeeSignRequest;
import org.app.contactresult.vo.SeeSignPicInfo;
import org.app.contactresult.vo.SeeSignRequest;

/**
 * 实勘录入
 */
public class ShikanInputActivity extends BaseUploadPicActivity implements View.OnClickListener {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    int currentUpPic = 0;
    int photoSize = 0;
    private TextView et_customer_name;
    private TextView et_customer_tingshi;
    private TextView et_customer_aear;
    private String houseId;
    private static final String TAG = ShikanInputActivity.class.getSimpleName();

    private static Bitmap nowShowBm;

    private LinearLayout bigPicLL;
    private ImageView bigPic;

    private TextView submitTextView;
    private TextView savePicTextView;

    private ListView image_list;
    private DisplayImageOptions options;

    private ShikanInputAdapter shikanInputAdapter;

    /**
     * Folder under the external storage root where savePic writes copies; savePic creates it if it
     * is absent.
     */
    private static String genMuLuPath = Environment.getExternalStorageDirectory() + "/AppWork";

    private ScrollView scrollView;
    private String currentImageUrl;

    /**
     * Room categories from the server; addListValue reads each entry as [room id as a decimal
     * long, category, room name], and the adapter receives the list beside mImageList.
     */
    private List<String[]> mCateList;

    private SeeSignBean shikanBean;

    private List<SeeSignPicInfo> mImageList;

    private SeeSignPicInfo signPicInfo;//图片上传按钮的信息
    private int shineiImageNum = 0;
    /**
     * Index into mCateList set by onAddImage; it stays -1 until the adapter reports a position,
     * and addListValue refuses the picture while it is negative.
     */
    private int currentAddCateGory = -1;//目前要添加第几个category
    /**
     * Request code for gallery picks, used by startImagePick and matched in onActivityResult.
     */
    private int selectTake = 100;
    /**
     * Request code for TakePhotoActivity, whose result carries the file path in the photo extra.
     */
    private int selectPick = 101;
    private String houseCode;
    private String houseAear;
    private String fewroomnm;
    private String fewhall;
    private String fewkitchen;
    private String fewtoilet;


    /**
     * Adapter callbacks: a long press asks to delete a picture, a tap enlarges it, and a tap on
     * the add button starts picking for a category.
     */
    ShikanInputAdapter.OnClickImageListener listener = new ShikanInputAdapter.OnClickImageListener() {
        @Override
        public void onLongClick(final SeeSignPicInfo picInfo) {

            new AlertDialog.Builder(mContext).setTitle("是否删除当前图片").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The placeholder has an empty URL, so it can never be deleted and the add
                        // button stays at the end; after removal the adapter data and the measured
                        // list height are refreshed together.
                        if(picInfo!=null && !TextUtils.isEmpty(picInfo.getPicURL())){
                            mImageList.remove(picInfo);
                            shikanInputAdapter.setGourp(mImageList,mCateList);
                            setListViewHeightBasedOnChildren(image_list);
                        }
                    }
                }).setNegativeButton("取消", null).show();
        }

        @Override
        public void onClickImage(String imgUrl) {
            bigPicLL.setVisibility(View.VISIBLE);

            // Remembered so that savePic can find this image in the loader's disk cache.
            currentImageUrl = imgUrl;
            ImageLoader.getInstance().displayImage(imgUrl, bigPic, options);
        }

        @Override
        public void onAddImage(int position) {
            // Recorded before the dialog opens because the upload reply, which arrives later,
            // reads it in addListValue.
            currentAddCateGory=position;
            showChooseDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_shikan);

        houseId = getIntent().getStringExtra("houseId");
        houseCode = getIntent().getStringExtra("housecode");
        houseAear = getIntent().getStringExtra("area");
        fewroomnm = getIntent().getStringExtra("fewroomnm");
        fewhall = getIntent().getStringExtra("fewhall");
        fewkitchen = getIntent().getStringExtra("fewkitchen");
        fewtoilet = getIntent().getStringExtra("fewtoilet");

        // Missing counts default to 0 so that the parse below and the summary text get numbers; a
        // non-numeric extra makes parseInt throw.
        if (TextUtils.isEmpty(fewroomnm))
            fewroomnm="0";
        if (TextUtils.isEmpty(fewhall))
            fewhall="0";
        if (TextUtils.isEmpty(fewkitchen))
            fewkitchen="0";
        if (TextUtils.isEmpty(fewtoilet))
            fewtoilet="0";

        // Sum of the four room counts; for example rooms 3, hall 2, kitchen 1 and toilet 1 give 7.
        shineiImageNum = Integer.parseInt(fewroomnm)+Integer.parseInt(fewhall)
                +Integer.parseInt(fewkitchen)+Integer.parseInt(fewtoilet);

        // Disk caching is needed because savePic reads the enlarged image back from the disk cache
        // by its URL.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.NONE)
                .displayer(new FadeInBitmapDisplayer(500)).build();

        // initView must run first: it creates mImageList, the placeholder and the adapter that the
        // reply handled in initData fills.
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        bigPic = (ImageView) findViewById(R.id.bigPic);

        bigPicLL = (LinearLayout) findViewById(R.id.bigPicLL);
        bigPicLL.setOnClickListener(this);

        ImageView iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("实勘录入");

        savePicTextView = (TextView) findViewById(R.id.savePicTextView);

        submitTextView = (TextView) findViewById(R.id.submitTextView);

        image_list = (ListView) findViewById(R.id.image_list);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        submitTextView.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        savePicTextView.setOnClickListener(this);


        et_customer_name = (TextView) findViewById(R.id.et_customer_name);
        et_customer_tingshi = (TextView) findViewById(R.id.et_customer_tingshi);
        et_customer_aear = (TextView) findViewById(R.id.et_customer_aear);

        if (houseCode != null) {
            et_customer_name.setText(houseCode);
        }
        if (houseAear != null) {
            et_customer_aear.setText(houseAear +"㎡");
        }

        // Builds the layout summary; counts 3, 2, 1 and 1 give 3室2厅1厨1卫, with 0 shown for any
        // missing count.
        et_customer_tingshi.setText(fewroomnm+"室"+fewhall+"厅"+fewkitchen+"厨"+fewtoilet+"卫");

        mImageList = new ArrayList<SeeSignPicInfo>();
        mCateList = new ArrayList<String[]>();

        signPicInfo = new SeeSignPicInfo();//自己添加的一个+号图片木有内容
        signPicInfo.setCategory("");
        signPicInfo.setPicURL("");
        signPicInfo.setRoomId(0L);
        signPicInfo.setRoomName("");

        // The list was just created, so the placeholder is always added here and is the sole item
        // until data arrives.
        if (mImageList.size() == 0) {//添加上传图片按钮
            mImageList.add(signPicInfo);
        }

        shikanInputAdapter = new ShikanInputAdapter(mContext, mImageList, mCateList,listener);
        image_list.setAdapter(shikanInputAdapter);
        setListViewHeightBasedOnChildren(image_list);
    }

    /**
     * 请求接口获取的实勘图片数据
     */
    public void setListValue(List<SeeSignPicInfo> picInfoList) {
        // Because initView already inserted the placeholder, the else branch is the one taken
        // after creation, and fetched pictures go in before the trailing placeholder. Example:
        // [plus] with two fetched pictures becomes [p1, p2, plus].
        if (mImageList.size()==0) {
            mImageList.add(signPicInfo);
        } else {
            int size = mImageList.size();
            mImageList.remove(size-1);//先移除末尾的上传图片按钮
            mImageList.addAll(picInfoList);//加上请求接口新的
            mImageList.add(signPicInfo);
        }
    }

    /**
     * 本地添加实勘列表
     */
    public void addListValue(String data) {
        // Guards the initial value of -1, which means no add button has been tapped yet.
        if (currentAddCateGory<0){
            showToast("数据越界，请重新选择"+currentAddCateGory);
            return;
        }
        // The chosen category row supplies the room id, category and room name in positions 0, 1
        // and 2; the room id must parse as a long.
        String[] stringCategory = mCateList.get(currentAddCateGory);
        SeeSignPicInfo seeSignPicInfo = new SeeSignPicInfo();
        seeSignPicInfo.setRoomId(Long.parseLong(stringCategory[0]));
        seeSignPicInfo.setCategory(stringCategory[1]);
        seeSignPicInfo.setRoomName(stringCategory[2]);
        seeSignPicInfo.setPicURL(data);
        // Replaces the trailing placeholder with the new picture and then re-appends the
        // placeholder, keeping the add button last.
        if (mImageList != null && mImageList.size()>0) {//添加上传图片按钮
            int num = mImageList.size();
            mImageList.remove(num-1);
            mImageList.add(seeSignPicInfo);
            mImageList.add(signPicInfo);
        }

        shikanInputAdapter.setGourp(mImageList,mCateList);
        setListViewHeightBasedOnChildren(image_list);
    }

    /**
     * 获取实勘录入
     */
    public void initData() {
        GetSeeSignRequest request = new GetSeeSignRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        // An empty houseId only shows a toast; the request is still sent without a house id.
        if (!TextUtils.isEmpty(houseId)){
            request.setHouseId(Long.parseLong(houseId));
        }else {
            showToast("房间id为空");
        }

        String requestParams = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.10:8080/app//api/contactResult/getSeeSign", requestParams,
                new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", ""+result);

                        try {
                            // The reply is read with org.json to take the data object, and that
                            // object's text is then bound to SeeSignBean with fastjson; any parse
                            // error, including a missing data key, ends in the failure toast.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            org.json.JSONObject data = jsonObject.getJSONObject("data");

                            String s = data.toString();
                            shikanBean = JSONObject.parseObject(s, SeeSignBean.class);

                            if (shikanBean != null) {
                                if(shikanBean.getPicInfoList()!=null)
                                    setListValue(shikanBean.getPicInfoList());

                                // The server room list replaces the empty local one; if it is
                                // absent, mCateList stays as it was.
                                if (shikanBean.getDisplayRoomList()!=null)
                                    mCateList = shikanBean.getDisplayRoomList();

                                shikanInputAdapter.setGourp(mImageList,mCateList);
                                setListViewHeightBasedOnChildren(image_list);

                                // Clearing focus and scrolling to 0,0 keep the page at its top
                                // after the list grows.
                                image_list.setFocusable(false);
                                scrollView.scrollTo(0,0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("解析失败");
                        }

                    }
                }, new MyHttpRequest.MyNetFailListener() {
                    @Override
                    public void onFail() {
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bigPicLL:
                // Closing the overlay clears the background and the bitmap before hiding it.
                bigPic.setBackground(getResources().getDrawable(R.color.transparent));
                bigPic.setImageBitmap(null);
                bigPicLL.setVisibility(View.GONE);
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.savePicTextView:
                savePic();
                break;
            case R.id.submitTextView:
                save();
                break;
        }
    }


    /**
     * 保存
     */
    private void savePic() {
        File file = new File(genMuLuPath);
        if (!file.exists()) {
            file.mkdirs();
            file.canRead();
        }

        // The timestamped name means repeated saves produce separate files.
        String path = genMuLuPath + "/" + System.currentTimeMillis() + "sk.jpg";
        File f = new File(path);
        OutputStream os = null;
        // Set only after the JPEG has been fully written; the finally block deletes the created
        // file whenever this stays false, including when no image is open.
        boolean saved = false;
        try {
            f.createNewFile();
            f.canRead();

            os = new FileOutputStream(f);

            if (!TextUtils.isEmpty(currentImageUrl)) {
                // The image is decoded from the disk cache file of the URL tapped last, then
                // re-encoded as a JPEG at quality 100.
                File f1 = ImageLoader.getInstance().getDiskCache().get(currentImageUrl);
                Bitmap bm = BitmapFactory.decodeFile(f1.getPath());
                nowShowBm = bm;

                bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
                saved = true;

                showToast("保存成功了");

                // The media scanner broadcast lets the gallery list the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + path);
                intent.setData(uri);
                sendBroadcast(intent);
            } else {
                showToast("保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            if (!saved) {
                f.delete();
            }
        }
    }

    /**
     * 拍照
     * @param sign
     */
    private void getTakePhoto(int sign){
        Intent intent = new Intent(this, TakePhotoActivity.class);
        startActivityForResult(intent, sign);
    }

    /**
     * 保存信息
     */
    private void save(){

        SeeSignRequest request = new SeeSignRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        if (!TextUtils.isEmpty(houseId)){
            request.setHouseId(houseId);
        }else {
            showToast("房间id为空");
            return;
        }

        // 提交的列表不含末尾的上传图片按钮
        List<SeeSignPicInfo> picList = new ArrayList<SeeSignPicInfo>(mImageList);
        // Works on a copy so that the on-screen list keeps its placeholder; the last item is
        // dropped because it is the add button. Example: [p1, p2, plus] submits two pictures with
        // picNum 2.
        if (picList.size()>0){
            int size = picList.size();
            picList.remove(size-1);
        }

        request.setPicNum(picList.size());
        request.setPicInfoList(picList);
        String requestParams = JSONObject.toJSONString(request);
        LogUtil.e(TAG, "保存图片参数"+JSONObject.toJSONString(picList));
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.10:8080/app//api/contactResult/saveSeeSign", requestParams,
                new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e(TAG, ""+result);
                        BaseResultBean bean = JSONObject.parseObject(result, BaseResultBean.class);
                        // On success this posts message 0, and the handler then closes the screen.
                        if (bean.success){
                            showToast("上传成功");
                            handler.sendEmptyMessage(0);
                        }else {
                            showToast("上传失败");
                        }
                    }
                }, new MyHttpRequest.MyNetFailListener() {
                    @Override
                    public void onFail() {
                        showToast("上传失败");
                    }
                });
    }

    /**
     * Created on the thread that builds the activity, so finish runs on that thread's looper when
     * message 0 arrives.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                finish();
            }
        }
    };



    /**
     * 底部拍照弹窗
     */
    protected void showChooseDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(ShikanInputActivity.this).builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera item uses selectPick, which matches the branch in
                        // onActivityResult that reads the photo extra.
                        getTakePhoto(selectPick);
                    }
                });
        dialog.addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startImagePick();
                    }
                });
        dialog.show();
    }

    /**
     * 去相册选择
     */
    private void startImagePick()
    {
        // Below API 19 the generic content chooser is used, and from 19 on ACTION_PICK on external
        // images is used; both return a content Uri under selectTake.
        if(Build.VERSION.SDK_INT < 19)
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), selectTake);
        } else {
            Intent intentImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentImage.setType("image/*");
            startActivityForResult(Intent.createChooser(intentImage, "选择图片"), selectTake);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Measures every row and adds up the heights plus the dividers, then fixes the ListView height
     * so that all rows show inside the ScrollView. Example: rows of 200, 200 and 120 pixels with a
     * divider of 2 give 520 + 2 × 2 = 524.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ShikanInputAdapter listAdapter = (ShikanInputAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural size.
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The network is checked before the result is examined because each branch below uploads
        // at once.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showToast("请检查您的网络配置");
            return;
        }

        // Results that carry no Intent stop here.
        if (data == null)
            return;

        if (requestCode == selectPick){
            String path = data.getStringExtra("photo");
            uploadPicture(path);
        }

        // A gallery Uri is turned into a file path by FileUtils.getFileByUri before upload.
        if (requestCode == selectTake){

            Uri uri = data.getData();

            String path = FileUtils.getFileByUri(this, uri);
            LogUtil.e(TAG, "拍照path = " + path);
            uploadPicture(path);
        }
    }

    @Override
    protected void addToList() {

        // Registers this activity with the application object when that object exists.
        if (app!=null){
            app.addActivity(this);
        }
    }

    /**
     * Upload replies reach this hook; on success the returned data string is stored as the picture
     * URL under currentAddCateGory, while a failed or unparseable reply only shows a toast.
     */
    @Override
    protected void handlerUploadPicResponse(String result) {
        LogUtil.e(TAG, "上传实勘图返回："+result);
        try {
            UpLoadImageBean uploadResult = JSONObject.parseObject(result, UpLoadImageBean.class);
            if (uploadResult!=null){
                if (uploadResult.success){
                    showToast("图片上传成功");
                    addListValue(uploadResult.data);
                }else {
                    showToast("图片上传失败");
                }
            }
        } catch (Exception e) {
            showToast("解析失败");
        }
    }
}
