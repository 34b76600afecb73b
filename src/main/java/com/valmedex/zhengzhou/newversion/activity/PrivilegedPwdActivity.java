/*
 * Shows a form for requesting a privileged lock password on the contract passed in as the
 * "sfContractId" extra. initData posts that id to the applyreason endpoint, and the reply fills
 * two parallel label lists plus two label-to-id maps that back the tenant and reason tag layouts.
 * Tag taps record the chosen room id and reason id. The apply button checks both and then posts
 * them, with coordinates from the Baidu location listener, to applytqpwd. On success a dialog that
 * cannot be cancelled shows the returned text, and closing it finishes the activity.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.PrivilegedPwdBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.LocationUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.RoundDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请特权密码Activity
 */

public class PrivilegedPwdActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_center;
    private ImageView iv_human;
    private ImageView iv_news;
    private TextView tv_right;
    private TagFlowLayout mFlowlayout1;
    private TagFlowLayout mFlowlayout2;
    private Button mAppplyFor;
    // 存放网络请求回来的申请原因和房屋合同
    private List<PrivilegedPwdBean.DataBean.ReasonBean> mReason;
    private List<PrivilegedPwdBean.DataBean.CfContractsBean> mCfContracts;
    // 记录 房屋Id,申请原因的ID
    private int mRoomid;
    /**
     * Set on every tenant tap; it is false when the tapped label has no entry in CfContractsMap,
     * and then the submit check rejects the form even though mRoomid still holds an earlier value.
     */
    private boolean mRoomChosen;//是否已点击有房屋Id的租客
    private String mReasonId;
    private String mSfContractId;
    /**
     * Keyed by the display text, so two reasons with the same text keep only the later id, while
     * mReasonData still lists both labels.
     */
    private LinkedHashMap<String, String> ReasonMap = new LinkedHashMap<>();//申请原因,申请原因Id
    private LinkedHashMap<String, String> CfContractsMap = new LinkedHashMap<>();//房屋租客描述,房屋Id
    private View mTempView1, mTempView2;//临时存放点击的view
    /**
     * Each list index equals the position of its tag in the layout, which lets the tag listeners
     * map a tapped position back to a label and then through the map to an id.
     */
    private List<String> mReasonData = new ArrayList<>();
    private List<String> mCfContractsData = new ArrayList<>();
    private String ClickCfContracts;//点击的申请原因
    //定位
    private double mLongitude;
    /**
     * Both coordinates stay 0.0 until the first non-null location fix arrives.
     */
    private double mLatitude;
    private LocationClient mLocClient;
    private MyLocationListenner mLocListener;

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        //将标题栏的图片设为可点击
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("申请特权密码");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mFlowlayout1 = (TagFlowLayout) findViewById(R.id.tfl_flowlayout1);
        // Keeps at most one tag marked in this layout: the tapped tag is selected and the previous
        // one cleared unless it is the same view, so tapping a selected tag again leaves it
        // selected. The tapped tenant's room id is then looked up by the tag text.
        mFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                view.setSelected(true);
                if (mTempView1 != null) {
                    if (!mTempView1.equals(view)) {
                        mTempView1.setSelected(false);
                    }
                }
                mTempView1 = view;
                // Position indexes the list given to this layout's adapter. Labels built from the
                // tenant name alone were never put in the map, so they yield null here.
                String roomId = CfContractsMap.get(mCfContractsData.get(position));
                if (roomId != null) {
                    mRoomid = Integer.parseInt(roomId);
                }
                mRoomChosen = roomId != null;
                return true;
            }
        });
        mFlowlayout2 = (TagFlowLayout) findViewById(R.id.tfl_flowlayout2);
        mFlowlayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same one-selection rule as the tenant layout, tracked with mTempView2.
                view.setSelected(true);
                if (mTempView2 != null) {
                    if (!mTempView2.equals(view)) {
                        mTempView2.setSelected(false);
                    }
                }
                mTempView2 = view;

                ClickCfContracts = mReasonData.get(position);
                // The reason text is resolved to its id through ReasonMap, so the id belongs to
                // the last reason that had this text.
                mReasonId = ReasonMap.get(ClickCfContracts);
                return true;
            }
        });
        mAppplyFor = (Button) findViewById(R.id.bt_appply_for);
        mAppplyFor.setOnClickListener(this);
        //定位
        mLocListener = new MyLocationListenner();
        // The returned client is kept so the listener can stop it after the first fix and
        // onDestroy can unregister the listener.
        mLocClient = LocationUtils.getLocation(this,null, mLocListener);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Read once here and reused unchanged as sfContractId in the submit request.
        mSfContractId = intent.getStringExtra("sfContractId");

        getPrivilegedPwd(mSfContractId);
    }

    /**
     * 申请原因网络请求
     */
    private void getPrivilegedPwd(final String sfContractId) {
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("type", "0");
        paramMap.put("sfContractId", sfContractId);
        HttpHelper.postJson("/work/applyLockPwdAction/applyreason", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                PrivilegedPwdBean bean = GsonUtils.toObject(response, PrivilegedPwdBean.class);
                // Each of the two lists in data is read only when it is non-null, so a reply that
                // lacks one still shows the other layout.
                if (bean.success) {
                    if (bean.data.reason != null) {
                        mReason = bean.data.reason;
                        // Entries are appended without clearing the lists first; initData is the
                        // only caller, so the lists are filled once.
                        for (int i = 0; i < mReason.size(); i++) {
                            String reason = mReason.get(i).reason;//申请原因
                            String reasonId = mReason.get(i).reasonId;//申请原因Id
                            mReasonData.add(reason);
                            ReasonMap.put(reason, reasonId);
                        }
                    }
                    if (bean.data.cfContracts != null) {
                        mCfContracts = bean.data.cfContracts;
                        for (int i = 0; i < mCfContracts.size(); i++) {
                            String roomOrder = mCfContracts.get(i).roomOrder;//房屋
                            String roomName = mCfContracts.get(i).roomName;//楼栋单元室
                            String tenantName = mCfContracts.get(i).tenantName;//租客名 扩展
                            // mRoomid is overwritten on each pass, so after the loop it holds the
                            // roomId of the last contract until a tenant tag is tapped.
                            mRoomid = mCfContracts.get(i).roomId;
                            if (!TextUtils.isEmpty(roomName) && !TextUtils.isEmpty(mRoomid + "")) {
                                // For example, roomOrder "R3", roomName "B1-U2-301" and tenantName
                                // "T" give the label "R3 B1-U2-301:T", which maps to that
                                // contract's roomId as a string.
                                String CfContracts = roomOrder + " " + roomName + ":" + tenantName;
                                mCfContractsData.add(CfContracts);
                                CfContractsMap.put(CfContracts, mRoomid + "");
                            } else {
                                // With an empty roomName, only the tenant name is shown and no map
                                // entry is made, so tapping this tag leaves mRoomChosen false.
                                mCfContractsData.add(tenantName);
                            }
                        }
                    }
                    // Both adapters are built only after the lists are filled; a failed reply
                    // leaves both layouts empty.
                    setTagFlowLayout(mReasonData, mCfContractsData);
                } else {
                    ToastUtil.showToast(bean.error);
                }
            }
        });
    }

    private void setTagFlowLayout(final List<String> reasons, final List<String> mLists) {
        // The tenant labels go to the first layout and the reasons to the second, which is the
        // reverse of the parameter order.
        mFlowlayout1.setAdapter(new TagAdapter<String>(mLists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with attachToRoot false only borrows the layout's parameters;
                // TagFlowLayout adds the returned view itself.
                TextView mPatrol = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_flowlayout, mFlowlayout1, false);
                mPatrol.setText(s);
                return mPatrol;
            }
        });
        mFlowlayout2.setAdapter(new TagAdapter<String>(reasons) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mReasons = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_flowlayout, mFlowlayout2, false);
                mReasons.setText(s);
                return mReasons;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.bt_appply_for:
                // An empty string stands in for the room id when no valid tenant was tapped, so
                // the first check in getCheckHint fails.
                if (getCheckHint(mRoomChosen ? mRoomid + "" : "", mReasonId)) {
                    setSubmitApplyFor();
                }
                break;
        }
    }

    /**
     * 提交前 检查提示是否正确
     */
    private boolean getCheckHint(String roomid, String reasonId) {
        // The tenant is checked before the reason, so when both are missing only the tenant toast
        // appears.
        if (TextUtils.isEmpty(roomid)) {
            ToastUtil.showToast("请选择租客姓名");
            return false;
        } else if (TextUtils.isEmpty(reasonId)) {
            ToastUtil.showToast("请选择申请原因");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提交 申请特权密码
     */
    private void setSubmitApplyFor() {
        // Both callbacks call hideLoading, so the indicator clears on failure as well as on
        // success.
        showLoading();
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("sfContractId", mSfContractId);
        paramMap.put("applyReason", mReasonId);
        if (!TextUtils.isEmpty(mRoomid + "")) {
            paramMap.put("roomId", mRoomid + "");
            // The FRONTDOOR key is always sent as "0" together with roomId.
            paramMap.put(Constants.FRONTDOOR, "0" );
        }
        // The last character of Double's string form is removed, so 113.6254 becomes "113.625".
        // Before any fix, 0.0 is sent as "0.".
        paramMap.put("x", String.valueOf(mLongitude).substring(0, String.valueOf(mLongitude).length() - 1));
        paramMap.put("y", String.valueOf(mLatitude).substring(0, String.valueOf(mLatitude).length() - 1));

        HttpHelper.postJson("/work/applyLockPwdAction/applytqpwd", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                //json 解析
                hideLoading();
                JSONObject jsonObject = new JSONObject(response);
                // optString returns "" for a missing key, so a reply with no success field takes
                // the error dialog branch.
                String success = jsonObject.optString("success");
                String error = jsonObject.optString("error");
                String mResponse = jsonObject.optString("data");
                if (success.equals("true")) {
                    // The raw data string of the reply is shown as the hint text.
                    showHihtDialog(mResponse);
                } else {
                    DialogUtils.getCommitDialog(mContext, error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Hint信息提示Dialog
     */
    private void showHihtDialog(String response) {
        View mView = View.inflate(getApplicationContext(), R.layout.dialog_privileged_pwd_hint, null);
        TextView tv_hint_info = (TextView) mView.findViewById(R.id.tv_hint_info);
        tv_hint_info.setText(response);
        TextView mTvCommit = (TextView) mView.findViewById(R.id.tv_commit);
        final RoundDialog builder = new RoundDialog(this, 250, 180, mView, R.style.DialogTheme);
        // With cancelling off, back and outside taps do nothing, so tv_commit is the only way to
        // close the dialog.
        builder.setCancelable(false);
        builder.show();
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();  //对话框消失（取消）
                //回到上一个Activity
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient is null when LocationUtils returned none; then there is no listener to
        // unregister.
        if(null!=mLocClient){
            mLocClient.unRegisterLocationListener(mLocListener);//注销地图定位监听
        }
    }

    /**
     * 实现百度获取经纬度
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client keeps running, so a later fix can still set the
            // coordinates.
            if (location == null) {
                return;
            }
            mLatitude = location.getLatitude();//得到纬度
            mLongitude = location.getLongitude();//得到经度
            LogUtil.e("纬度：", String.valueOf(mLatitude));
            LogUtil.e("经度：", String.valueOf(mLongitude));
            // Stopping after the first valid fix means the submit sends that first position, not a
            // later one.
            if (mLocClient.isStarted()) {
                mLocClient.stop();//关闭百度地图定位
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privilegedpwd;
    }
}
