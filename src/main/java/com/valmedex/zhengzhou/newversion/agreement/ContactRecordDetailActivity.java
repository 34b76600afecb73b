/*
 * Shows one communication record for an agreement, read-only. initView reads the DownPDFBean from
 * the "data" extra and binds the views. initData posts that bean's agreementId to the
 * record-detail endpoint and parses the JSON reply into ResultBean<ContactRecordDetailBean>.
 * setData then fills in the agree text, the address and email rows, the image strip and the
 * remarks. Tapping an image opens a large-image viewer over all loaded images, starting at the
 * tapped position.
 */
package com.valmedex.zhengzhou.newversion.agreement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.ContactRecordDetailBean;
import com.valmedex.zhengzhou.bean.DownPDFBean;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.ResultBean;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.EditPropertyImageLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class ContactRecordDetailActivity extends BaseActivity {

    private TextView mTvAgree;
    private TextView mTvAddress;
    private TextView mTvEmail;
    private EditPropertyImageLayout mEpmlImage;
    private TextView mTvRemark;
    /**
     * initData builds its request from this bean's agreementId, so the bean must be set before
     * initData runs.
     */
    private DownPDFBean mDownPDFBean;
    /**
     * These rows are made visible only for an agreed record and are never hidden here, so in other
     * cases they keep their layout visibility.
     */
    private View mLlAddress;
    private View mLlEmail;

    @Override
    protected void initTitle() {
        ImageView ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        ivTitleLeft.setOnClickListener(v -> onBackPressed());

        TextView tvTitleMiddle = (TextView) findViewById(R.id.tv_title_middle);
        tvTitleMiddle.setText("查看沟通记录");
    }

    @Override
    protected void initView() {
        mDownPDFBean = getIntent().getParcelableExtra("data");
        mTvAgree = (TextView) findViewById(R.id.tv_agree);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mEpmlImage = (EditPropertyImageLayout) findViewById(R.id.epml_image);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);

        mLlAddress = findViewById(R.id.ll_address);
        mLlEmail = findViewById(R.id.ll_email);

        mEpmlImage.setShowImageListener((postion, url) -> {
            // Copies the layout's current list into an ArrayList, the type showLargeImage takes,
            // so the viewer can page through every image and not just the tapped one.
            ArrayList<String> arrayList = new ArrayList<>(mEpmlImage.getImageList());
            UIHelper.showLargeImage(mContext, arrayList, postion, "图片");
        });
    }

    @Override
    protected void initData() {
        // Both callbacks hide the loader first, so it closes on error as well as on a response.
        showLoading();
        HttpHelper.postJson("/agreement/detailSFAgreementComRecord",
                HttpParams.getContactRecordParam(mDownPDFBean.agreementId), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build data as a ContactRecordDetailBean rather than a generic map.
                        Type type = new TypeToken<ResultBean<ContactRecordDetailBean>>() {
                        }.getType();
                        ResultBean<ContactRecordDetailBean> resultBean = GsonUtils.toObject(response,
                                type);
                        // When success is false, the server's error text is shown as a toast and
                        // the views keep their layout defaults.
                        if (resultBean.success) {
                            ContactRecordDetailBean contactRecordDetail = resultBean.data;
                            setData(contactRecordDetail);
                        } else {
                            ToastUtil.showToast(resultBean.error);
                        }
                    }
                });
    }


    private void setData(ContactRecordDetailBean bean) {
        // Only a value equal to "Y" shows the agreed text and reveals the address and email; every
        // other value takes the else branch.
        if (StringUtils.isEquals("Y", bean.isAgree)) {
            mTvAgree.setText("同意");
            mLlAddress.setVisibility(View.VISIBLE);
            mLlEmail.setVisibility(View.VISIBLE);
            mTvAddress.setText(bean.paperAddr);
            mTvEmail.setText(bean.emailAddr);
        } else {
            mTvAgree.setText("不同意");
        }
        List<String> imageUrlList = new ArrayList<>();
        List<ContactRecordDetailBean.PicUrlAndNamesBean> picUrlAndNames = bean.picUrlAndNames;
        // A null or an empty list hides the image area. Otherwise each fileUrl is added in order,
        // so two pictures give a two-URL list.
        if (picUrlAndNames != null && !picUrlAndNames.isEmpty()) {
            for (ContactRecordDetailBean.PicUrlAndNamesBean picUrlAndNamesBean : picUrlAndNames) {
                imageUrlList.add(picUrlAndNamesBean.fileUrl);
            }
            mEpmlImage.setImageList(imageUrlList);
        } else {
            mEpmlImage.setGoneImage();
        }


        // Remarks are set in every case, whether or not the record was agreed.
        mTvRemark.setText(bean.remarks);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_record_detail;
    }
}
