/*
 * Hosts a web page in a WebView and links it to native screens through a JavaScript object
 * registered as webView. initData loads the page URL and registers MyJsInterface. The page can
 * then close the activity, open ChoiceHouseOnMapActivity for a pick that is pushed back into the
 * page through paperDetail, or send a Base64 image that is written to a DCIM subfolder. Bridge
 * methods run off the main thread, so each dialog step they trigger is posted with runOnUiThread.
 * The save flow shares mProgressDialog between showMyLoading and dismissMyLoading, and on success
 * shows a confirm dialog whose button calls the page's closePre.
 */
package com.valmedex.zhengzhou.newversion.housepager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseWebViewActivity;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HousePagerWebViewActivity extends BaseWebViewActivity {

    /**
     * Request code for the map picker; onActivityResult handles a result only when this matches
     * and the result code is RESULT_CHOICE_HOUSE.
     */
    private static final int REQUEST_CHOICE_HOUSE = 5;
    /**
     * 点击选择房源Item
     */
    public static final int RESULT_CHOICE_HOUSE = 6;
    /**
     * Replaced by a new dialog on each showMyLoading call; dismissMyLoading acts only on the
     * latest one, and only while it is showing.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_webview);
        setWebViewStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        //获取URL
        String mUrl = WebUrl.getHousePager();
        LogUtil.e("cq", mUrl);
        //设置WebView属性
        setWebViewParam();
        //显示进度条
        showLoading();
        //加载数据
        mWebView.loadUrl(mUrl);
        // Exposes MyJsInterface to page scripts under the name webView, so a script calls for
        // example webView.selectHouse(json); only methods marked @JavascriptInterface are
        // reachable from the page.
        mWebView.addJavascriptInterface(new MyJsInterface(mContext), "webView");
    }




    //Js交互
    public class MyJsInterface {
        private final Context mContext;

        public MyJsInterface(Context context) {
            this.mContext = context;
        }

        //供Js调用关闭Activity
        @JavascriptInterface
        public void backPress() {
            // Closes the activity directly, without stepping back through WebView history as
            // onBackPressed does.
            finish();
        }

        //供js调用，跳转到地图选择房源
        @JavascriptInterface
        public void selectHouse(String data) {
            // When StringUtils.isEmpty reports the argument empty, a toast is shown and no
            // activity is started.
            if (StringUtils.isEmpty(data)) {
                ToastUtil.showToast("\u4f20\u53c2\u4e0d\u80fd\u4e3anull");
                return;
            }
            Intent intent = new Intent(mContext, ChoiceHouseOnMapActivity.class);
            // The string is forwarded unchanged as the data extra; the picked result comes back in
            // onActivityResult under the same key.
            intent.putExtra("data", data);
            HousePagerWebViewActivity.this.startActivityForResult(intent, REQUEST_CHOICE_HOUSE);
        }

        //保存房源纸到相册
        @JavascriptInterface
        public void saveHousePager(String data) {
            if (StringUtils.isEmpty(data)) {
                ToastUtil.showToast("\u56fe\u7247\u4e0d\u80fd\u4e3anull");
                return;
            }
            // Bridge calls arrive on a background thread, so the progress dialog has to be posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMyLoading();
                }
            });
            LogUtil.e("cq", data);
            //将BASE64编码转成字节
            byte[] bAvatar = Base64.decode(data, Base64.DEFAULT);
            //保存的地址
            String saveDir = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_DCIM, "XiangyuWork");
            //生成文件名
            String fileName = System.currentTimeMillis() + ".png";
            //创建文件
            File file = new File(saveDir, fileName);
            // Declared outside the try so finally can close it; it stays null if opening the file
            // throws.
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(bAvatar);
                fos.flush();
                //保存图片后发送广播通知更新数据库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The media scanner broadcast for this file URI lets the gallery index the new
                // image.
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                // The success path dismisses the progress dialog and then shows the confirmation.
                // The finally block posts a second dismiss, and dismissMyLoading ignores it
                // because the dialog is no longer showing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissMyLoading();
                        showConFimDialog();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25");
            } finally {
                // Runs on both success and IOException, so the progress dialog is taken down in
                // either case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissMyLoading();
                    }
                });
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The dialog cannot be cancelled, so it closes only through the positive button, which
     * dismisses it and calls the page's closePre function.
     */
    private void showConFimDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HousePagerWebViewActivity.this);
        builder.setMessage("\u623f\u6e90\u7eb8\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u624b\u673a\u76f8\u518c");
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:closePre()");
                    }
                });
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A matching request with any other result code, such as a cancel, falls through to super.
        if (requestCode == REQUEST_CHOICE_HOUSE && resultCode == RESULT_CHOICE_HOUSE) {
            if (data != null) {
                String strJson = data.getStringExtra("data");
                javaMethod(mWebView, strJson);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Backslashes are escaped before single quotes; in the reverse order, the backslash added for
     * a quote would be doubled again. Example: a'b\c becomes a\'b\\c, giving
     * javascript:paperDetail('a\'b\\c'). A null argument ends up as the text null inside the
     * quotes.
     */
    private void javaMethod(WebView mWebView, String strJson) {
        // 转义后放入JS单引号字符串
        String escaped = strJson == null ? null : strJson.replace("\\", "\\\\").replace("'", "\\'");
        String url = "javascript:" + "paperDetail('" + escaped + "')";
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through WebView page history first; back leaves the activity only when there
        // is no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void showMyLoading() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("\u56fe\u7247\u4fdd\u5b58\u4e2d\u2026");
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Any key dismisses the dialog. Back also moves the WebView back and is consumed, while
        // other keys pass on.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        mProgressDialog.show();
    }

    private void dismissMyLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
