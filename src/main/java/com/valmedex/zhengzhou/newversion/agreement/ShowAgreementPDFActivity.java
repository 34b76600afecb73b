/*
 * Shows an agreement's PDF together with the actions its state allows. The DownPDFBean from the
 * "data" extra drives everything, and it is read both in initData and again in onNewIntent.
 * changeView uses agreementState to show or hide the status label, the view-record link and the
 * edit bar. downloadPDFContract deletes any earlier agreement.pdf, downloads a fresh copy into a
 * folder under the public Downloads directory and renders it in the PDFView. The edit bar opens
 * the change-agreement web page or the record upload screen, and the view-record link opens the
 * record detail.
 */
package com.valmedex.zhengzhou.newversion.agreement;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.DownPDFBean;
import com.gallera.mylibrary.okhttp.callback.FileCallBack;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;

public class ShowAgreementPDFActivity extends BaseActivity {

    /**
     * Click handlers read this field when the click happens, so after onNewIntent they act on the
     * newest agreement.
     */
    private DownPDFBean mDownPDFBean;
    private PDFView mPdfView;
    private ProgressDialog mProgressDialog;
    private TextView mTvState;
    private TextView mTvSeeRecord;
    private View mLlEditBottom;

    @Override
    protected void initTitle() {
        ImageView ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        ivTitleLeft.setOnClickListener(v -> onBackPressed());

        TextView tvTitleMiddle = (TextView) findViewById(R.id.tv_title_middle);
        tvTitleMiddle.setText("协议PDF查看");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this instance receives a new launch. It repeats the steps of initData so the
        // views and the PDF switch to the new agreement.
        mDownPDFBean = intent.getParcelableExtra("data");
        changeView();
        downloadPDFContract();
    }

    @Override
    protected void initView() {
        mLlEditBottom = findViewById(R.id.ll_edit_bottom);

        mTvState = (TextView) findViewById(R.id.tv_state);
        mTvSeeRecord = (TextView) findViewById(R.id.tv_see_record);
        mPdfView = (PDFView) findViewById(R.id.pdfView);

        TextView mTvChange = (TextView) findViewById(R.id.tv_change);
        TextView mTvUploadRecord = (TextView) findViewById(R.id.tv_upload_record);

        mTvChange.setOnClickListener(v -> changeAgreement());

        mTvUploadRecord.setOnClickListener(v -> UIHelper.showUploadContactRecord(mContext,
                mDownPDFBean));

        mTvSeeRecord.setOnClickListener(v -> UIHelper.showContactRecordDetail(mContext, mDownPDFBean));
    }

    private void changeAgreement() {
        // One fixed conferId value selects the appBgbcAgreement page; any other value selects
        // modifyAgreement.
        boolean isShowSign = StringUtils.isEquals("1001200010003", mDownPDFBean.conferId);
        String mUrl = isShowSign ? "/agreement/appBgbcAgreement" : "/agreement/modifyAgreement";
        // WebUrl builds the page address from the chosen path plus contractId and agreementId, and
        // the change-agreement web view screen opens it.
        String changeAgreementUrl = WebUrl.getChangeAgreementUrl(mUrl,
                mDownPDFBean.contractId, mDownPDFBean.agreementId);
        UIHelper.showChangeAgreementWebView(mContext, changeAgreementUrl);
    }

    @Override
    protected void initData() {
        mDownPDFBean = getIntent().getParcelableExtra("data");
        changeView();
        downloadPDFContract();
    }

    private void changeView() {
        String agreementState = mDownPDFBean.agreementState;
        // agreementState must not be null, because a switch on a String throws on null. Any value
        // other than the three cases leaves all three views as they were.
        switch (agreementState) {
            // An editable agreement shows only the bottom bar with its change and upload actions.
            case "edit":
                mTvState.setVisibility(View.GONE);
                mTvSeeRecord.setVisibility(View.GONE);

                mLlEditBottom.setVisibility(View.VISIBLE);
                break;
            case "detail":
                mTvState.setVisibility(View.GONE);
                mTvSeeRecord.setVisibility(View.VISIBLE);

                mLlEditBottom.setVisibility(View.GONE);
                break;
            // checkDetail is the only state that also shows the status label.
            case "checkDetail":
                mTvState.setVisibility(View.VISIBLE);
                mTvSeeRecord.setVisibility(View.VISIBLE);

                mLlEditBottom.setVisibility(View.GONE);
                break;
        }
    }

    private void showMyLoading() {
        // Each call builds a new dialog; the field keeps the latest one, which is the one
        // dismissMyLoading closes.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("协议生成中…");
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Any key event dismisses the dialog. Back also finishes the activity and consumes the
        // key; other keys are passed on.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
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

    /**
     * 下载pdf合同
     */
    private void downloadPDFContract() {
        showMyLoading();
        // SystemInfoUtils resolves a fixed subfolder of the public Downloads directory; the same
        // path is used for deletion and as the download target.
        String downloadUrl = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_DOWNLOADS, "xiangyu_work");

        try {
            // 先删除文件
            File file = new File(downloadUrl, "agreement.pdf");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The POST carries agreementCode and isHasSign. FileCallBack writes the response body to
        // agreement.pdf in that folder and returns the File.
        HttpHelper.downloadFilePost("/houseKeeper/houseManager/" +
                "getNoSignPdfElectronicAgreement", HttpParams.getDownloadPDFAgreementParam(mDownPDFBean.agreementCode,
                mDownPDFBean.isHasSign), new FileCallBack(downloadUrl, "agreement.pdf") {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissMyLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(File response, int id) {
                //response为下载的文件
                dismissMyLoading();
                // A missing or zero-byte file counts as a failure and shows a toast instead of
                // loading the viewer.
                if (response.exists() && response.length() > 0) {
                    showPdf(response);
                } else {
                    ToastUtil.showToast("下载协议失败");
                }
            }
        });
    }

    private void showPdf(File pdf) {
        // Opens at the first page, draws annotations and puts 16 dp of spacing between pages.
        mPdfView.fromFile(pdf)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(16)
                .load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_agreement_pdf;
    }
}
