/*
 * Shows a contract's existing tracking records and lets the user write and save a new record, with
 * pictures when the caller allows them. initData reads the contract id and type from the launching
 * Intent, shows or hides the picture area, and posts a list request; the records it returns are
 * added to mDataBeans, the list the adapter received in initView. The save button runs checkData,
 * which trims the typed text into mStrContent, and then httpSave posts that text with the contract
 * id, type and current picture list. initData uses views that initView creates, so initView has to
 * run first, and both requests reuse mContractId and mContractType as initData set them.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.adapter.ContractTrackingAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.BaseResultObjectBean;
import com.valmedex.zhengzhou.newversion.bean.ContractTrackingListBean;
import com.valmedex.zhengzhou.newversion.fragment.ImageSelectorFragment;
import com.valmedex.zhengzhou.newversion.interf.OnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.AccountUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.EditPropertyImageLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddContractTrackingActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRvContractTrackingList;
    private EditText mEtContent;
    private TextView mTvCount;
    private EditPropertyImageLayout mEpilImage;
    private Button mBtnSave;
    /**
     * The same list instance is given to the adapter in initView, so records must be added to this
     * object and announced with notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<ContractTrackingListBean.DataBean> mDataBeans = new ArrayList<>();
    private ContractTrackingAdapter mContractTrackingAdapter;
    private String mContractId;
    private String mContractType;
    /**
     * Written only by checkData and read by httpSave, so it holds the trimmed text from the latest
     * save tap.
     */
    private String mStrContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contract_tracking;
    }

    @Override
    protected void initTitle() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);

        TextView centerTitle = findViewById(R.id.tv_title_middle);
        centerTitle.setText("新增追踪记录");

        TextView rightTitle = findViewById(R.id.tv_title_right);
        rightTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mEtContent = findViewById(R.id.et_content);
        mTvCount = findViewById(R.id.tv_count);
        mEpilImage = findViewById(R.id.epil_image);

        mBtnSave = findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(this);

        mRvContractTrackingList = findViewById(R.id.rv_contract_tracking_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContractTrackingList.setLayoutManager(linearLayoutManager);
        mContractTrackingAdapter = new ContractTrackingAdapter(mContext, mDataBeans);
        mRvContractTrackingList.setAdapter(mContractTrackingAdapter);

        // Listeners are attached last because they need the adapter and the views created above.
        initListener();
    }

    private void initListener() {
        mContractTrackingAdapter.setOnItemClickListener(new OnItemClickListener<ContractTrackingListBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ContractTrackingListBean.DataBean dataBean) {
                String contractTrackingId = dataBean.contractTrackingId;
                UIHelper.showContracctTrackingDetails(mContext, contractTrackingId);
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, so typing "ab " shows "3/50" even though
                // checkData later trims it.
                String textCount = s.toString().length() + "/50";
                mTvCount.setText(textCount);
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
            public void showImage(int index, String curUrl) {
                List<String> imageList = mEpilImage.getImageList();
                // The picture list is copied into a new ArrayList before it goes to the viewer,
                // together with the tapped index.
                ArrayList<String> stringList = new ArrayList<>(imageList);
                UIHelper.showLargeImage(mContext, stringList, index, "合同追踪");
            }
        });
    }

    private void showSelectorImage() {
        // Picture slots left are three minus those already shown: with one picture the picker
        // opens allowing 2, and with three it opens allowing 0.
        int maxCount = 3;
        int size = mEpilImage.getImageList().size();
        int maxNum = maxCount - size;

        if (maxNum < 0){
            ToastUtil.showToast("maxNum < 0");
            return;
        }

        ImageSelectorFragment imageSelectorFragment = ImageSelectorFragment.newInstance(maxNum);
        imageSelectorFragment.setSelectorImageListener(new ImageSelectorFragment.SelectorImageListener() {
            @Override
            public void setImageUrls(List<String> imageUrls) {
                mEpilImage.setImageList(imageUrls);
            }
        });
        imageSelectorFragment.show(getSupportFragmentManager(), ImageSelectorFragment.class.getSimpleName());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mContractId = intent.getStringExtra("contractId");
        mContractType = intent.getStringExtra("contractType");

        // Defaults to false, so the picture area stays hidden unless the caller passes true.
        boolean trackCanUploadPicture = intent.getBooleanExtra("trackCanUploadPicture", false);
        if (trackCanUploadPicture){
            mEpilImage.setVisibility(View.VISIBLE);
        } else {
            mEpilImage.setVisibility(View.GONE);
        }

        // Runs after the ids above are read, because the request parameters are built from them.
        getHttpContractTrackingData();
    }

    private void getHttpContractTrackingData() {
        // Both callbacks hide the loading indicator, so it goes away whether the request fails or
        // returns.
        showLoading();
        String url = "/cfContract/cfContractWork/appWorkContractTrackingList";
        HttpHelper.postJson(url, HttpParams.getContractTrackingParam(mContractId, mContractType), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                ContractTrackingListBean contractTrackingListBean = GsonUtils.toObject(response, ContractTrackingListBean.class);
                List<ContractTrackingListBean.DataBean> data = contractTrackingListBean.data;
                // A null or empty list hides the list view instead of showing an empty one;
                // otherwise the records are appended to mDataBeans, which in the shown code is
                // loaded only from initData.
                if (data != null && !data.isEmpty()) {
                    mRvContractTrackingList.setVisibility(View.VISIBLE);
                    mDataBeans.addAll(data);
                    mContractTrackingAdapter.notifyDataSetChanged();
                } else {
                    mRvContractTrackingList.setVisibility(View.GONE);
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
            case R.id.btn_save:
                // checkData runs before the fast-click test, so mStrContent is refreshed even when
                // the tap is then turned away with the hint toast and nothing is sent.
                if (checkData()) {
                    if (AccountUtils.isFastClick()) {
                        ToastUtil.showCenterToast(getString(R.string.double_click_hint));
                    } else {
                        httpSave();
                    }
                }
                break;
        }
    }

    /**
     * Sends mStrContent as checkData left it, so this must only be called after checkData returns
     * true. A refused save shows its error and keeps the screen; a saved one closes it.
     */
    private void httpSave() {
        // The picture list is read when the request is built, so it includes every picture chosen
        // up to the tap.
        List<String> imageList = mEpilImage.getImageList();
        showLoading();
        String url = "/cfContract/cfContractWork/appWorkContractTrackingSave";
        HttpHelper.postJson(url, HttpParams.getSaveContractTrackingParam(mContractId, mContractType, mStrContent, imageList), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseResultObjectBean resultObjectBean = GsonUtils.toObject(response, BaseResultObjectBean.class);
                if (!resultObjectBean.success) {
                    ToastUtil.showToast(resultObjectBean.error);
                    return;
                }
                finish();
            }
        });
    }

    private boolean checkData() {
        // Trimming makes text that is only spaces count as empty and be refused, and the trimmed
        // text is what httpSave sends.
        mStrContent = mEtContent.getText().toString().trim();

        if (StringUtils.isEmpty(mStrContent)) {
            ToastUtil.showToast("请输入追踪记录");
            return false;
        }
        return true;
    }
}
