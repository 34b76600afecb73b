/*
 * Lets the user pick up to nine gallery images or take photos, shows them in a grid, and uploads
 * them as a form post. The grid's list starts with a single add-picture tile, and every chosen
 * image is appended after it. On upload, the image paths go to ImRezUtils for compression into a
 * cache folder, and its getImageMap callback hands the resulting file map to the HTTP post. A
 * successful reply is passed back to the caller as the "mData" extra under a fixed result code of
 * 2, and the activity then finishes.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.ImageShowAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.GridBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.interf.OnImRezListener;
import com.valmedex.zhengzhou.newversion.utils.ImRezUtils;
import com.valmedex.zhengzhou.newversion.utils.PermissionUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.PictureDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSelectActivity extends BaseActivity implements View.OnClickListener, OnImRezListener<Map<String, File>> {

    private ImageView iv_human;
    private TextView tv_center, tv_right;
    private ImageView iv_news;
    private GridView gv_picture;
    private Button mBtUpload;
    /**
     * Holds a single add-picture drawable, so the loop in initView ends with gridBean as the one
     * add tile.
     */
    private int[] icons = {R.drawable.add_pic};
    private ImageShowAdapter mImageShowAdapter;
    /**
     * Backing list of the grid adapter. Index 0 is always the add tile and images follow it, so a
     * size of 1 means no image has been chosen yet.
     */
    private ArrayList<GridBean> gridlsit = new ArrayList<>();
    private Uri mUri;
    private File mOut;
    private GridBean gridBean = null;
    private List<String> pathList;
    /*h5向原生传值固定code*/
    private int resultCode = 2;
    /**
     * Suffix for camera file names, raised after each shot so that photos taken while this
     * activity lives get distinct files: xiangyu_work0.jpg, then xiangyu_work1.jpg. It restarts at
     * 0 when the activity is created again.
     */
    private int count = 0;
    /**
     * Paths sent for compression, rebuilt from gridlsit on every upload tap.
     */
    private List<String> uploadList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);

        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("图片筛选");

        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        gv_picture = (GridView) findViewById(R.id.gv_picture);
        mBtUpload = (Button) findViewById(R.id.bt_upload);
        mBtUpload.setOnClickListener(this);
        for (int icon : icons) {
            gridBean = new GridBean(icon);
        }
        // Added once and first, which keeps the add tile at index 0 ahead of any appended images.
        gridlsit.add(gridBean);
        mImageShowAdapter = new ImageShowAdapter(ImageSelectActivity.this, gridlsit);
        gv_picture.setAdapter(mImageShowAdapter);
        gv_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last list position opens the source dialog. With only the add
                // tile present, that is position 0.
                if (position == gridlsit.size() - 1) {
                    DialogSelector();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void DialogSelector() {
        PictureDialog.ShowDialog(ImageSelectActivity.this, "", new String[]{"拍照", "从手机相册选择"}, new PictureDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String string) {
                        if ("拍照".equals(string)) {
                            // Request code 1 here must match case 1 in onRequestPermissionsResult,
                            // which starts the camera once the permission is granted.
                            if (!PermissionUtils.isHasPermissions(Manifest.permission.CAMERA)) {
                                PermissionUtils.requestPermissions(ImageSelectActivity.this, 1,
                                        Manifest.permission.CAMERA);
                            } else {
                                Camear();
                            }
                        } else if ("从手机相册选择".equals(string)) {
                            ImageSelector();
                        }
                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted = PermissionUtils.isPermissionGranted(grantResults);
        switch (requestCode) {
            case 1:
                if (isGranted) {
                    Camear();
                } else {
                    ToastUtil.showToast("你未获取相机权限!");
                }
                break;
            default:
        }
    }

    private void Camear() {
        // An empty path means the pictures folder is unavailable, so the user is told to check
        // storage and no capture starts.
        String state = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES, "xiangyu_work");
        String fileName;
        if (TextUtils.isEmpty(state)) {
            ToastUtil.showToast(R.string.check_sd);
        } else {
            fileName = "xiangyu_work" + count + ".jpg";
            count++;
            mOut = new File(state, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24 up, the file is shared as a FileProvider content URI with a read grant.
            // The authority Constants.PROVIDER must match a provider declared in the manifest.
            // Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT > 23) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mUri = FileProvider.getUriForFile(mContext, Constants.PROVIDER, mOut);
            } else {
                mUri = Uri.fromFile(mOut);
            }
            // With EXTRA_OUTPUT the camera writes the full image to mOut, so onActivityResult
            // reads that file rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(intent, Constants.REQUEST_CODE_CAMERA);
        }
    }

    private void ImageSelector() {
        // Multi-select capped at 9, no camera tile inside the picker, and no memory of earlier
        // picks, so each visit starts with nothing selected.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .titleBgColor(Color.parseColor("#601986"))
                .statusBarColor(Color.parseColor("#601986"))
                .title("请选择图片")
                .titleColor(Color.WHITE)
                .btnTextColor(Color.WHITE)
                .backResId(R.drawable.arrow_left)
                .needCamera(false)
                .maxNum(9)
                .build();

        // The picker library draws its thumbnails through this loader, which is set right before
        // opening the list so Glide is in place for it.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        ISNav.getInstance().toListActivity(ImageSelectActivity.this, config, Constants.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results arrive as a string list under the "result" extra. Each path also goes
        // into urlpath, the field that the upload step collects.
        if (requestCode == Constants.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // 图片选择结果回调
            pathList = data.getStringArrayListExtra("result");
            if (!pathList.isEmpty()) {
                for (String str : pathList) {
                    GridBean bean = new GridBean(str);
                    bean.setUrlpath(str);
                    gridlsit.add(bean);
                }
            }

        } else if (requestCode == Constants.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            String path = mOut.getAbsolutePath();
            GridBean bean = new GridBean(path);
            gridlsit.add(bean);
        }
        // Runs for every result, including cancelled ones, so the grid always reflects gridlsit.
        mImageShowAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the loader, then posts the compressed files with the shared parameter map. Both
     * callbacks hide the loader again.
     */
    private void getUploadImage(Map<String, File> map) {
        showLoading();
        HttpHelper.postForms("/houseKeeper/houseManager/upLoadPicture", "upload:", map,HttpHelper.getParamMap(),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast("上传失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws JSONException when "success" is missing, which
                        // onResponse declares. When it is false, the loader is hidden and the
                        // screen stays open with no message.
                        boolean isOk = jsonObject.getBoolean("success");
                        String mData = jsonObject.optString("data");
                        if (isOk) {
                            ToastUtil.showToast("上传成功!");
                            Intent intent = new Intent();
                            intent.putExtra("mData", mData);
                            // resultCode here is the field fixed at 2, which
                            // InputRecommendActivity checks before reading "mData".
                            setResult(resultCode, intent);
                            finish();
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.bt_upload:
                // Only the add tile is present, so there is nothing to upload.
                if (gridlsit.size() == 1) {
                    ToastUtil.showToast("对不起,你还没有选择图片!");
                    return;
                }
                if (gridlsit.size() > 1) {
                    // Cleared first so repeated taps don't send the same paths twice. Items with
                    // an empty urlpath, such as the add tile, are skipped.
                    uploadList.clear();
                    for (int i = 0; i < gridlsit.size(); i++) {
                        if (!TextUtils.isEmpty(gridlsit.get(i).getUrlpath())) {
                            uploadList.add(gridlsit.get(i).getUrlpath());
                        }
                    }
                    //启动鲁班压缩
                    ImRezUtils imRezUtils = new ImRezUtils();
                    imRezUtils.setImRezListener(this);
                    // Compressed copies go to a separate xiangyu_imgCache folder, and the result
                    // comes back through getImageMap on this activity.
                    imRezUtils.setLuBan(mContext, uploadList, SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES, "xiangyu_imgCache"));
                }
                break;
            default:
        }
    }

    @Override
    public void getImageMap(Map<String, File> imap) {
        //上传图片
        getUploadImage(imap);
    }
}
