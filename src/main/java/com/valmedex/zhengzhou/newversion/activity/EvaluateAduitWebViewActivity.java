/*
 * Loads one of two web audit pages for an evaluation form in a WebView and links the page to
 * native code. initView sets JavaScript, storage, zoom and layout options. initData builds the
 * page URL from intent extras and the stored token, then loads it. It also installs a
 * WebViewClient, a WebChromeClient that turns JS alert and confirm into native dialogs, and a JS
 * object named "webView". The page calls upLoadImage to open ImageSelectActivity; the picked value
 * comes back in onActivityResult and is handed to the page's getImageUrl function. The back key
 * steps through WebView history before leaving, and onDestroy clears the WebView and destroys it.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

/*
 * 评估单审核h5页面
 * */
public class EvaluateAduitWebViewActivity extends BaseActivity {
    /**
     * Request code for the image picker started from upLoadImage. onActivityResult acts only on
     * results carrying this code.
     */
    private static final int REQUEST_UPLOAD_REQUESTCODE = 1;
    /**
     * Result code the picker must return for its data to reach the page; any other result code is
     * ignored.
     */
    private static final int REQUEST_UPLOAD_RESULTCODE = 2;
    private WebView mWebview;
    /**
     * Builders for the alert and confirm dialogs. A new builder is made for each dialog the page
     * opens.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog.Builder mBuilder1;
    /**
     * Full page URL assembled in initData.
     */
    private String mNewUrl;
    /**
     * Kept as a field so onDestroy can change the same settings object that initView set up.
     */
    private WebSettings mWebSettings;

    @Override
    protected void initView() {
        mWebview = (WebView) findViewById(R.id.wv_webview);
        //启用JavaScript
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM storage功能
        mWebSettings.setDomStorageEnabled(true);
        //启用数据库
        mWebSettings.setDatabaseEnabled(true);
        // 启用应用缓存
        mWebSettings.setAppCacheEnabled(true);
        // 设置允许访问文件数据
        mWebSettings.setAllowFileAccess(true);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        //启用内置缩放
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUseWideViewPort(true);    // 缩放至屏幕的大小
        mWebSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        //打开页面时， 自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebview.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebview.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0 or false and still ends up in the URL.
        Intent intent = getIntent();
        int evaluateId = intent.getIntExtra("evaluateId",0);
        int estimateId = intent.getIntExtra("estimateId",0);
        long visionOrder = intent.getLongExtra("visionOrder",0L);
        boolean isFalg = intent.getBooleanExtra("isFalg",false);
        String token = SpUtils.getString("token", "");
        // isFalg picks the page: true loads detailAuditPage and false loads appAuditPage, with the
        // same query string for both. For example, isFalg true with evaluateId 5, estimateId 7 and
        // visionOrder 9 gives the detailAuditPage address plus ?evaluateId=5&token=<stored
        // token>&estimateId=7&visionOrder=9.
        if (isFalg){
            mNewUrl = WebUrl.getAbsoluteWebUrl("/houseKeeper/houseManager/detailAuditPage")+"?evaluateId="+evaluateId+"&token="+token+"&estimateId="+estimateId+"&visionOrder="+visionOrder;
        } else {
            mNewUrl = WebUrl.getAbsoluteWebUrl("/houseKeeper/houseManager/appAuditPage")+"?evaluateId="+evaluateId+"&token="+token+"&estimateId="+estimateId+"&visionOrder="+visionOrder;
        }

        mWebview.loadUrl(mNewUrl);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https pages stay in the WebView. Any other scheme is handed to
                // Android as a browsable VIEW intent with its component and selector cleared; if
                // no app can handle it, the error is only logged.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    // Both branches return true, so every navigation goes through this method
                    // rather than the WebView's default handling.
                    return true;
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            //处理网页js的confirm对话框
            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
                mBuilder1 = new AlertDialog.Builder(mContext);
                mBuilder1.setMessage(message);
                mBuilder1.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        });
                mBuilder1.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                                dialog.dismiss();
                            }
                        });
                final AlertDialog alertDialog = mBuilder1.create();
                // Taps outside the dialog and the back key are both ignored, so the dialog closes
                // through its buttons, and those buttons resolve the JsResult.
                alertDialog.setCanceledOnTouchOutside(false);
                //禁止响应按back键的事件
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                alertDialog.show();

                return true;
            }

            //处理网页js的alert对话框
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setMessage(message);
                mBuilder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        });
                final AlertDialog alertDialog = mBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                //禁止响应按back键的事件
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                alertDialog.show();
                return true;
            }
        });

        //注入js交互对象
        mWebview.addJavascriptInterface(new MyJsInterface(mContext), "webView");
    }

    //定义JavaScript脚本交互接口 接口方法
    public class MyJsInterface {
        /**
         * Used only to build the intent for the picker.
         */
        private final Context mContext;

        public MyJsInterface(Context context) {
            mContext = context;
        }

        /**
         * Opens ImageSelectActivity for a result tagged REQUEST_UPLOAD_REQUESTCODE; the chosen
         * image comes back through onActivityResult.
         */
        @JavascriptInterface
        public void upLoadImage(String url) {//和js方法名对应一致上传的接口
            Intent intent = new Intent(mContext, ImageSelectActivity.class);
            startActivityForResult(intent, REQUEST_UPLOAD_REQUESTCODE);
        }

        /**
         * Lets the page close this screen.
         */
        @JavascriptInterface
        public void BackWebView(String url) {//关闭当前页面的接口
            finish();
        }
    }

    //选择图片回调调用js方法把图片的返回路径传给js界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page is called only when both the request code and the result code match. The
        // picker's "mData" extra is the string passed on to getImageUrl.
        if (requestCode == REQUEST_UPLOAD_REQUESTCODE) {
            if (resultCode == REQUEST_UPLOAD_RESULTCODE) {
                String mData = data.getStringExtra("mData");
                javaMethod(mWebview, mData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //Java调用JavaScript
    private void javaMethod(WebView mWebView, String mData) {
        // The value is placed between single quotes inside a javascript: URL, so the page must
        // define a global getImageUrl function that takes one string.
        mWebView.loadUrl("javascript:getImageUrl('" + mData + "')");
    }

    //处理返回键，防止按返回键返回原生页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is no earlier page does the key
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears history and form data and then destroys the WebView. After this, mWebview must
        // not be used.
        super.onDestroy();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.clearHistory();//清除访问的历史记录
        mWebview.clearFormData();
        getCacheDir().delete();
        mWebview.destroy();
    }

    /**
     * This screen sets up no title bar.
     */
    @Override
    protected void initTitle() {

    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout, with its wv_webview view, as EvaluateWebViewActivity.
        return R.layout.activity_webview;
    }
}
