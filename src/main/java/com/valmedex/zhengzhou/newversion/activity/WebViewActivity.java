/*
 * Shows a web page, taken from the Constants.URL intent extra, inside an in-app WebView and keeps
 * all link navigation in that view. initView configures the settings, a page client that rejects
 * certificate errors and hides the loading indicator, a chrome client that turns script alerts and
 * confirms into native dialogs, and a script bridge. initData shows the loading indicator and
 * starts the load. The back key walks the page history before leaving the screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用Activity界面，用于加载web
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebview;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initTitle() {

    }
    @Override
    protected void initView() {
        mWebview = (WebView) findViewById(R.id.wv_webview);
        // JavaScript and DOM storage are enabled so scripted pages and their localStorage work;
        // zoom is turned off in every form.
        WebSettings settings = mWebview.getSettings();
        settings.setUseWideViewPort(true);                    // 支持viewport
        settings.setLoadWithOverviewMode(true);               // 缩放至屏幕的大小
        // 允许访问文件
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true); //适应H5的localstorage的本地存储
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21, hence the guard. NEVER_ALLOW blocks plain
        // http resources on https pages.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebview.setWebViewClient(initWebViewClient());
        mWebview.setWebChromeClient(new WebChromeClient(){

            // Returning true tells the WebView the alert is handled natively. The script stays
            // paused until result.confirm() runs, and the dialog cannot be cancelled, so OK is the
            // only way out.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                builder.setMessage(message);
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog=builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
            }

            // OK makes the script's confirm() return true, while Cancel or back-key dismissal
            // returns false. The cancel listener covers the back key, since outside taps are
            // disabled but the dialog remains cancelable.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                builder.setMessage(message);
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.confirm();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                AlertDialog dialog=builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
            }
        });
        // Exposes the @JavascriptInterface methods of MyJsInterface to page scripts as
        // window.webView.
        mWebview.addJavascriptInterface(new MyJsInterface(), "webView");
    }

    /**
     * Protected so a subclass can supply its own client; initView installs whatever this returns.
     */
    protected WebViewClient initWebViewClient() {
        return new WebViewClient(){
            // Every link is loaded into this same WebView, and returning true stops the default
            // handling after the manual load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                view.loadUrl(url);
                // 返回true
                return true;
            }

            // Any certificate problem is logged and the load is cancelled, so the page is not
            // shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.e("cq", "WebViewActivity: onReceivedSslError=" + error.toString());
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("cq", "WebViewActivity: "+description+"======"+failingUrl);
                // The error description is shown as a toast, and the loading indicator is left to
                // onPageFinished.
                ToastUtil.showToast(description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the indicator shown in initData. This also runs after each later
                // navigation.
                hideLoading();
            }
        };
    }
    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first, and only closes the screen when there is
        // no earlier page.
        if (mWebview.canGoBack()){
            mWebview.goBack();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(Constants.URL);
        LogUtil.e("cq",url);
        showLoading();
        mWebview.loadUrl(url);
    }

    /**
     * Methods callable from page JavaScript through the name "webView".
     */
    public class MyJsInterface {
        @JavascriptInterface
        public void backPress() {
            finish();
        }
        @JavascriptInterface
        public void contractTrack(String data) {
            try {
                JSONObject obj=new JSONObject(data);
                String contractId=obj.optString("contractId");
                boolean canUploadPicture =obj.optBoolean("trackCanUploadPicture");
                UIHelper.showAddContractTracking(mContext, contractId, "CF", canUploadPicture);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
