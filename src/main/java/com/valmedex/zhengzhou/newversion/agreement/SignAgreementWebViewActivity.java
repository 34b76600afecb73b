/*
 * Hosts the agreement-signing web page and gives it native helpers through a JavaScript object
 * named "webView". The page can ask for a one-time location fix, which is returned to setLocation
 * as "longitude,latitude". It can ask for an image, whose result goes to getImageUrl. It can close
 * this screen, or open the PDF screen for a JSON-described agreement while this screen stays open
 * underneath. The URL from the intent is kept so the page reloads whenever the activity restarts
 * after being stopped. One final listener instance serves every location request, and onDestroy
 * unregisters it and stops the client if it is still running.
 */
package com.valmedex.zhengzhou.newversion.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.DownPDFBean;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.activity.ImageSelectActivity;
import com.valmedex.zhengzhou.newversion.base.BaseWebViewActivity;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

public class SignAgreementWebViewActivity extends BaseWebViewActivity {
    /**
     * Only a result carrying both this request code and REQUEST_UPLOAD_RESULTCODE is forwarded to
     * the page.
     */
    private static final int REQUEST_UPLOAD_REQUESTCODE = 1;
    private static final int REQUEST_UPLOAD_RESULTCODE = 2;
    private LocationClient mLocClient;
    /**
     * Kept so that onRestart can load the same page again.
     */
    private String mUrl;
    /**
     * Because this single instance is the one registered on every request, onDestroy unregisters
     * exactly the object that was passed in.
     */
    private final MyLocationListenner mLocListener = new MyLocationListenner();

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_webview);
        setWebViewStatus();
    }

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra(Constants.URL);
        LogUtil.e("cq", mUrl);
        showLoading();
        mWebView.loadUrl(mUrl);

        setWebViewParam();

        // Page scripts call these methods through the global name "webView".
        mWebView.addJavascriptInterface(new MyJsInterface(mContext), "webView");
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading brings the page back to its starting URL, so any in-page navigation or input
        // is lost when the user returns.
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_UPLOAD_REQUESTCODE && resultCode == REQUEST_UPLOAD_RESULTCODE) {
            String mData = data.getStringExtra("mData");
            javaMethod(mWebView, mData);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void javaMethod(WebView webView, String mData) {
        // loadUrl runs this javascript: URL as script, calling getImageUrl with the image data as
        // one string argument.
        String javaScriptMethod = "javascript:getImageUrl('" + mData + "')";
        webView.loadUrl(javaScriptMethod);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only when no history is left does default handling
        // run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The page calls these methods on a WebView background thread; only skipAgreementPdf reads its
     * argument.
     */
    public class MyJsInterface {
        private final Context mContext;

        public MyJsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void getCurrentLocation(String mData) {
            // The cast requires the context to be an Activity. Each call overwrites mLocClient
            // with the client returned for this request.
            mLocClient = LocationUtils.getLocation((Activity) mContext, null, mLocListener);
        }


        @JavascriptInterface
        public void upLoadImage(String mData) {
            Intent intent = new Intent(mContext, ImageSelectActivity.class);
            // The picked result returns through onActivityResult with REQUEST_UPLOAD_REQUESTCODE.
            startActivityForResult(intent, REQUEST_UPLOAD_REQUESTCODE);
        }

        @JavascriptInterface
        public void BackWebView(String mData) {
            finish();
        }

        @JavascriptInterface
        public void skipAgreementPdf(String data) {
            // An empty payload only shows a toast; nothing opens.
            if (StringUtils.isEmpty(data)) {
                ToastUtil.showToast("传参不能为空");
                return;
            }
            DownPDFBean downPDFBean = GsonUtils.toObject(data, DownPDFBean.class);
            // This screen is not finished, so returning from the PDF screen triggers onRestart,
            // which reloads the page.
            UIHelper.showAgreementPDF(mContext, downPDFBean);
        }
    }

    private void getLocation(final double latitude, final double longitude) {
        // Longitude comes first: latitude 34.75 and longitude 113.62 give "113.62,34.75".
        final String position = longitude + "," + latitude;
        // post runs loadUrl on the WebView's thread, whichever thread delivered the fix.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String javaScriptMethod = "javascript:setLocation('" + position + "')";
                mWebView.loadUrl(javaScriptMethod);
            }
        });
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client keeps running.
            if (location == null) {
                return;
            } else {
                //获取纬度信息
                double latitude = location.getLatitude();
                //获取经度信息
                double longitude = location.getLongitude();

                LogUtil.e("纬度：", String.valueOf(latitude));
                LogUtil.e("经度：", String.valueOf(longitude));
                getLocation(latitude, longitude);

                // Stopping after the first non-null fix makes each getCurrentLocation call yield
                // one setLocation call.
                if (mLocClient.isStarted()) {
                    mLocClient.stop();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the shared listener and stops the client if it is still running.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mLocListener);
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }
    }
}
