/*
 * Shows the personal center: name, level and avatar are fetched from the my-info endpoint at start
 * and again on every restart, and the entry rows are shown or hidden by the stored login role. A
 * red dot shows the stored isHasMessage flag, which is read once when the view is built. Opening
 * the messages row clears that flag, posts EMessageChange on the default EventBus and hides the
 * dot before starting the message center. The header row passes the last fetched result to the
 * profile edit screen, and each row tap first reports an analytics key through onEvent.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.MyInfoResult;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.event.EMessageChange;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.GlideImageLoader;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.CircularImage;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MineActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_human;
    private ImageView iv_news;
    private TextView tv_center;
    private TextView tv_right;
    /**
     * 个人头像
     */
    private CircularImage iv_head_pic;
    /**
     * 返回按钮
     */
    private ImageView back_image;
    /**
     * 头部部分
     */
    private RelativeLayout rl_head;
    /**
     * 我的姓名
     */
    private TextView tv_my_name;
    /**
     * 我的等级
     */
    private TextView tv_my_group;
    /**
     * 我的房源
     */
    private RelativeLayout rl_my_house_source;
    /**
     * 我的消息
     */
    private RelativeLayout rl_my_news;
    /**
     * Last parsed my-info response. It is null until a response has parsed and is passed on as is
     * when the header row is tapped.
     */
    private MyInfoResult myInfoResult;
    /**
     * 角色标示符
     */
    private String loginRole;
    private RelativeLayout rl_kehu_care;
    private ImageView mDot;
    /**
     * Snapshot of the isHasMessage flag taken in initView. It is not read again on restart, so the
     * dot changes only through the messages row here.
     */
    private boolean mABoolean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initTitle() {
        iv_human = findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = findViewById(R.id.tv_center);
        tv_center.setText("个人中心");
        iv_news = findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mDot = findViewById(R.id.iv_dot);
        mABoolean = SpUtils.getBoolean("isHasMessage", false);
        if (mABoolean){
            mDot.setVisibility(View.VISIBLE);
        }else{
            mDot.setVisibility(View.GONE);
        }

        // Must be read before selectRloe runs, because that method's choices depend on it.
        loginRole = SpUtils.getString("loginRole", "");
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        iv_head_pic = (CircularImage) findViewById(R.id.iv_head_pic);
        tv_my_name = (TextView) findViewById(R.id.tv_my_name);
        tv_my_group = (TextView) findViewById(R.id.tv_my_group);
        rl_my_house_source = (RelativeLayout) findViewById(R.id.rl_my_house_source);
        rl_my_news = (RelativeLayout) findViewById(R.id.rl_my_news);

        rl_kehu_care = (RelativeLayout) findViewById(R.id.rl_kehu_care);
        rl_kehu_care.setOnClickListener(this);

        rl_my_house_source.setOnClickListener(this);
        rl_my_news.setOnClickListener(this);
        rl_head.setOnClickListener(this);

        // Runs after the three rows it toggles have been looked up.
        selectRloe();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches profile data again each time the user returns to this screen.
        getMyInfo();
    }

    @Override
    protected void initData() {
        getMyInfo();
    }

    /**
     * 根据角色标示符设置
     */
    private void selectRloe() {
        // The first code shows all three rows. The seven codes in the next branch show only the
        // messages row. Any other value, including the "" default, leaves the visibility the
        // layout defines.
        if ("1000400070001".equals(loginRole)) {
            rl_kehu_care.setVisibility(View.VISIBLE);
            rl_my_news.setVisibility(View.VISIBLE);
            rl_my_house_source.setVisibility(View.VISIBLE);
        } else if ("1000400070005".equals(loginRole) ||
                "1000400070002".equals(loginRole) ||
                "1000400070003".equals(loginRole) ||
                "1000400070006".equals(loginRole) ||
                "1000400070007".equals(loginRole) ||
                "1000400070008".equals(loginRole) ||
                "1000400070009".equals(loginRole)) {
            rl_kehu_care.setVisibility(View.GONE);
            rl_my_news.setVisibility(View.VISIBLE);
            rl_my_house_source.setVisibility(View.GONE);
        }
    }

    /**
     * 获取个人信息的接口
     */
    private void getMyInfo() {
        Map<String, String> paramMap = HttpHelper.getParamMap();
        // Sends the helper's base parameter map as a GET request.
        HttpHelper.get("/houseKeeper/my/myInfo", paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) throws JSONException {
                try {
                    // fastjson returns null for a null or empty body, which gives the
                    // unknown-error toast. Malformed JSON throws, and the catch below only prints
                    // the stack trace.
                    myInfoResult = JSONObject.parseObject(response, MyInfoResult.class);
                    if (myInfoResult == null) {
                        ToastUtil.showToast("未知错误");
                        return;
                    }
                    // A reply with success false, or with no data, updates nothing and shows no
                    // message.
                    if (myInfoResult.success) {
                        if (myInfoResult.data != null) {
                            tv_my_name.setText(myInfoResult.data.username);
                            tv_my_group.setText(myInfoResult.data.level_num);
                            // The avatar loads only when CommonUtils reports headPic as non-empty,
                            // and its URL is then stored in preferences under headpicurl.
                            if (!CommonUtils.isNull(myInfoResult.data.headPic)) {
                                GlideImageLoader.displayNoBackImage(mContext,myInfoResult.data.headPic,iv_head_pic);
                                SpUtils.putString("headpicurl", myInfoResult.data.headPic);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Declared once so that each case needing an explicit intent can assign it.
        Intent intent ;
        switch (view.getId()) {
            // The back image and the title's left icon both close the screen.
            case R.id.back_image:
                finish();
                break;
            case R.id.iv_human:
                finish();
                break;
            case R.id.rl_head:
                onEvent(mContext,"a_hp_psnl_mpp");
                intent = new Intent(mContext, PersonalInfoChangeActivity.class);
                // Hands over whatever myInfoResult holds at tap time, which is null if the info
                // request has not yet succeeded.
                intent.putExtra("myinfo", myInfoResult);
                startActivity(intent);
                break;

            case R.id.rl_kehu_care:
                onEvent(mContext,"a_hp_psnl_mcfa");
                 startActivity(new Intent(this , YiRobGuestActivity.class));
                break;

            case R.id.rl_my_house_source:
                onEvent(mContext,"a_hp_psnl_privh");
                startActivity(new Intent(mContext, PrivateHouseActivity.class));
                break;

            case R.id.rl_my_news:
                onEvent(mContext,"a_hp_psnl_mms");
                // The flag is removed and EMessageChange is posted before the dot is hidden and
                // the message center opens, so EventBus subscribers and this screen agree that the
                // messages were seen.
                SpUtils.remove("isHasMessage");
                EventBus.getDefault().post(new EMessageChange());
                mDot.setVisibility(View.GONE);
                intent = new Intent(mContext, MessageCenterActivity.class);
                mContext.startActivity(intent);
                break;

        }
    }
}
