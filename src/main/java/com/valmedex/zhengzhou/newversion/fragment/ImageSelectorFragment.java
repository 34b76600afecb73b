/*
 * Shows a title-less, transparent dialog that opens a multi-select image picker at once. It
 * compresses the picked images with Luban, uploads them as a form and passes the returned string
 * list to a listener. Control runs onViewCreated → selectorPhoto → onActivityResult with request
 * code 0 → lubanCompress → uploadImage. fieldMap collects the compressed files shared across the
 * compression callbacks. The dialog dismisses itself after a cancelled pick, a compression error,
 * an upload error or an upload response.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.bean.ResultBean;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageSelectorFragment extends DialogFragment {
    /**
     * This argument key is written by newInstance and read in onViewCreated, where 3 is used if it
     * is absent.
     */
    public static final String MAX_NUM = "maxNum";

    public static ImageSelectorFragment newInstance(int maxNum) {
        Bundle args = new Bundle();
        args.putInt(MAX_NUM, maxNum);

        ImageSelectorFragment f = new ImageSelectorFragment();
        f.setArguments(args);
        return f;
    }

    private ProgressDialog mDialog;
    private SelectorImageListener mSelectorImageListener;
    /**
     * Compressed files accumulate here as each one finishes. Its size reaching the number of
     * picked paths is what starts the upload. It is created on first use and never cleared.
     */
    private ArrayMap<String, File> fieldMap;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // requestFeature has to run before the dialog gets its content. The transparent background
        // leaves only the inflated layout visible.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_selector, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is used without a check, so the fragment must be created through
        // newInstance or otherwise carry arguments.
        int maxNum = bundle.getInt(MAX_NUM, 3);
        selectorPhoto(maxNum);
    }


    private void selectorPhoto(int maxNum) {
        // The picker is set to multi-select, with a camera entry, no memory of earlier picks, and
        // at most maxNum images.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 标题栏背景色
                .titleBgColor(Color.parseColor("#601986"))
                .statusBarColor(Color.parseColor("#601986"))
                .title("请选择图片")
                .titleColor(Color.WHITE)
                .btnTextColor(Color.WHITE)
                // 返回图标ResId
                .backResId(R.drawable.arrow_left)
                .needCamera(true)
                .maxNum(maxNum)
                .build();

        // The image loader is installed on the picker library's singleton on every call. Glide
        // draws the thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });

        // The picker is started from this fragment with request code 0, so its result comes back
        // to onActivityResult below.
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled here. Any other code passes through the super call
        // untouched.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 图片选择结果回调
                List<String> pathList = data.getStringArrayListExtra("result");
                // The dialog stays open while compression and the upload run. It closes in their
                // callbacks.
                lubanCompress(pathList);
            } else {
                // 当没有图片选择时, dismiss掉当前dialog
                dismissAllowingStateLoss();
            }
        }

    }

    /**
     * Each path is compressed into the public Pictures cache folder, with a 100 KB threshold. The
     * filter keeps empty paths and GIFs from being compressed. Finished files arrive one by one in
     * onSuccess.
     */
    private void lubanCompress(final List<String> pathList) {
        Luban.with(getContext())
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES, "xiangyu_imgCache"))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Example: "a.GIF" is lowercased to "a.gif", which ends with ".gif", so
                        // apply returns false for it.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (fieldMap == null) {
                            fieldMap = new ArrayMap<>();
                        }
                        // 将获取到的压缩图片file存在fieldMap中
                        String key = fieldMap.containsKey(file.getName()) ? file.getAbsolutePath() : file.getName();
                        fieldMap.put(key, file);
                        // 当map的size与pathList的size一致时, 判定全部压缩完成, 执行请求接口
                        if (fieldMap.size() == pathList.size()) {
                            // 执行请求
                            uploadImage(fieldMap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A single failed file ends the whole selection with a toast and dismisses
                        // the dialog.
                        ToastUtil.showToast("压缩图片失败");
                        dismissAllowingStateLoss();
                    }
                }).launch();
    }

    private void uploadImage(Map<String, File> fieldMap) {
        showLoading();
        // Sends the collected files to the picture-upload path as a form post, together with the
        // common parameters from HttpHelper.getParamMap.
        HttpHelper.postForms("/houseKeeper/houseManager/upLoadPicture", "upload:", fieldMap, HttpHelper.getParamMap(), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Only a timeout shows a message. Any other error just closes the dialog.
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.showToast("网络超时");
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                if (!StringUtils.isEmpty(response)) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // ResultBean<List<String>>, so Gson can fill data as a list of strings.
                    Type type = new TypeToken<ResultBean<List<String>>>() {
                    }.getType();
                    ResultBean<List<String>> resultBean = GsonUtils.toObject(response, type);
                    // On success the data list goes to the listener if one is set. On failure the
                    // server's error text is shown instead.
                    if (resultBean.success) {
                        if (mSelectorImageListener != null) {
                            mSelectorImageListener.setImageUrls(resultBean.data);
                        }
                    } else {
                        ToastUtil.showToast(resultBean.error);
                    }
                } else {
                    ToastUtil.showToast("response is null");
                }
                // The dialog closes in every response case, after the listener has run.
                dismissAllowingStateLoss();
            }
        });
    }

    protected void showLoading() {
        // mDialog holds the dialog that DialogUtils returns, and hideLoading later dismisses it if
        // it is showing.
        mDialog = DialogUtils.getShowDialog(getContext());
    }

    protected void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Receives the data list from a successful upload response exactly as parsed.
     */
    public interface SelectorImageListener {
        void setImageUrls(List<String> pictureIds);
    }

    /**
     * A listener set after the upload response has arrived does not receive those results.
     */
    public void setSelectorImageListener(SelectorImageListener selectorImageListener) {
        mSelectorImageListener = selectorImageListener;
    }
}
