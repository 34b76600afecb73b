/*
 * Shows one contract tracking record: its operator, date, note and any attached images. initData
 * takes the record id from the Intent and posts it to the detail endpoint. GsonUtils parses the
 * response into ContractTrackingDetailsBean, and its data is written into the text views and the
 * read-only image layout. The image layout is hidden when there are no images. Tapping an image
 * opens a large-image viewer over a copy of the layout's current image list, starting at the
 * tapped position.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.ContractTrackingDetailsBean;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.EditPropertyImageLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ContractTrackingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvOperator;
    private TextView mTvOperatorDate;
    private TextView mTvNote;
    private EditPropertyImageLayout mEpilImage;

    @Override
    protected void initTitle() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("追踪记录详情");
        ((TextView) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mTvOperator = (TextView) findViewById(R.id.tv_operator);
        mTvOperatorDate = (TextView) findViewById(R.id.tv_operator_date);
        mTvNote = (TextView) findViewById(R.id.tv_note);
        mEpilImage = (EditPropertyImageLayout) findViewById(R.id.epil_image);
        mEpilImage.setSizeTitleColor(14,mContext.getResources().getColor(R.color.text_666666));
        initListener();
    }

    private void initListener() {
        mEpilImage.setShowImageListener(new EditPropertyImageLayout.ShowImageListener() {
            @Override
            public void showImage(int position, String url) {
                List<String> imageList = mEpilImage.getImageList();
                // The image list is copied into a new ArrayList before it goes to the viewer. The
                // tapped position becomes the viewer's starting index in that copy.
                ArrayList<String> imagePath = new ArrayList<>(imageList);
                UIHelper.showLargeImage(mContext,imagePath,position,"追踪记录详情");
            }
        });
    }

    @Override
    protected void initData() {
       Intent intent = getIntent();
       String contractTrackingId = intent.getStringExtra("contractTrackingId");
        getHttpContractTrackingDetails(contractTrackingId);
    }

    private void getHttpContractTrackingDetails(String contractTrackingId) {
        showLoading();
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkContractTrackingDetail", HttpParams.getContractTrackingDetailsParam(contractTrackingId),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // A failed request shows the exception message as a toast and leaves every
                        // field empty.
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        ContractTrackingDetailsBean contractTrackingDetailsBean = GsonUtils.toObject(response, ContractTrackingDetailsBean.class);
                        ContractTrackingDetailsBean.DataBean data = contractTrackingDetailsBean.data;
                        // A response with no data leaves all fields at their layout defaults, and
                        // the image layout stays visible.
                        if (data != null) {
                            mTvOperator.setText(data.actionUserName);
                            mTvOperatorDate.setText(data.actionDate);
                            mTvNote.setText(data.memo);
                            List<String> imgList = data.imgList;
                            // A null or empty image list hides the whole image block instead of
                            // showing an empty one.
                            if (imgList != null && !imgList.isEmpty()) {
                                mEpilImage.setReadOnlyImageList(data.imgList);
                            } else {
                                mEpilImage.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_tracking_details;
    }
}
