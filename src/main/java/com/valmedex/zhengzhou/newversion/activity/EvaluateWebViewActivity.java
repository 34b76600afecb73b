/*
 * Shows the web evaluation form page in a WebView and links it to native code the same way the
 * audit web view does. JS alert and confirm become native dialogs, the page can open the image
 * picker or close the screen through the "webView" object, and the picked image goes back to the
 * page through getImageUrl. initView sets JavaScript, zoom and viewport options. initData loads
 * the appEvalEstiPageTab page only when the isFlag extra is true, then installs the clients and
 * the JS object. The back key walks WebView history first.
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

/*
 * 评估单webview界面
 * */
public class EvaluateWebViewActivity extends BaseActivity {

    /**
     * Request code for the picker started from upLoadImage, checked again in onActivityResult.
     */
    private static final int REQUEST_UPLOAD_REQUESTCODE = 1;
    /**
     * Result code the picker must return for its data to be passed to the page.
     */
    private static final int REQUEST_UPLOAD_RESULTCODE = 2;
    private WebView mWebview;
    /**
     * Builders for the alert and confirm dialogs. A new one is made each time the page opens a
     * dialog.
     */
    private AlertDialog.Builder mBuilder;
    private  AlertDialog.Builder mBuilder1;

    @Override
    protected void initView() {
        mWebview = (WebView) findViewById(R.id.wv_webview);
        //启用JavaScript
        mWebview.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebview.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        //隐藏缩放按钮
        mWebview.getSettings().setDisplayZoomControls(false);
        //打开页面时， 自适应屏幕
        mWebview.getSettings().setUseWideViewPort(true);
        // Pages are always fetched from the network, never from the HTTP cache.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both flags are also sent to the page, isFlag under the name isEva2Est.
        boolean isFlag = intent.getBooleanExtra("isFlag",false);
        boolean isPublic = intent.getBooleanExtra("isPublic",false);
        String token = SpUtils.getString("token", "");
        // When isFlag is false, no URL is loaded here, but the clients and JS object below are
        // still installed. Because the URL is built only inside this branch, isEva2Est is always
        // true in it. For example, evaluateId 12 with isPublic false gives
        // appEvalEstiPageTab?evaluateId=12&token=<stored token>&isEva2Est=true&isPublic=false.
        if (isFlag){
            int evaluateId = intent.getIntExtra("evaluateId",0);
            String url = WebUrl.getAbsoluteWebUrl("/houseKeeper/houseManager/appEvalEstiPageTab")+"?evaluateId="+evaluateId+"&token="+token+"&isEva2Est="+isFlag+"&isPublic="+isPublic;
            mWebview.loadUrl(url);
        }
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web schemes are handed to Android as browsable VIEW intents, and a missing
                // handler is only logged. http and https pages are loaded in place, and true is
                // returned in both cases.
                if(!url.startsWith("http:") && !url.startsWith("https:")) {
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
                    return true;
                }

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
                // Outside taps and the back key are ignored, so the dialog closes through its
                // buttons and the page is always answered.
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
        private final Context mContext;
        public MyJsInterface(Context context) {
            mContext = context;
        }

        /**
         * Opens ImageSelectActivity for a result under REQUEST_UPLOAD_REQUESTCODE; the result is
         * handled in onActivityResult.
         */
        @JavascriptInterface
        public void upLoadImage(String url){//和js方法名对应一致上传的接口
            Intent intent = new Intent(mContext, ImageSelectActivity.class);
            startActivityForResult(intent,REQUEST_UPLOAD_REQUESTCODE);
        }

        /**
         * Lets the page close this screen.
         */
        @JavascriptInterface
        public void BackWebView(String url){//关闭当前页面的接口
            finish();
        }
    }

    //选择图片回调调用js方法把图片的返回路径传给js界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picker result with both codes matching is passed on. Its "mData" extra becomes
        // the argument to the page's getImageUrl.
        if (requestCode == REQUEST_UPLOAD_REQUESTCODE){
            if (resultCode == REQUEST_UPLOAD_RESULTCODE){
                String mData = data.getStringExtra("mData");
                javaMethod(mWebview,mData);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //Java调用JavaScript
    private void javaMethod(WebView mWebView, String mData) {
        // The string is wrapped in single quotes in a javascript: URL, so the page must define a
        // global getImageUrl function taking one argument.
        mWebView.loadUrl(  "javascript:getImageUrl('"+mData+"')");
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one, and otherwise falls through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the page history and any saved form data when the screen is destroyed.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.clearHistory();//清除访问的历史记录
        mWebview.clearFormData();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getLayoutId() {
        // Same layout as EvaluateAduitWebViewActivity; initView looks up its wv_webview view.
        return R.layout.activity_webview;
    }
}
