/*
 * Shows the detail hub for one house listing. onCreate copies the launching Intent's extras and
 * the stored loginRole into fields, then initView looks up the rows and sets their visibility and
 * titles from those values. onClick turns each row tap into a new screen, forwarding houseId, type
 * and the row titles. The configuration row opens the delivery-order screen only when a contractId
 * is present and settlementStateCW matches a given code. initView must run after every extra is
 * read, because its branches test those fields.
 */
package com.valmedex.zhengzhou.empty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.my.MyOwnerList;
import com.valmedex.zhengzhou.my.MyRenterList;
import com.valmedex.zhengzhou.property.PropertyDeliveryOrderDetailActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;

public class HouseResourceDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_left;//返回

    private RelativeLayout rl_base_info; // 房屋基本信息
    private RelativeLayout rl_owner;// 业主信息
    private RelativeLayout rl_renter; // 租客信息
    private RelativeLayout rl_configuration_info;// 配置信息
    private RelativeLayout rl_history;    // 历史沟通记录
    private TextView tv_title_middle;
    /**
     * These two row headings are relabelled only in initView's selectHouse branch; otherwise they
     * keep the text from the layout.
     */
    private TextView tv_sfxx,tv_cfxx;
    private Intent mIntent;
    private String houseId;
    private String roomsID;
    private String contractId;//合同id
    private String signingState;//签约
    private String taskType;//类型
    private String canDeal;
    private String loginRole;//角色
    /**
     * empty, empty2 and myTag mark how the screen was entered, and the code only ever tests them
     * for null versus non-null, never their contents.
     */
    private String empty;//业主详情进入
    private String whereFrom="";//页面来源
    private String settlementStateCW;//结算状态
    /**
     * tittle0 and tittle1 stay null unless initView's selectHouse branch assigns them, and onClick
     * forwards them as the "tittle" extra either way, so other entry paths pass a null title.
     */
    private String tittle0;//业主信息
    private String tittle1;//租客信息

    private String empty2;//我的业主进入
    private String myTag;//我的租客进入
    private String fmpic;
    private ImageView iv_hource_resource_details;
    private String signingStateName;//跟进状态
    private String ownerName;//业主姓名
    /**
     * Set to "1" by a base-info tap when empty or empty2 is non-null.
     */
    private String fromEmpty;
    private String type;//租客还是业主

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_resource_details);
        // Any extra the caller did not put comes back null, and the visibility and click branches
        // below treat null as "absent".
        houseId = getIntent().getStringExtra("id");
        // Falls back to an empty string when no role is stored, which matches neither role code
        // tested in initView.
        loginRole = sp.getString("loginRole", "");
        myTag = getIntent().getStringExtra("myTag");
        empty=getIntent().getStringExtra("empty");
        empty2=getIntent().getStringExtra("empty2");
        signingState = getIntent().getStringExtra("signingState");
        fmpic = getIntent().getStringExtra("fmpic");
        type = getIntent().getStringExtra("type");
        roomsID = getIntent().getStringExtra("roomsID");
        contractId= getIntent().getStringExtra("contractId");
        taskType= getIntent().getStringExtra("taskType");
        canDeal= getIntent().getStringExtra("canDeal");
        whereFrom = getIntent().getStringExtra("whereFrom");
        signingStateName=getIntent().getStringExtra("signingStateName");
        settlementStateCW = getIntent().getStringExtra("settlementStateCW");
        ownerName=getIntent().getStringExtra("ownerName");
        initView();
    }

    private void initView() {
        iv_hource_resource_details = (ImageView) findViewById(R.id.iv_hource_resource_details);
        rl_base_info = (RelativeLayout) findViewById(R.id.rl_base_info);
        rl_owner = (RelativeLayout) findViewById(R.id.rl_owner);
        rl_renter = (RelativeLayout) findViewById(R.id.rl_renter);
        rl_configuration_info = (RelativeLayout) findViewById(R.id.rl_configuration_info);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);

        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);

        tv_sfxx = (TextView)findViewById(R.id.tv_sfxx);
        tv_cfxx = (TextView)findViewById(R.id.tv_cfxx);

        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("房源详情");

        // The owner row shows for role code 1000400070003, or when only myTag was passed (empty
        // and empty2 both null); e.g. another role with empty="x" hides it.
        if ("1000400070003".equals(loginRole)) {
            rl_owner.setVisibility(View.VISIBLE);
        } else if(empty2==null&&empty==null&&myTag!=null){
            rl_owner.setVisibility(View.VISIBLE);
        } else {
            rl_owner.setVisibility(View.GONE);
        }

        rl_base_info.setOnClickListener(this);
        rl_owner.setOnClickListener(this);
        rl_renter.setOnClickListener(this);
        rl_history.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        rl_configuration_info.setOnClickListener(this);
        // The old bitmap is cleared first; if CommonUtils.isNull reports fmpic as null, a bundled
        // placeholder is shown, otherwise imageLoader loads fmpic into the view.
        iv_hource_resource_details.setImageBitmap(null);
        if (CommonUtils.isNull(fmpic)) {
            iv_hource_resource_details.setImageResource(R.mipmap.details_lease_def);
        } else {
            imageLoader.displayImage(fmpic, iv_hource_resource_details);
        }
        // Constant-first equals keeps a null whereFrom or loginRole from throwing; both must match
        // for the configuration row to be hidden and the titles set.
        if("selectHouse".equals(whereFrom) && "1000400070002".equals(loginRole)){
            rl_configuration_info.setVisibility(View.GONE);
            tittle0="业主信息";
            tittle1="租客信息";
            tv_sfxx.setText("业主信息");
            tv_cfxx.setText(tittle1);
        }
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_renter:
                // The renter list gets the house id under "id", plus the caller's type and tittle1
                // as its title.
                mIntent = new Intent(mContext, MyRenterList.class);
                mIntent.putExtra("id", houseId);
                mIntent.putExtra("type", type);
                mIntent.putExtra("tittle",tittle1);
                startActivity(mIntent);
                break;
            case R.id.rl_owner:
                mIntent = new Intent(mContext, MyOwnerList.class);
                mIntent.putExtra("id", houseId);
                mIntent.putExtra("type", type);
                mIntent.putExtra("tittle",tittle0);
                startActivity(mIntent);
                break;
            case R.id.rl_base_info:
                // This tap only records fromEmpty and opens no screen.
                if(empty!=null||empty2!=null){
                    fromEmpty="1";
                }

                break;
            case R.id.rl_history:
                // 沟通记录
                mIntent = new Intent(mContext, HouseCommunicationActivity.class);
                mIntent.putExtra("houseId", houseId);
                mIntent.putExtra("roomsId", roomsID);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("visibile", "Y");
                startActivity(mIntent);
                break;
            case R.id.rl_configuration_info://配置信息

                // Two gates run in order: with no contractId the toast says the room awaits
                // receipt; with a contractId but settlementStateCW not equal to 1000300270002 the
                // toast says delivery is unfinished; only when both pass does the screen open.
                if(CommonUtils.isNull(contractId)){
                    showToast("该房间是待收房状态，无配置信息");
                }else {
                    if("1000300270002".equals(settlementStateCW)) {
                        mIntent = new Intent(mContext, PropertyDeliveryOrderDetailActivity.class);
                        mIntent.putExtra("settlementStateCW", settlementStateCW);
                        mIntent.putExtra("contractId", contractId);
                        mIntent.putExtra("houseId", houseId);
                        // taskType, not the type field, is sent under "type" here, and hasDelivery
                        // and canFix are false with roomId "0".
                        mIntent.putExtra("type", taskType);
                        mIntent.putExtra("whereFrom", "peizhixinxi");
                        mIntent.putExtra("hasDelivery", false);
                        mIntent.putExtra("roomId", "0");
                        mIntent.putExtra("canFix", false);//不可修改配置项
                        startActivity(mIntent);
                    }else{
                        showToast("该房源尚未完成物业交割，请稍等!");
                    }
                }
                break;
        }
    }
}
