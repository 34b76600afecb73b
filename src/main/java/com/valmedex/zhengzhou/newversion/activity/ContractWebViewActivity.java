/*
 * Shows a web page whose address comes from the launching Intent under Constants.URL, and lets
 * that page call back into the app through a JavaScript bridge registered under the name
 * "webView". initView finds the WebView and applies the base class settings, and initData shows
 * the loading state, loads the address and then registers the bridge. The bridge methods open
 * native screens, report click statistics, start contract tracking or feedback, or close this
 * screen. The back key steps back through the page history before it leaves the screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.base.BaseWebViewActivity;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_webview);
        setWebViewStatus();
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(Constants.URL);
        LogUtil.e("cq", url);
        showLoading();
        setWebViewParam();
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface( new MyJsInterface(mContext), "webView");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is nothing to go back to does the
        // key reach the normal activity handling, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    public class MyJsInterface {
        private final Context mContext;

        public MyJsInterface(Context context) {
            this.mContext = context;
        }
        /*************************** 定价列表 ********************************/
        @JavascriptInterface
        public void goEstimateList(String strJSonData){
            // The JSON argument is ignored; the call only opens the list screen.
            Intent intent = new Intent(mContext, EvaluateAduitListActivity.class);
            startActivity(intent);
        }
        /*************************** 是否需要拍照跟进  ********************************/
        @JavascriptInterface
        public void contractTrack(String strJSonData){
            // Malformed JSON is printed and dropped, so nothing opens; missing keys fall back to
            // defaults, so {"contractId":"12"} gives contractId "12" with trackCanUploadPicture
            // false, and the tracking type is always "CF".
            try {
                JSONObject jsonObject = new JSONObject(strJSonData);
                String contractId = jsonObject.optString("contractId");
                boolean trackCanUploadPicture = jsonObject.optBoolean("trackCanUploadPicture");
                UIHelper.showAddContractTracking(mContext,contractId,"CF",trackCanUploadPicture);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        @JavascriptInterface
        public void goLockPasswordApplyList(String strJSonData){
            Intent intent = new Intent(mContext, RegionalReviewListActivity.class);
            startActivity(intent);
        }
        /****************************回退页面到列表********************************/
        @JavascriptInterface
        public void BackWebView(String strJSonData){
            // Closes this whole screen, not just one page of web history.
            ContractWebViewActivity.this.finish();
        }
        /****************************统计点击次数********************************/
        @JavascriptInterface
        public void statisticClick(String statisticId) {
            LogUtil.d("传送id",statisticId);
            BaseActivity.onEvent(mContext,statisticId);
        }
        /****************************问题反馈********************************/
        @JavascriptInterface
        public void problemFeedBack(String operating, String houseId, String roomId, String contractId) {
            // The page passes operating first, but it is forwarded as the last argument.
            UIHelper.showFeedback(mContext, houseId, roomId, contractId, operating);
        }

    }

}
