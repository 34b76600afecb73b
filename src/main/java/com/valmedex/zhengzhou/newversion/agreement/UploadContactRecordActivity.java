/*
 * Records whether a property owner agreed to sign an agreement, together with communication
 * screenshots and a remark, and, on agreement, a paper-mail address and an email. initView reads
 * the agreement from the intent extra "data" and wires the widgets, and initData then loads any
 * saved record and fills the form through setData and changeView. The owner's choice, made in the
 * dialog from showProblem, sets isAgree. saveData branches on isAgree, posts to one of two
 * endpoints, and on success opens the agreement PDF screen with an updated agreementState.
 */
package com.valmedex.zhengzhou.newversion.agreement;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.DialogHelper;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.ContactRecordDetailBean;
import com.valmedex.zhengzhou.bean.DownPDFBean;
import com.valmedex.zhengzhou.bean.PostImageBean;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.ResultBean;
import com.valmedex.zhengzhou.newversion.fragment.ImageSelectorFragment;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.utils.ValidatorUtils;
import com.valmedex.zhengzhou.newversion.widght.EditItemFeedback;
import com.valmedex.zhengzhou.newversion.widght.EditPropertyImageLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 上传沟通记录
 */
public class UploadContactRecordActivity extends BaseActivity {

    private EditItemFeedback mEifOwnerAgree;
    private EditItemFeedback mEifAddress;
    private EditItemFeedback mEifEmail;
    private EditPropertyImageLayout mEpilImage;
    private EditText mEtRemark;
    private TextView mTvRemarkNum;
    private TextView mTvSeeRecord;


