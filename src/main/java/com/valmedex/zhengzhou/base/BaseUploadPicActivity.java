/*
 * Base for screens that upload a local picture. uploadPicture checks the file, shows a loading
 * dialog, posts the file to the image-upload URL, and passes the server's raw reply to the
 * subclass's handlerUploadPicResponse.
 */
package com.valmedex.zhengzhou.base;

import android.text.TextUtils;

import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;

import java.io.File;

import okhttp3.Call;

/**
 * 带图片上传的页面基类: uploadPicture 上传图片, 结果交给 handlerUploadPicResponse
 */
public abstract class BaseUploadPicActivity extends BaseActivity {

    /**
     * 上传本地图片
     */
    protected void uploadPicture(String path) {
        // An empty path or a missing file stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            showToast("图片不存在");
            return;
        }
        showLoading("图片上传中...");
        HttpHelper.postFile(PortUrl.UPDATE_IMAGE, new File(path), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("图片上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before the subclass sees the reply, and the subclass must
                // parse the reply itself. On a failed request, only a toast is shown; the subclass
                // is never called.
                dismissLoading();
                handlerUploadPicResponse(response);
            }
        });
    }

    /**
     * 处理上传结果(服务器返回的原文)
     */
    protected abstract void handlerUploadPicResponse(String result);
}
