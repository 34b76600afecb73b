/*
 * Shows a web form for adding an evaluation, built from the house, project and owner ids in the
 * intent plus the stored token. Page script reaches native code through the "webView" interface.
 * upLoadImage opens ImageSelectActivity, and when that returns result code 2 the uploaded data is
 * handed back to the page through its getImageUrl function. JS alert and confirm are shown as
 * native dialogs that can't be dismissed by Back or an outside touch, so each JsResult is settled
 * only by a button. Back first walks the WebView history before leaving the screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import org.json.JSONObject;

public class InputRecommendActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * Request code for ImageSelectActivity. The result code 0x02 must equal the fixed result code
     * that ImageSelectActivity passes to setResult on success.
     */
    private static final int REQUEST_UPLOAD_REQUESTCODE = 0x01;
    private static final int REQUEST_UPLOAD_RESULTCODE = 0x02;
    private AlertDialog.Builder mBuilder;
    private AlertDialog.Builder mBuilder1;

    @Override
    protected int getLayoutId() {
        return R.layout.activty_recom_webview;
    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected void initView() {
        mBuilder = new AlertDialog.Builder(mContext);
        mWebView = (WebView) findViewById(R.id.wv_webview);
        WebSettings webSettings = mWebView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //设置此属性，可以自适应
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用js接口
        mWebView.addJavascriptInterface(new MyJsInterface(mContext), "webView");
        //不使用缓存，每次都从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Methods called from page script. Their string arguments are ignored, and they only start the
     * picker or close this screen.
     */
    public class MyJsInterface {
        private Context mContext;

        public MyJsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void upLoadImage(String message) {
            Intent intent = new Intent(mContext, ImageSelectActivity.class);
            startActivityForResult(intent, REQUEST_UPLOAD_REQUESTCODE);
        }

        @JavascriptInterface
        public void BackWebView(String id) {
            finish();
        }
    }

    /**
     * 结果回调方法
     * requestCode请求码，即调用startActivityForResult()传递过去的值
     * resultCode结果码，结果码用于标识返回数据来自哪个新Activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String backData = null;
        // Other results, including cancel, leave the page untouched. The matching code guarantees
        // that data carries "mData".
        if (requestCode == REQUEST_UPLOAD_REQUESTCODE && resultCode == REQUEST_UPLOAD_RESULTCODE) {
            backData = data.getStringExtra("mData");
            javaMethod(mWebView, backData);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The token is read from stored preferences and defaults to an empty string.
        String token = SpUtils.getString("token", "");
        String houseId = intent.getStringExtra("houseId");
        boolean isPublic = intent.getBooleanExtra("isPublic", false);
        long projectInfoId = intent.getLongExtra("projectInfoId", 0);
        int ownerInfoId = intent.getIntExtra("ownerInfoId", 0);
        // Values are joined unencoded. A missing houseId becomes the text "null", and missing
        // numbers become 0, for example ?houseId=null&projectId=0&ownerId=0&token=&isPublic=false.
        String url = WebUrl.getAbsoluteWebUrl("/houseKeeper/houseManager/appAddEvaluate") +
                "?houseId=" + houseId + "&projectId=" + projectInfoId + "&ownerId=" + ownerInfoId + "&token=" + token+"&isPublic="+isPublic;
        mWebView.loadUrl(url);
        // 处理JS的alert和confirm弹框
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setMessage(message);
                mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        result.confirm();
                        dialogInterface.dismiss();
                    }

                });
                // 禁止响应按back键的事件
                AlertDialog mDialog = mBuilder.create();
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Swallowing Back keeps the dialog up until the button runs
                        // result.confirm(). Otherwise the page's alert call would stay waiting.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
                mDialog.show();
                return true;
            }
            // 在js中调用window.confirm函数时，触发此函数，拦截此函数，即可实现自定义交互内容
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Confirm maps OK to result.confirm() and Cancel to result.cancel(), so
                // window.confirm returns true or false. Back is blocked for the same reason as
                // with the alert.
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
                // 禁止响应按back键的事件
                AlertDialog mDialog = mBuilder1.create();
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
                mDialog.show();
                return true;
            }
        };
        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(webChromeClient);
        // Every link opens inside this WebView instead of leaving for an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前webview中加载
                view.loadUrl(url);
                return true;
            }
        });
    }

    // 调用页面的getImageUrl方法回传图片地址，参数转义为JS字符串
    private void javaMethod(WebView mWebView, String msg) {
        // JSONObject.quote escapes the value into a JS string literal, so a msg of a"b becomes
        // getImageUrl("a\"b"). A null msg arrives as the text "null".
        mWebView.loadUrl("javascript:getImageUrl(" + JSONObject.quote(String.valueOf(msg)) + ")");
    }

    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while one exists. Only at the first page does it fall
        // through and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) { // 表示按返回键时的操作
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
