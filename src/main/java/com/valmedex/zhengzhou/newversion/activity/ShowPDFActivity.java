/*
 * Downloads an agreement PDF and shows it in a PDFView. initTitle parses the JSON "data" extra
 * into mShowPdfBean, and downloadPDFContract, run from initData, reads it to choose the endpoint
 * and parameters. The file goes to agreement.pdf in the app's public downloads path, and a modal
 * progress dialog stays up until the callback fires. A non-empty file is then rendered; otherwise
 * a toast reports the failure.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.ShowPdfBean;
import com.gallera.mylibrary.okhttp.callback.FileCallBack;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;

public class ShowPDFActivity extends BaseActivity {

    private ShowPdfBean mShowPdfBean;
    private PDFView mPdfView;
    private ProgressDialog mProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initTitle() {
        // The title, the endpoint choice and the request parameters all come from this one JSON
        // extra.
        String jsonString = getIntent().getStringExtra("data");
        mShowPdfBean = GsonUtils.toObject(jsonString, ShowPdfBean.class);
        ((ImageView) findViewById(R.id.iv_title_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_title_middle)).setText(mShowPdfBean.title);
    }

    @Override
    protected void initView() {
        mPdfView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    protected void initData() {
        downloadPDFContract();
    }

    private void showMyLoading() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("协议生成中…");
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Every key event on the dialog dismisses it; the back key also finishes the activity and
        // consumes the event, while other keys leave the activity open.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ShowPDFActivity.this.finish();
                    return true;
                }
                return false;
            }
        });
        mProgressDialog.show();
    }

    private void dismissMyLoading() {
        // Handles a dialog that was already dismissed by a key press.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 查看pdf文件
     */
    private void downloadPDFContract() {
        String url, param;
        // Type "CF" uses the contract endpoint with cfContractId and agreementId; any other type
        // uses the house-manager endpoint with code and ishavesign.
        if (StringUtils.isEquals("CF", mShowPdfBean.type)) {
            url = "/cfContract/cfContractWork/getElectronicAgreement";
            param = HttpParams.getCFDownloadPDFAgreementParam(mShowPdfBean.cfContractId, mShowPdfBean.agreementId);
        } else {
            url = "/houseKeeper/houseManager/getNoSignPdfElectronicAgreement";
            param = HttpParams.getDownloadPDFAgreementParam(mShowPdfBean.code, mShowPdfBean.ishavesign);
        }
        showMyLoading();
        String path = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_DOWNLOADS, mContext.getPackageName());
        try {
            File file = new File(path, "agreement.pdf");
            // Removes an earlier download so a leftover agreement is not reused; any error here is
            // printed and the download still goes ahead.
            if (file.exists()) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpHelper.downloadFilePost(url, param, new FileCallBack(path, "agreement.pdf") {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissMyLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(File response, int id) {
                dismissMyLoading();
                // Only a file that exists and is non-empty is rendered; an empty one gets the
                // failure toast.
                if (response.exists() && response.length() > 0) {
                    showPdf(response);
                } else {
                    ToastUtil.showToast("下载协议失败");
                }
            }
        });
    }

    private void showPdf(File file) {
        // Opens on the first page, with annotations rendered and a spacing of 16 between pages.
        mPdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(16)
                .load();
    }
}
