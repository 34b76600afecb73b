/*
 * Shows the signed-in user's profile page. onCreateView inflates the layout, reads the stored
 * login role, wires the clickable rows and shows or hides rows by that role. Each onStart fetches
 * the profile over HTTP and fills in the name, level and head picture, so the page is refreshed on
 * each return to it. The parsed result stays in a field and is handed to the profile-edit screen
 * when the header is tapped, while the other rows open their own screens.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseFragment;
import com.valmedex.zhengzhou.bean.MyInfoResult;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.MessageCenterActivity;
import com.valmedex.zhengzhou.newversion.activity.PersonalInfoChangeActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.YiRobGuestActivity;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.CircularImage;

import okhttp3.Call;

import org.json.JSONException;

/**
 * The fragment is the single click listener for all its views, and onClick tells them apart by
 * view id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last parsed profile response. It is null until a response arrives and is overwritten by each
     * response, even one that parses to null.
     */
    private MyInfoResult myInfoResult;
    private CircularImage iv_head_pic;
    private TextView tv_my_name;
    private TextView tv_my_group;
    private RelativeLayout rl_head;
    private RelativeLayout rl_my_house_source;
    private RelativeLayout rl_my_news;
    private RelativeLayout rl_kehu_care;
    /**
     * Role code read once in onCreateView. It is an empty string when nothing is stored, which
     * matches neither branch of selectRloe.
     */
    private String loginRole;
    private ImageView back_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my, null);
        loginRole = SpUtils.getString("loginRole", "");
        initWidget(v);
        // Must run after initWidget, because it changes visibility on the row fields that
        // initWidget assigns.
        selectRloe();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching here instead of in onCreateView reloads the profile every time the fragment
        // starts, such as after coming back from the edit screen.
        getMyInfo();
    }

    /**
     * One code shows the customer-care and messages rows, and seven other codes show only
     * messages. The house-source row is hidden in both cases, and any other value, including
     * empty, keeps the layout's own visibility.
     */
    private void selectRloe() {
        if ("1000400070001".equals(loginRole)) {
            rl_kehu_care.setVisibility(View.VISIBLE);
            rl_my_news.setVisibility(View.VISIBLE);
            rl_my_house_source.setVisibility(View.GONE);
        } else if ("1000400070005".equals(loginRole) ||
                "1000400070002".equals(loginRole) ||
                "1000400070003".equals(loginRole) ||
                "1000400070006".equals(loginRole) ||
                "1000400070007".equals(loginRole) ||
                "1000400070008".equals(loginRole) ||
                "1000400070009".equals(loginRole)
                ) {
            rl_kehu_care.setVisibility(View.GONE);
            rl_my_news.setVisibility(View.VISIBLE);
            rl_my_house_source.setVisibility(View.GONE);
        }

    }

    private void initWidget(View v) {
        back_image = (ImageView) v.findViewById(R.id.back_image);
        // All five clickable views share this fragment as their listener, and onClick only handles
        // these five ids.
        back_image.setOnClickListener(this);
        rl_head = (RelativeLayout) v.findViewById(R.id.rl_head);
        iv_head_pic = (CircularImage) v.findViewById(R.id.iv_head_pic);
        tv_my_name = (TextView) v.findViewById(R.id.tv_my_name);
        tv_my_group = (TextView) v.findViewById(R.id.tv_my_group);
        rl_my_house_source = (RelativeLayout) v.findViewById(R.id.rl_my_house_source);
        rl_my_news = (RelativeLayout) v.findViewById(R.id.rl_my_news);
        rl_kehu_care = (RelativeLayout) v.findViewById(R.id.rl_kehu_care);
        rl_kehu_care.setOnClickListener(this);
        rl_my_house_source.setOnClickListener(this);
        rl_my_news.setOnClickListener(this);
        rl_head.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_image:
                // The back arrow closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.rl_head:// 点击头像
                Intent intent = new Intent(mContext, PersonalInfoChangeActivity.class);
                // Passes the last parsed profile. If the header is tapped before any response has
                // arrived, the extra is null.
                intent.putExtra("myinfo", myInfoResult);
                startActivity(intent);
                break;
            case R.id.rl_my_house_source:
                startActivity(new Intent(mContext, PrivateHouseActivity.class));
                break;
            case R.id.rl_my_news:
                Intent intent2 = new Intent(mContext, MessageCenterActivity.class);
                mContext.startActivity(intent2);
                break;
            case R.id.rl_kehu_care: //点击我关注的客户
                Intent intent1 = new Intent(getActivity(), YiRobGuestActivity.class);
                getActivity().startActivity(intent1);
                break;
        }

    }

    /**
     * 请求我的信息
     */
    private void getMyInfo() {
        // getParamMap supplies the common request parameters, and the result arrives in the
        // callback below.
        HttpHelper.get("/houseKeeper/my/myInfo", HttpHelper.getParamMap(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                // Any exception from parsing or from updating views is only printed, so a
                // malformed body leaves the page as it was.
                try {
                    // The field is assigned before the null check, so a body that parses to null
                    // also clears the profile held for the edit screen.
                    myInfoResult = JSONObject.parseObject(response, MyInfoResult.class);
                    if (myInfoResult == null) {
                        ToastUtil.showToast("未知错误");
                        return;
                    }
                    // Views update only when success is set and data is present. Otherwise the
                    // earlier texts stay and no message is shown.
                    if (myInfoResult.success && myInfoResult.data != null) {
                        tv_my_name.setText(myInfoResult.data.username);
                        tv_my_group.setText(myInfoResult.data.level_num);
                        // A non-empty URL is both displayed and saved under headpicurl. An empty
                        // one skips both, which keeps any earlier saved URL.
                        if (!CommonUtils.isNull(myInfoResult.data.headPic)) {
                            imageLoader.displayImage(myInfoResult.data.headPic, iv_head_pic);
                            SpUtils.putString("headpicurl", myInfoResult.data.headPic);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
