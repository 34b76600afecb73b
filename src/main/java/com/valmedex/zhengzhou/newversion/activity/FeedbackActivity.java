/*
 * Collects a dispute report and posts it to the server. initData loads the selectable dispute
 * types, and each type carries its own list of dispute properties. showProblem and
 * showProblemNatures turn those lists into pick dialogs and build name-to-code maps, which
 * saveData later uses to turn the displayed names back into codes. House, contract and record
 * codes come from the launching intent or, for the "maintain" node, from the loaded data, and a
 * field that receives a code is locked. Picked image URLs and video URLs are joined into one
 * semicolon-separated attachments value sent with the form.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gallera.mylibrary.util.DialogHelper;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.FeedbackBean;
import com.valmedex.zhengzhou.newversion.bean.ResultBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.fragment.ImageSelectorFragment;
import com.valmedex.zhengzhou.newversion.fragment.VideoSelectorFragment;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.EditItemFeedback;
import com.valmedex.zhengzhou.newversion.widght.EditPropertyImageLayout;
import com.valmedex.zhengzhou.newversion.widght.EditVideoLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 问题反馈
 */

public class FeedbackActivity extends BaseActivity {

    private EditItemFeedback eifProblemType;
    private EditItemFeedback eifHouseCode;
    private EditItemFeedback eifContractCode;
    private EditItemFeedback eifInfoCode;
    private EditItemFeedback eifProblemNature;
    private EditText etProblemContent;
    private EditPropertyImageLayout epilImage;
    private EditVideoLayout evlVideo;
    /**
     * Dispute types from the load response. Null until initData succeeds, and showProblem does
     * nothing while it is null.
     */
    private List<FeedbackBean.DisputedTypeBean> disputedType;
    /**
     * Maps a property display name to its code. Rebuilt each time the property dialog opens, and
     * saveData looks up the chosen name here.
     */
    private ArrayMap<String, String> problemNatureMap;
    /**
     * Node read from the FROM extra. Sent as addNode in both requests, and compared with
     * "maintain" once the load returns.
     */
    private String mAddNode;
    /**
     * Maps a dispute type display name to its type code. Rebuilt each time the type dialog opens.
     */
    private ArrayMap<String, String> disputedTypeCodeMap;
    /**
     * Properties of the currently chosen dispute type. Null until a type is picked, and while null
     * the property dialog refuses to open.
     */
    private List<FeedbackBean.ProblemNature> problemNatures;
    /**
     * Record code from the REPAIR_CODE extra. Shown locked in the info field and sent with the
     * load request.
     */
    private String mRepairCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initTitle() {
        View ivLeft = findViewById(R.id.iv_title_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_middle);
        tvTitle.setText("问题反馈");

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String houseCode = intent.getStringExtra("houseCode");
        String contractCode = intent.getStringExtra("contract");
        mRepairCode = intent.getStringExtra(Constants.REPAIR_CODE);
        mAddNode = intent.getStringExtra(Constants.FROM);

        eifProblemType = (EditItemFeedback) findViewById(R.id.eif_problem_type);
        eifHouseCode = (EditItemFeedback) findViewById(R.id.eif_house_code);
        eifContractCode = (EditItemFeedback) findViewById(R.id.eif_contract_code);
        eifInfoCode = (EditItemFeedback) findViewById(R.id.eif_info_code);
        eifProblemNature = (EditItemFeedback) findViewById(R.id.eif_problem_nature);
        etProblemContent = (EditText) findViewById(R.id.et_problem_content);
        // 内容可滚动时禁止父控件拦截触摸事件
        etProblemContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The disallow request is dropped again on ACTION_UP so the parent can scroll on
                // the next gesture. Returning false leaves the EditText to handle the event as
                // usual.
                if (v.getId() == R.id.et_problem_content) {
                    if (canVerticalScroll(etProblemContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        epilImage = (EditPropertyImageLayout) findViewById(R.id.epil_image);
        evlVideo = (EditVideoLayout) findViewById(R.id.evl_video);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        // A passed house code locks the field. Without one, the field stays editable so the user
        // can type the code, and the empty or null value is still written into it.
        if (!StringUtils.isEmpty(houseCode)) {
            eifHouseCode.setContentText(houseCode);
            eifHouseCode.setContentEnabled(false);
        } else {
            eifHouseCode.setContentText(houseCode);
            eifHouseCode.setContentEnabled(true);
        }
        // Contract and record codes are locked only when supplied; otherwise these fields are not
        // touched here.
        if (!StringUtils.isEmpty(contractCode)) {
            eifContractCode.setContentText(contractCode);
            eifContractCode.setContentEnabled(false);
        }

        if (!StringUtils.isEmpty(mRepairCode)) {
            eifInfoCode.setContentText(mRepairCode);
            eifInfoCode.setContentEnabled(false);
        }

        eifProblemType.setOnItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProblem();
            }
        });

        eifProblemNature.setOnItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProblemNatures();
            }
        });

        epilImage.setEditPropertyImageListener(new EditPropertyImageLayout.EditPropertyImageListener() {
            @Override
            public void addImageListener() {
                showSelectorImage();
            }
        });
        evlVideo.setEditVideoListener(new EditVideoLayout.EditVideoListener() {
            @Override
            public void addVideoListener() {

                showVideos();
            }
        });
        // 图片查看器
        epilImage.setShowImageListener(new EditPropertyImageLayout.ShowImageListener() {
            @Override
            public void showImage(int position, String url) {
                // The viewer gets its own ArrayList copy of the current image list and opens at
                // the tapped position.
                List<String> imageList = epilImage.getImageList();
                ArrayList<String> arrayList = new ArrayList<>(imageList);
                UIHelper.showLargeImage(mContext, arrayList, position, "问题反馈");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Reports whether the text overflows its box, comparing the laid-out text height with the view
     * height minus top and bottom compound padding. getLayout() is read directly, so this is only
     * called from touch events, after layout.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The content exactly fills the visible area, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 500 px in a 300 px view padded 20 px top and bottom gives 500 - 260 =
        // 240, and at scrollY 0 the test 0 < 239 holds. If the text is shorter than the view the
        // difference is negative, and at scrollY 0 both tests fail.
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * Validates type, property and content in that order, stopping with a toast at the first one
     * missing. It then sends the codes, the three screen codes and the attachments as one JSON
     * body.
     */
    private void saveData() {
        String problemType = eifProblemType.getContentText();
        if (StringUtils.isEmpty(problemType)) {
            ToastUtil.showToast("请选择争议类型");
            return;
        }
        // The displayed type name is the key that showProblem's dialog wrote into both the field
        // and this map.
        String disputedTypeCode = disputedTypeCodeMap.get(problemType);

        String problemNature = eifProblemNature.getContentText();
        if (StringUtils.isEmpty(problemNature)) {
            ToastUtil.showToast("请选择争议性质");
            return;
        }

        String problemContent = etProblemContent.getText().toString().trim();
        if (StringUtils.isEmpty(problemContent)) {
            ToastUtil.showToast("请输入争议内容");
            return;
        }
        String disputePropertyCode = problemNatureMap.get(problemNature);
        Map<String, String> paramMap = HttpParams.getParamMap();
        paramMap.put("addNode", mAddNode);
        paramMap.put("disputedType", disputedTypeCode);
        // These three values are read from the screen as they stand, whether they are locked or
        // were typed by the user.
        paramMap.put("objectCode", eifInfoCode.getContentText());
        paramMap.put("contractCode", eifContractCode.getContentText());
        paramMap.put("houseCode", eifHouseCode.getContentText());
        paramMap.put("disputeProperty", disputePropertyCode);
        paramMap.put("disputeContent", problemContent);
        List<String> imageList = epilImage.getImageList();
        // Stays empty when there are no images, and also stays empty if the join throws, since the
        // exception is only printed.
        String attachments = "";
        if (!imageList.isEmpty()) {
            try {
                attachments = StringUtils.getJointStr(imageList, ";");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 视频信息
        List<VideoSelectorFragment.VideoBean> videoList = evlVideo.getVideoList();
        if (!videoList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (VideoSelectorFragment.VideoBean videoBean : videoList) {
                stringBuilder.append(videoBean.videoUrl)
                        .append(";");
            }
            String resultUrl = stringBuilder.toString();
            // Drops the trailing separator added by the loop. For example, videos v1 and v2 give
            // "v1;v2;", which becomes "v1;v2".
            resultUrl = resultUrl.substring(0, resultUrl.length() - 1);
            // The separator is added only when image URLs come first. Images "a;b" with video "v1"
            // give "a;b;v1", and no images give just "v1".
            attachments += (attachments.isEmpty() ? "" : ";") + resultUrl;
        }
        paramMap.put("attachments", attachments);
        showLoading();
        HttpHelper.postJson("/houseKeeper/houseManager/saveTsInternalDisputeInfo",
                GsonUtils.toJsonString(paramMap),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On success the activity closes after the toast; otherwise the server's
                        // error text is shown and the form stays open for another try.
                        hideLoading();
                        ResultBean<String> resultBean = GsonUtils.toObject(response,
                                new TypeToken<ResultBean<String>>() {
                                }.getType());

                        if (resultBean.success) {
                            ToastUtil.showToast("反馈成功");
                            finish();
                        } else {
                            ToastUtil.showToast(resultBean.error);
                        }
                    }
                });
    }

    private void showSelectorImage() {
        // The selector may add only as many images as fit under five. With 3 already shown it gets
        // 2.
        int maxNum = 5 - epilImage.getImageList().size();
        if (maxNum < 0) {
            ToastUtil.showToast("maxNum < 0");
            return;
        }
        ImageSelectorFragment imageSelectorFragment = ImageSelectorFragment.newInstance(maxNum);
        imageSelectorFragment.setSelectorImageListener(new ImageSelectorFragment.SelectorImageListener() {
            @Override
            public void setImageUrls(List<String> imageUrls) {
                // The selector's returned URLs are handed to the layout, which then supplies the
                // list read by saveData and the image viewer.
                epilImage.setImageList(imageUrls);
            }
        });

        imageSelectorFragment.show(getSupportFragmentManager(), ImageSelectorFragment.class.getSimpleName());
    }

    /**
     * 显示争议性质列表
     */
    private void showProblemNatures() {
        // Properties depend on the chosen type, so the user is sent back to pick a type first.
        if (problemNatures == null) {
            ToastUtil.showToast("请选择争议类型");
            return;
        }
        final int size = problemNatures.size();
        // The map is rebuilt from the current type's properties, so saveData always resolves names
        // against the last list shown.
        problemNatureMap = new ArrayMap<>();

        final String[] array = new String[size];

        for (int i = 0; i < size; i++) {
            FeedbackBean.ProblemNature problemNature = problemNatures.get(i);
            problemNatureMap.put(problemNature.disputeName, problemNature.disputeCode);
            array[i] = problemNature.disputeName;
        }

        DialogHelper.getSelectDialog(mContext, "争议性质", array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dialog positions match array indices because the array is filled in list order.
                String itemText = array[which];
                eifProblemNature.setContentText(itemText);
            }
        }).show();
    }

    /**
     * 处理争议类型
     */
    private void showProblem() {
        if (disputedType == null) {
            return;
        }

        // Declared as a raw ArrayMap, so the value read in the click handler needs the unchecked
        // cast below.
        final ArrayMap disputedTypeNameMap = new ArrayMap<String, List<FeedbackBean.ProblemNature>>();
        disputedTypeCodeMap = new ArrayMap<>();

        final int size = disputedType.size();
        final String[] array = new String[size];

        for (int i = 0; i < size; i++) {
            FeedbackBean.DisputedTypeBean disputedTypeBean = this.disputedType.get(i);
            disputedTypeNameMap.put(disputedTypeBean.internalDisputeName, disputedTypeBean.disputePropertyList);
            disputedTypeCodeMap.put(disputedTypeBean.internalDisputeName, disputedTypeBean.internalDisputeType);
            array[i] = disputedTypeBean.internalDisputeName;
        }

        DialogHelper.getSelectDialog(mContext, "被争议类型", array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String itemText = array[which];
                eifProblemType.setContentText(itemText);
                List<FeedbackBean.ProblemNature> problemNatures = (List<FeedbackBean.ProblemNature>) disputedTypeNameMap.get(itemText);
                FeedbackActivity.this.problemNatures = problemNatures;
                // Switching types clears the chosen property, because the old name may not exist
                // in the new type's list.
                eifProblemNature.setContentText(null);

            }
        }).show();
    }

    /**
     * 添加视频
     */
    private void showVideos() {
        VideoSelectorFragment fragment = VideoSelectorFragment.newInstance();
        fragment.setSelectorVideoListener(new VideoSelectorFragment.SelectorVideoListener() {
            @Override
            public void setVideoUrl(VideoSelectorFragment.VideoBean videoBean) {
                // Each video picked in the selector fragment is passed on to the video layout,
                // which getVideoList later reads back.
                evlVideo.setVideoUrl(videoBean);
            }
        });

        fragment.show(getSupportFragmentManager(), VideoSelectorFragment.class.getSimpleName());
    }

    @Override
    protected void initData() {
        // Relies on mAddNode and mRepairCode having been read from the intent in initView, since
        // both go into the request parameters.
        showLoading();

        HttpHelper.postJson("/houseKeeper/houseManager/loadAddTsInternalDisputeInfo",
                HttpParams.getFeedbackParam(mAddNode, mRepairCode),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        ResultBean<FeedbackBean> resultBean = GsonUtils.toObject(response,
                                new TypeToken<ResultBean<FeedbackBean>>() {
                                }.getType());

                        if (resultBean.success) {
                            FeedbackBean feedbackBean = resultBean.data;
                            // A successful response with no data body leaves disputedType null, so
                            // the type dialog stays unavailable.
                            if (feedbackBean == null) {
                                ToastUtil.showToast("data:null");
                                return;
                            }
                            disputedType = feedbackBean.disputedType;
                            // For the maintain node, the server's house and contract codes
                            // overwrite and lock the fields, whatever initView put there from the
                            // intent.
                            if (StringUtils.isEquals("maintain",mAddNode)){
                                eifHouseCode.setContentText(feedbackBean.houseCode);
                                eifHouseCode.setContentEnabled(false);
                                eifContractCode.setContentText(feedbackBean.contractCode);
                                eifContractCode.setContentEnabled(false);
                            }
                        } else {
                            ToastUtil.showToast(resultBean.error);
                        }
                    }
                });
    }

}
