/*
 * Base activity for screens that show a WebView. A subclass assigns mWebView, then calls
 * setWebViewStatus to configure settings and setWebViewParam to install the page and JavaScript
 * dialog handlers; both read mWebView, so it must be set first. When a page finishes, its title
 * goes to the getTitle hook and the loading indicator is hidden. initLocation optionally starts
 * Baidu location updates, each delivered to the setLocation hook, and onDestroy stops them.
 */
package com.valmedex.zhengzhou.newversion.base;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.valmedex.zhengzhou.newversion.utils.LocationServiceUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;

public abstract class BaseWebViewActivity extends BaseActivity {
    /**
     * Assigned by the subclass; setWebViewStatus and setWebViewParam both dereference it.
     */
    protected WebView mWebView;
    private WebSettings mWebSettings;
    private AlertDialog.Builder mJsAlertbuilder;
    private AlertDialog.Builder mJsConfirmBuilder;
    private LocationServiceUtils mLocationServiceUtils;
    private MyLocationListener mLocationListener;

    /**
     * An inner, non-static class, so each callback can reach this activity's setLocation.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtil.d(null, "onReceiveLocation");
            // A null fix is dropped without reaching setLocation.
            if (location == null) {
                return;
            } else {
                LogUtil.e("location", "onReceiveLocation" + "我的位置" +
                        "纬度=" + location.getLatitude() +
                        "," + location.getLongitude() +
                        "-" + "城市=" + location.getCity() +
                        "--" + "详细地址信息=" + location.getAddrStr()
                );
                setLocation(location);
            }
        }
    }

    /**
     * Empty hook; subclasses that call initLocation override it to use each fix.
     */
    protected void setLocation(BDLocation location) {

    }

    /**
     * Each call creates a new LocationServiceUtils, registers a new listener and starts it. The
     * last one started is stopped and its listener unregistered when the page is destroyed.
     */
    protected void initLocation() {
        mLocationServiceUtils = new LocationServiceUtils(mContext);
        mLocationListener = new MyLocationListener();
        mLocationServiceUtils.registerListener(mLocationListener);
        mLocationServiceUtils.setLocationOption(mLocationServiceUtils.getDefaultLocationClientOption());
        mLocationServiceUtils.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless initLocation was called; the listener is removed before the service stops.
        if (mLocationServiceUtils != null) {
            mLocationServiceUtils.unregisterListener(mLocationListener);
            mLocationServiceUtils.stop();
        }
    }

    protected void setWebViewStatus() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//允许JS执行
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        // Pages are loaded from the network rather than the WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    // 设置缓存模式
        // 开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        mWebSettings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        // 支持缩放
        mWebSettings.setSupportZoom(true);
        // 启用内置缩放装置
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Built-in zoom is enabled above, but the display controls are turned off below, so pinch
        // zoom works without on-screen zoom buttons.
        mWebSettings.setUseWideViewPort(true);
        // 不显示webview缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false);//垂直不显示
    }

    protected void setWebViewParam() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非 http(s) 链接交给系统处理
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // Schemes other than http and https go to the system as a view intent; a tel:
                    // link, for example, goes to whichever app handles it, and a missing handler
                    // is only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.e("webview", "no app to open " + url);
                    }
                    // Returning true in both branches stops the WebView from handling the URL
                    // itself; http(s) links are loaded explicitly into this same view.
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passes the document title to the getTitle hook, then hides the loading
                // indicator.
                String title = view.getTitle();
                getTitle(title);
                hideLoading();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // A fresh builder is made for each confirm; the JsResult must get exactly one
                // confirm or cancel, which the buttons and the cancel listener supply.
                mJsConfirmBuilder = new AlertDialog.Builder(mContext);
                mJsConfirmBuilder.setMessage(message);

                mJsConfirmBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.confirm();
                    }
                });
                mJsConfirmBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.cancel();
                    }
                });
                AlertDialog dialog = mJsConfirmBuilder.create();
                // Touching outside does not dismiss the dialog; Back cancels it, which cancels the
                // result, so the answer comes from a button or from Back.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        result.cancel();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);//点击区域外，对话框不消失并阻止对话框消失事件
                dialog.show();
                // Returning true tells the WebView that the app shows the dialog and will settle
                // the result.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                mJsAlertbuilder = new AlertDialog.Builder(mContext);
                mJsAlertbuilder.setMessage(message);
                mJsAlertbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.confirm();
                    }
                });
                // Back cannot dismiss the alert and touches outside are ignored, so only the
                // button closes it and the page always receives confirm.
                mJsAlertbuilder.setCancelable(false);

                AlertDialog dialog = mJsAlertbuilder.create();
                dialog.setCanceledOnTouchOutside(false);//点击区域外，对话框不消失并阻止对话框消失事件
                dialog.show();
                return true;
            }
        });
    }

    /**
     * Empty hook called from onPageFinished; subclasses override it to show the page title.
     */
    protected void getTitle(String title) {

    }
}