    /**
     * Written only by changeView, from either the dialog choice or a loaded record; saveData uses
     * it to choose the validation rules and the endpoint.
     */
    private boolean isAgree = false;
    /**
     * Supplies contractId and agreementId for every request, and has its agreementState
     * overwritten before it is handed to the PDF screen.
     */
    private DownPDFBean mDownPDFBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_contact_record;
    }

    @Override
    protected void initTitle() {
        ((ImageView) findViewById(R.id.iv_title_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadContactRecordActivity.this.onBackPressed();
            }
        });

        ((TextView)findViewById(R.id.tv_title_middle)).setText("上传沟通记录");
    }

    @Override
    protected void initView() {
        // initData and saveData both read fields of this object, so the caller must put the
        // agreement under the key "data".
        mDownPDFBean = getIntent().getParcelableExtra("data");

        mEifOwnerAgree =  findViewById(R.id.eif_owner_agree);
        mEifAddress = findViewById(R.id.eif_address);
        mEifEmail = findViewById(R.id.eif_email);
        mEpilImage = findViewById(R.id.epil_image);
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemarkNum =  findViewById(R.id.tv_remark_num);
        mTvSeeRecord =  findViewById(R.id.tv_see_record);

        // Tapping the agree item opens the two-option dialog instead of allowing free text.
        mEifOwnerAgree.setOnItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProblem();
            }
        });

        mEpilImage.setEditPropertyImageListener(new EditPropertyImageLayout.EditPropertyImageListener() {
            @Override
            public void addImageListener() {
                showSelectorImage();
            }
        });

        mEpilImage.setShowImageListener(new EditPropertyImageLayout.ShowImageListener() {
            @Override
            public void showImage(int position, String s) {
                // A new ArrayList copy of the current images goes to the viewer, with position
                // indexing into that copy.
                ArrayList<String> images = new ArrayList<>(mEpilImage.getImageList());
                UIHelper.showLargeImage(mContext, images, position, "图片");
            }
        });

        // Despite the field name, this button submits the form; changeView sets its label to match
        // the current choice.
        mTvSeeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        mEtRemark.addTextChangedListener( new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3){
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3){

            }
            @Override
            public void afterTextChanged(Editable arg0){
                // Counts raw characters, including spaces that saveData later trims; for example,
                // 37 typed characters show "37/100".
                int length = arg0.toString().length();
                mTvRemarkNum.setText(length+"/100");
            }
        });

    }

    /**
     * 保存界面参数
     */
    private void saveData(){

        // Empty means no choice has been made yet, neither through the dialog nor from a loaded
        // record, so nothing is sent.
        String ownerAgree = mEifOwnerAgree.getContentText().trim();
        if (StringUtils.isEmpty(ownerAgree)){
            ToastUtil.showToast("请选择业主是否同意签署");
            return;
        }

        // Agreement requires an address, a well-formed email and at least one screenshot, checked
        // in that order, with the first failure shown as a toast.
        if (isAgree){

            String paperAddress = mEifAddress.getContentText().trim();
            if (StringUtils.isEmpty(paperAddress)){
                ToastUtil.showToast("请输入纸板协议邮寄地址");
                return;
            }

            String email = mEifEmail.getContentText().trim();
            if (StringUtils.isEmpty(email)){
                ToastUtil.showToast("请输入业主电子邮件地址");
                return;
            }

            if (!ValidatorUtils.isEmail(email)){
                ToastUtil.showToast("请输入正确的电子邮件地址");
                return;
            }

            List<String> imageList = mEpilImage.getImageList();
            if (imageList.isEmpty()){
                ToastUtil.showToast("请上传与业主的沟通记录截图");
                return;
            }

            // Every screenshot is sent with the same fixed caption; the original file names are
            // not kept.
            List<PostImageBean> images = new ArrayList<>();
            for (String x : imageList) {
                PostImageBean imageBean = new PostImageBean(x,"【沟通记录图片】");
                images.add(imageBean);
            }

            String remark = mEtRemark.getText().toString().trim();

            // Flag "Y" marks agreement, and this payload also carries the address and email for
            // the finance-audit submission.
            String jsonStr = HttpParams.getSaveAgreeSignParam(mDownPDFBean.contractId, mDownPDFBean.agreementId, "Y", remark, paperAddress, email, images);
            showLoading();
            HttpHelper.postJson("/agreement/submitCWAudit", jsonStr, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideLoading();
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) throws JSONException {
                    hideLoading();
                    ResultBean resultBean = GsonUtils.toObject(response, ResultBean.class);
                    // On success the PDF screen opens in "checkDetail" state; this activity is not
                    // finished here, so back navigation returns to the form.
                    if (resultBean.success){
                        mDownPDFBean.agreementState = "checkDetail";
                        UIHelper.showAgreementPDF(mContext, mDownPDFBean);
                    }else {
                        ToastUtil.showToast(resultBean.error);
                    }
                }
            });

        }else {

            // Refusal skips the address and email fields but still needs at least one screenshot.
            List<String> imageList = mEpilImage.getImageList();
            if (imageList.isEmpty()){
                ToastUtil.showToast("请上传与业主的沟通记录截图");
                return;
            }

            List<PostImageBean> images = new ArrayList<>();
            for (String x : imageList) {
                PostImageBean imageBean = new PostImageBean(x,"【沟通记录图片】");
                images.add(imageBean);
            }

            String remark = mEtRemark.getText().toString().trim();

            // Flag "N" payload carries no address or email; a successful save switches the PDF
            // screen to "detail" state.
            String jsonStr = HttpParams.getSaveNotAgreeSignParam(mDownPDFBean.contractId, mDownPDFBean.agreementId, "N", remark, images);
            showLoading();
            HttpHelper.postJson("/agreement/saveSFAgreementComRecord", jsonStr, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    hideLoading();
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) throws JSONException {
                    hideLoading();
                    ResultBean resultBean = GsonUtils.toObject(response, ResultBean.class);
                    if (resultBean.success){
                        mDownPDFBean.agreementState = "detail";
                        UIHelper.showAgreementPDF(mContext, mDownPDFBean);
                    }else {
                        ToastUtil.showToast(resultBean.error);
                    }
                }
            });

        }
    }


    /**
     * 选择图片
     */
    private void showSelectorImage() {
        // Remaining slots out of nine, e.g. 3 images gives 6. With exactly nine images the
        // selector still opens with 0; a negative value only occurs if more than nine images are
        // already shown.
        int maxNum = 9 - mEpilImage.getImageList().size();
        if (maxNum < 0){
            ToastUtil.showToast("maxNum < 0");
            return;
        }
        ImageSelectorFragment imageSelectorFragment = ImageSelectorFragment.newInstance(maxNum);
        imageSelectorFragment.setSelectorImageListener(new ImageSelectorFragment.SelectorImageListener() {
            @Override
            public void setImageUrls(List<String> imageUrls) {
                // The selected URLs are handed straight to the layout, which decides how they
                // combine with the existing images.
                mEpilImage.setImageList(imageUrls);
            }
        });
        imageSelectorFragment.show(getSupportFragmentManager(),ImageSelectorFragment.class.getSimpleName());
    }

    /**
     * 选择业主是否同意签字
     */
    private void showProblem(){
        // Index order matters: which picks the label, and changeView treats only the exact string
        // "同意" as agreement.
        final String[] array = new String[]{"同意","不同意"};
        DialogHelper.getSelectDialog(mContext, "业主是否同意签署", array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = array[which];
                changeView(s);
            }
        }).show();
    }

    /**
     * 根据是否同意切换界面
     */
    private void changeView(String agree){
        mEifOwnerAgree.setContentText(agree);
        // isAgree derives from string equality with the dialog label, so the label here and in
        // showProblem must stay identical.
        isAgree = StringUtils.isEquals("同意", agree);
        // The submit button is made visible here, so it appears once a choice exists, whether
        // picked or loaded.
        mTvSeeRecord.setVisibility(View.VISIBLE);
        if (isAgree){
            mEifEmail.setVisibility(View.VISIBLE);
            mEifAddress.setVisibility(View.VISIBLE);
            mTvSeeRecord.setText("提交财务审核");
        }else {
            mEifEmail.setVisibility(View.GONE);
            mEifAddress.setVisibility(View.GONE);
            mTvSeeRecord.setText("保存不同意记录");
        }
    }

    @Override
    protected void initData() {

        showLoading();
        // Fetches any previously saved record for this agreement so the form can be prefilled; it
        // needs mDownPDFBean, which initView sets.
        HttpHelper.postJson("/agreement/detailSFAgreementComRecord", HttpParams.getContactRecordParam(mDownPDFBean.agreementId), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) throws JSONException {
                hideLoading();
                // The TypeToken makes Gson build data as ContactRecordDetailBean, which the cast
                // below relies on.
                ResultBean resultBean = (ResultBean) GsonUtils.toObject(response,
                        new TypeToken<ResultBean<ContactRecordDetailBean>>() {
                        }.getType());
                if (resultBean.success){
                    setData((ContactRecordDetailBean) resultBean.data);
                }else {
                    ToastUtil.showToast(resultBean.error);
                }
            }
        });

    }

    private void setData(ContactRecordDetailBean detailBean){

        // "Y" maps to agreement, and any other non-empty value to refusal; an empty value leaves
        // the choice unset, the extra fields as laid out and the button untouched.
        if (!StringUtils.isEmpty(detailBean.isAgree)){
            changeView(StringUtils.isEquals("Y", detailBean.isAgree)?"同意":"不同意");
        }
        // Address and email are filled even when the record is a refusal, so the hidden fields
        // keep values that reappear if the user switches to agreement.
        mEifAddress.setContentText(detailBean.paperAddr);
        mEifEmail.setContentText(detailBean.emailAddr);

        List<ContactRecordDetailBean.PicUrlAndNamesBean> picUrlAndNames = detailBean.picUrlAndNames;
        if (picUrlAndNames != null){
            List<String> images = new ArrayList<>();
            for (ContactRecordDetailBean.PicUrlAndNamesBean x : picUrlAndNames) {
                // Only the URLs are kept; saving re-labels every image with the fixed caption.
                images.add(x.fileUrl);
            }
            mEpilImage.setImageList(images);
        }
        mEtRemark.setText(detailBean.remarks);

    }

}
