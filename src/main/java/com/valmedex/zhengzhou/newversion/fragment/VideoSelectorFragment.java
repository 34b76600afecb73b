/*
 * Dialog that lets the user pick or record a video, compresses it, uploads it and hands the result
 * to a listener. The radio group starts either the system picker or the camera with
 * REQUEST_VIDEO_CODE, and onActivityResult turns the returned Uri into a file path for
 * videoCompress. videoCompress grabs a thumbnail frame into a new VideoBean and writes a
 * low-quality copy under Downloads. On success uploadVideo posts that copy, stores the first
 * returned URL in the same VideoBean and calls setVideoUrl. The loading dialog opens when
 * compression starts and closes in the failure or upload callbacks.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.bean.ResultBean;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.FileUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VideoSelectorFragment extends DialogFragment {

    /**
     * The group is hidden once a source is chosen, so the options do not stay on screen while the
     * picker or camera runs.
     */
    private RadioGroup mRgVideo;

    /**
     * Picker and camera share this code, so onActivityResult treats both results alike.
     */
    private static final int REQUEST_VIDEO_CODE = 120;
    private static final String TAG = VideoSelectorFragment.class.getSimpleName();
    /**
     * Only one listener is kept; without it the upload still runs but no URL is delivered.
     */
    private SelectorVideoListener mSelectorImageListener;
    private ProgressDialog mDialog;
    /**
     * Created for each compression and completed by the upload response, so the thumbnail and URL
     * reach the listener together.
     */
    private VideoBean videoBean;

    public static VideoSelectorFragment newInstance() {
        VideoSelectorFragment videoSelectorFragment = new VideoSelectorFragment();
        return videoSelectorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This has to run before the content appears so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_video_selector, container, false);

        mRgVideo = (RadioGroup) view.findViewById(R.id.rg_video);
        mRgVideo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // 从相册选择
                    case R.id.rb_select:
                        showVideos();
                        mRgVideo.setVisibility(View.GONE);
                        break;
                    // 拍摄视频
                    case R.id.rb_shoot_video:
                        shootVideo();
                        mRgVideo.setVisibility(View.GONE);
                        break;
                    // 取消上传
                    case R.id.rb_cancel:
                        dismissAllowingStateLoss();
                        break;
                    default:
                        break;
                }

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            // The width is 75% of the screen, so 1080 px gives 810 px; the height wraps the
            // content.
            window.setLayout((int) (0.75 * metrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    //调用系统相机
    private void shootVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A value of 1 asks the camera app for high quality; the compression step reduces the size
        // afterwards.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_VIDEO_CODE);
    }

    //打开系统相册
    private void showVideos() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("video/*");
        // The chooser lets the user pick any app that returns video content; its result arrives
        // with the same request code.
        startActivityForResult(Intent.createChooser(getAlbum, "选择视频"), REQUEST_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //data是返回的数据
        if (REQUEST_VIDEO_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // The content Uri is resolved to a local path; a null path closes the dialog,
                // since nothing can be compressed.
                String fileByUri = FileUtils.getFileByUri(getContext(), uri);
                if (fileByUri == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                videoCompress(fileByUri);
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            dismissAllowingStateLoss();
        }
    }

    private void videoCompress(String path) {

        videoBean = new VideoBean();
        File file = new File(path);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(file.getAbsolutePath());
        // The thumbnail is taken from the original file before compression and kept in videoBean
        // for the listener.
        Bitmap frame = media.getFrameAtTime();
        videoBean.bitmap = frame;
        // Errors from release are only logged, so compression still starts.
        try {
            media.release();
        } catch (Exception e) {
            LogUtil.e(TAG, String.valueOf(e.getMessage()));
        }

        String srcPath = path;
        // A millisecond timestamp names the output, so successive outputs do not overwrite each
        // other.
        String destPath = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_DOWNLOADS, "video_work") + File.separator + System.currentTimeMillis() + ".mp4";
        // Compression reports through these callbacks; the loading dialog stays up from onStart
        // until an upload callback or onFail.
        VideoCompress.compressVideoLow(srcPath, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                showLoading();
                LogUtil.e(TAG, System.currentTimeMillis() + "");
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, System.currentTimeMillis() + "");
                //Start upload
                uploadVideo(destPath);
            }

            @Override
            public void onFail() {
                hideLoading();
                dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    private void uploadVideo(String fileUri) {
        // Common parameters come from HttpHelper; the file goes in a separate map keyed by its
        // file name.
        Map<String, String> params = HttpHelper.getParamMap();

        File fileTemp = new File(fileUri);
        Map<String, File> fileMap = new ArrayMap<>();
        fileMap.put(fileTemp.getName(), fileTemp);

        HttpHelper.postForms("/houseKeeper/houseManager/upLoadVideo", "upload:", fileMap, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();

                // A timeout gets a fixed message; any other error shows the exception's message.
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.showToast("网络超时");
                } else {
                    ToastUtil.showToast(e.getMessage());
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                // Only the first URL is used. An empty list or a missing listener delivers
                // nothing, but the dialog still closes.
                if (!StringUtils.isEmpty(response)) {
                    ResultBean<List<String>> resultBean = GsonUtils.toObject(response, new TypeToken<ResultBean<List<String>>>() {
                    }.getType());
                    if (resultBean.success) {
                        if (mSelectorImageListener != null) {
                            List<String> urls = resultBean.data;
                            if (urls != null && !urls.isEmpty()) {
                                videoBean.videoUrl = urls.get(0);
                                mSelectorImageListener.setVideoUrl(videoBean);
                            }
                        }
                    } else {
                        ToastUtil.showToast(resultBean.error);
                    }
                } else {
                    ToastUtil.showToast("response is null");
                }
                // Closes the dialog whatever the response held.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Replaces mDialog on each call, so hideLoading only dismisses the latest one.
     */
    protected void showLoading() {
        mDialog = DialogUtils.getShowDialog(getContext());
    }

    protected void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setSelectorVideoListener(SelectorVideoListener listener) {
        this.mSelectorImageListener = listener;
    }

    /**
     * Carries the thumbnail from videoCompress and the uploaded URL from uploadVideo.
     */
    public static class VideoBean {
        public Bitmap bitmap;
        public String videoUrl;
    }

    /**
     * Called after a successful upload that returned at least one URL, with the bean holding both
     * the thumbnail and the URL.
     */
    public interface SelectorVideoListener {
        void setVideoUrl(VideoBean videoUrl);
    }
}
