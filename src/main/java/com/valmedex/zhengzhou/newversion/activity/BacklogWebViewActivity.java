/*
 * Hosts the server's backlog page in a WebView and links it to native screens. initView configures
 * the WebView. initData builds the page URL with the stored token as a query parameter and shows
 * loading until a page finishes. It keeps navigation on the backlog host inside the WebView and
 * hands other URLs to the system. It also replaces the page's JavaScript alert and confirm with
 * native dialogs. Page scripts call the MyJsInterface methods under the name "webView" to open
 * native list screens, show a contract PDF or close this screen.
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
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

public class BacklogWebViewActivity extends BaseActivity {
    private WebView mWebview;
    /**
     * One builder is shared by both JavaScript dialog handlers. Each handler sets its message and
     * buttons on it before calling create().
     */
    private AlertDialog.Builder mBuilder;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mBuilder = new AlertDialog.Builder(mContext);
        mWebview = (WebView) findViewById(R.id.wv_webview);
        mWebview.getSettings().setJavaScriptEnabled(true);//设置js可用
        mWebview.getSettings().setBuiltInZoomControls(true);//设置内置缩放控件
        mWebview.setHorizontalScrollBarEnabled(false);//是否显示水平滚动条
        mWebview.setVerticalScrollBarEnabled(false);//是否显示垂直滚动条
        mWebview.getSettings().setDisplayZoomControls(false);//隐藏缩放控件
        mWebview.getSettings().setUseWideViewPort(true);
        // With caching off, every load fetches the page from the server.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {
        String token = SpUtils.getString("token", "");
        // The page receives the login token stored under "token" as a query parameter on the
        // backlog URL.
        String url = WebUrl.getAbsoluteWebUrl("/houseKeeper/houseManager/appBacklogPage") + "?token=" + token;
        showLoading();
        // Loading is shown before the request starts and hidden in onPageFinished.
        mWebview.loadUrl(url);// 加载需要显示的网页
        //设置Web视图
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("cq", url);
                // Only http or https URLs whose host matches the backlog page's host stay in this
                // WebView. A link to another domain or a non-web scheme goes out as an ACTION_VIEW
                // intent. Both branches return true, so the WebView never loads a URL on its own.
                if ((url.startsWith("http:") || url.startsWith("https:")) && isBacklogHost(url)) {
                    view.loadUrl(url);
                    return true;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e("cq", "no activity for " + url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every page that finishes loading, so hideLoading can run again on
                // later navigations.
                hideLoading();
            }
        });
        //用原生对话框处理网页的js弹窗
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                mBuilder.setMessage(message);
                mBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                mBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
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
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                mBuilder.setMessage(message);
                mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                // The alert cannot be dismissed with back, so OK is the only exit and it always
                // confirms the JsResult. Clearing the negative button drops any Cancel button left
                // on the shared builder by a confirm.
                mBuilder.setCancelable(false);
                mBuilder.setNegativeButton(null, null);
                mBuilder.create().show();
                return true;
            }
        });
        // Page scripts reach this object as window.webView. Only its methods marked
        // @JavascriptInterface are callable from the page.
        mWebview.addJavascriptInterface(new MyJsInterface(mContext), "webView");
    }


    private boolean isBacklogHost(String url) {
        String host = Uri.parse(url).getHost();
        String backlogHost = Uri.parse(WebUrl.getAbsoluteWebUrl("/houseKeeper/houseManager/appBacklogPage")).getHost();
        return host != null && host.equalsIgnoreCase(backlogHost);
    }

    /**
     * 按住返回键关闭webview并销毁实例
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is web history, Back goes back a page; otherwise it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Each method runs when the page script calls it, and either opens a native screen or ends
     * this one.
     */
    public class MyJsInterface {
        private final Context mContext;

        public MyJsInterface(Context cxt) {
            this.mContext = cxt;
        }

        /*
        * 跳转到待评估列表
        * */
        @JavascriptInterface
        public void goEstimateList(String quitPayId) {
            Intent contractTabIntent = new Intent(mContext, EvaluateAduitListActivity.class);
            startActivity(contractTabIntent);
        }

        /*
        * 跳转到待区域经理审核接口
        * */
        @JavascriptInterface
        public void goLockPasswordApplyList(String passwordApplyId) {
            Intent contractTabIntent = new Intent(mContext, RegionalReviewListActivity.class);
            startActivity(contractTabIntent);
        }

        /*
        * 通知原生返回
        * */
        @JavascriptInterface
        public void BackWebView(String params) {
            // Closes this whole activity, not just the current page, whatever the WebView history
            // holds.
            finish();

        }

        /*
        * 展示合同PDF
        * */
        @JavascriptInterface
        public void showAgreementPdf(String rentContractId) {
            UIHelper.showPDF(mContext, rentContractId);

        }
    }
}
