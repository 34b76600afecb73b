/*
 * Hosts a WebView that shows the private-letter list page, built from the web base URL plus the
 * stored token. Links on the same host load inside the view, and any other link goes to the system
 * through ACTION_VIEW. JavaScript alert and confirm calls show as native dialogs built from one
 * shared AlertDialog.Builder. The page can call the MyJsInterface methods, exposed under the name
 * webView, to open two native list screens or close this one. initData runs at startup and again
 * on every restart, so the page reloads when the user comes back, and the back key steps through
 * web history before leaving.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

public class MessageWebViewActivity extends BaseActivity {
    private WebView mWebview;
    /**
     * One builder serves every JavaScript dialog. Each handler sets the message and buttons again,
     * but any setting a handler leaves untouched stays from the previous dialog, such as the
     * setCancelable(false) applied by onJsAlert.
     */
    private AlertDialog.Builder mBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        mBuilder = new AlertDialog.Builder(mContext);
        mWebview = findViewById(R.id.wv_webview);
        // JavaScript must be on for the page's scripts, for the dialog hooks and for the webView
        // interface added in initData.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // 设置WebView启用缩放功能
        mWebview.getSettings().setBuiltInZoomControls(true);
        // 关闭水平滚动条
        mWebview.setHorizontalScrollBarEnabled(false);
        // 关闭垂直滚动条
        mWebview.setVerticalScrollBarEnabled(false);
        // 设置WebView不启用自身的缩放功能
        mWebview.getSettings().setDisplayZoomControls(false);
        // 设置网页自适应屏幕大小以及进入网页缩放比例
        mWebview.getSettings().setUseWideViewPort(true);
        //取消打开app缓存
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void onRestart() {
        // Reloads the list page whenever the activity comes back to the foreground, for example
        // after a screen opened from the page is closed.
        super.onRestart();
        initData();
    }

    @Override
    protected void initData() {
        // The token comes from shared preferences with "" as default, and it goes into the query
        // string together with pageType=searchs.
        String token = SpUtils.getString("token", "");
        String wbLocationUrl = WebUrl.getAbsoluteWebUrl("/houseKeeper/privateLeter/privateLeterLists");
        // The host is parsed once and captured final, so the client below can tell same-site links
        // from outside ones.
        final String webHost = Uri.parse(wbLocationUrl).getHost();
        String url = wbLocationUrl + "?token=" + token + "&" + "pageType=searchs";
        // onPageFinished hides this indicator, and it runs on every page load, in-page navigation
        // included.
        showLoading();
        // webview加载私信列表页面
        mWebview.loadUrl(url);
        // 重写shouldOverrideUrlLoading方法，使得打开本站网页时不调用系统浏览器
        // 而是在本webview中显示，其他网址交给系统浏览器打开
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {

                Uri uri = Uri.parse(url);
                // Hosts are compared ignoring case. If the base URL has no host, webHost is null
                // and every link goes to the system handler. Returning true tells the WebView that
                // the link has been handled here.
                if (webHost != null && webHost.equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no installed app can open the link, the exception is caught and the
                        // tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // 返回true
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });

        // 支持Js对话框
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // JsResult must be resolved exactly once. OK confirms, and both Cancel and
                // cancelling the dialog call cancel, so the page's confirm() returns false.
                mBuilder.setMessage(message);

                mBuilder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                mBuilder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                mBuilder.create().show();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                mBuilder.setMessage(message);
                // The negative button is cleared because the shared builder may still hold the
                // Cancel button from a confirm. Making the dialog non-cancelable leaves OK as the
                // only way to resolve the result.
                mBuilder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                mBuilder.setNegativeButton(null, null);
                mBuilder.setCancelable(false);
                mBuilder.create().show();
                return true;
            }
        });
        // Registers the bridge under the name webView; since initData runs again on restart, it is
        // registered again each time.
        mWebview.addJavascriptInterface(new MyJsInterface(mContext), "webView");
    }

    public class MyJsInterface {
        private final Context mContext;

        public MyJsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void goEstimateList(String str) {
            Intent intent = new Intent(mContext, EvaluateAduitListActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goLockPasswordApplyList(String str) {
            Intent intent = new Intent(mContext, RegionalReviewListActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void BackWebView(String str) {
            // Lets the page close this activity directly, bypassing the web history check in
            // onKeyDown.
            MessageWebViewActivity.this.finish();
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only with no history left does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
