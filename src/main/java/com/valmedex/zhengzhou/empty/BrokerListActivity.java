/*
 * Lets the user narrow a list of brokers by a four-level region chain plus an optional name and
 * phone, then shows the server's matches in a list. Each region selector fetches its options from
 * the server: the top level loads regions of one type, and each lower level loads the children of
 * the id picked one level up, so the levels must be chosen in order. Fetched regions land in a
 * shared list whose names feed a pop-up dialog, and a tap there stores that region's id in the
 * field for its level. The search button checks that all four levels are filled, collapses the
 * filter area and posts the ids, phone and encoded name. After that, the button's label switches
 * it to reopening the filter area instead.
 */
package com.valmedex.zhengzhou.empty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.BrokerListAdapter;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.DqRequest;
import com.valmedex.zhengzhou.bean.HumanResourceResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.app.common.vo.GetAllRegionRequest;
import org.app.common.vo.GetChildRegionRequest;
import org.app.common.vo.RegionVO;
import org.app.houseKeeper.vo.GetColleagueListRequest;

public class BrokerListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_left;
    private TextView tv_title_middle;

    private LinearLayout ll_dqRegion;
    private LinearLayout ll_mdRegion;
    private LinearLayout ll_ztRegion;
    private LinearLayout ll_dzRegion;
    private TextView tv_dqRegion;
    private TextView tv_mdRegion;
    private TextView tv_ztRegion;
    private TextView tv_dzRegion;
    private EditText et_houseKeeper_name;
    private EditText et_houseKeeper_phone;
    private TextView tv_search;
    private LinearLayout openLinearLayout;
    private ListView lv_broker_list;
    /**
     * Broker rows shown by the list view. The same instance is handed to the adapter, so clearing
     * or filling it here is what the adapter renders after a notify.
     */
    private List<HumanResourceResult.Data> list;
    private BrokerListAdapter adapter;
    private ProgressDialog listDialog;
    /**
     * Regions from the most recent region fetch, whatever its level. Dialog positions index into
     * it, so it must still hold the list the open dialog was built from when an item is tapped.
     */
    private List<RegionVO> ZDList;
    /**
     * Display names parallel to ZDList, in the same order, rebuilt on each fetch.
     */
    private List<String> nameList;
    /**
     * Region ids picked for each level. They stay null until a pick and are sent as they are in
     * the broker search.
     */
    private String dqId;
    private String ztId;
    private String mdId;
    private String dzId;
    /**
     * Tags passed through the fetch and the dialog so the item-click handler knows which id field
     * to set.
     */
    private String DQTAG = "DQ";
    private String ZTTAG = "ZT";
    private String MDTAG = "MD";
    private String DZTAG = "DZ";
    /**
     * Intent extra handed to the broker adapter; it is null if the starting intent carries no such
     * extra.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_human_resource);
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        ZDList = new ArrayList<>();
        nameList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_middle = findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("经纪人");
        ll_dqRegion = findViewById(R.id.ll_dqRegion);
        ll_mdRegion = findViewById(R.id.ll_mdRegion);
        ll_ztRegion = findViewById(R.id.ll_ztRegion);
        ll_dzRegion = findViewById(R.id.ll_dzRegion);
        tv_dqRegion = findViewById(R.id.tv_dqRegion);
        tv_mdRegion = findViewById(R.id.tv_mdRegion);
        tv_ztRegion = findViewById(R.id.tv_ztRegion);
        tv_dzRegion = findViewById(R.id.tv_dzRegion);
        tv_search = findViewById(R.id.tv_search);
        openLinearLayout = findViewById(R.id.openLinearLayout);
        et_houseKeeper_name = findViewById(R.id.et_houseKeeper_name);
        et_houseKeeper_phone = findViewById(R.id.et_houseKeeper_phone);
        lv_broker_list = findViewById(R.id.lv_broker_list);
        adapter = new BrokerListAdapter(mContext, list, id);
        lv_broker_list.setAdapter(adapter);
        ll_dqRegion.setOnClickListener(this);
        ll_mdRegion.setOnClickListener(this);
        ll_ztRegion.setOnClickListener(this);
        ll_dzRegion.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void addToList() {
        // Registers this activity with app when app exists, and does nothing when it is null.
        if (app != null) {
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_dqRegion:
                // Blanking the lower labels makes both check() and the lower-level guards require
                // fresh picks below the new top-level choice.
                tv_ztRegion.setText("");
                tv_mdRegion.setText("");
                tv_dzRegion.setText("");
                getdqRegion(tv_dqRegion, DQTAG);
                break;
            case R.id.ll_mdRegion:
                // Each lower selector is gated on the label of the level above being non-blank,
                // not on its id. Choosing a store clears only the store-group label below it.
                if (!CommonUtils.isNull(tv_ztRegion.getText().toString().trim())) {
                    tv_dzRegion.setText("");
                    getChildRegion(ztId, tv_mdRegion, MDTAG);
                } else {
                    showToast("请先选择组团");
                }
                break;
            case R.id.ll_ztRegion:
                if (!CommonUtils.isNull(tv_dqRegion.getText().toString().trim())) {
                    tv_mdRegion.setText("");
                    tv_dzRegion.setText("");
                    getChildRegion(dqId, tv_ztRegion, ZTTAG);
                } else {
                    showToast("请先选择大区");
                }
                break;
            case R.id.ll_dzRegion:
                if (!CommonUtils.isNull(tv_mdRegion.getText().toString().trim())) {
                    getChildRegion(mdId, tv_dzRegion, DZTAG);
                } else {
                    showToast("请先选择门店");
                }
                break;
            case R.id.tv_search:
                // The button's own label acts as the mode flag: the search label runs a search,
                // the other label reopens the filters, and any other text does nothing.
                if (tv_search.getText().equals("搜索")) {
                    if (check()) {
                        // Shrinks the filter area to its current height divided by 3.8, truncated
                        // by the int cast; a 760 px area becomes 200 px and a 700 px one becomes
                        // 184 px.
                        openLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (openLinearLayout.getHeight() / 3.8)));
                        // While collapsed, the top two region selectors stop taking clicks and
                        // focus; canClick() restores them when the filters are expanded again.
                        canNotClick();
                        tv_search.setText("展开筛选条件");
                        // Cleared before the request because the success callback appends, so rows
                        // from the previous search would otherwise remain.
                        list.clear();
                        getBrokerList();
                    }

                } else if (tv_search.getText().equals("展开筛选条件")) {
                    openLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    canClick();
                    tv_search.setText("搜索");
                }
                break;
        }
    }

    private void canNotClick() {
        ll_dqRegion.setFocusable(false);
        ll_dqRegion.setClickable(false);
        ll_ztRegion.setFocusable(false);
        ll_ztRegion.setClickable(false);
    }

    private void canClick() {
        ll_dqRegion.setFocusable(true);
        ll_dqRegion.setClickable(true);
        ll_ztRegion.setFocusable(true);
        ll_ztRegion.setClickable(true);

    }

    /*
  获取管家列表
   */
    private void getBrokerList() {
        GetColleagueListRequest request = new GetColleagueListRequest();
        // Each request carries device and session values read from sp under fixed keys, defaulting
        // to empty strings when a key is absent.
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        // Ids come from the dialog picks; the store-group pick is sent as the store id.
        request.setDqRegionId(dqId);
        request.setMdRegionId(mdId);
        request.setZtRegionId(ztId);
        request.setStoreId(dzId);
        request.setMobile(et_houseKeeper_phone.getText().toString().trim());
        try {
            // The name is URL-encoded as UTF-8 before JSON serialisation, so a space becomes a
            // plus sign. Every Java platform must support UTF-8, so the catch is not expected to
            // run; if it did, the user name would stay unset.
            request.setUserName(URLEncoder.encode(et_houseKeeper_name.getText().toString().trim(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String json = JSONObject.toJSONString(request);
        // Only a success listener is passed, so every branch below runs after a reply arrives.
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.1:20005/api/houseKeeper/getColleagueList", json,
                new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.d("TAG", "转单获取管家list" + response);

                        // A blank reply stops here before parsing, which leaves the list as it was
                        // cleared.
                        if (CommonUtils.isNull(response)) {
                            showToast("返回的json为空");
                            return;
                        }
                        HumanResourceResult result = JSONObject.parseObject(response, HumanResourceResult.class);
                        // Every branch refreshes the adapter with the list; on an empty or failed
                        // result that shows the cleared, empty list.
                        if (result.success) {
                            if (result.data != null && result.data.size() > 0) {
                                list.addAll(result.data);
                                adapter.setData(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast("未查询到数据");
                                adapter.setData(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(result.errorMsg);
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /*
   获取所有区域大区
    */
    private void getdqRegion(final TextView tv, final String TAG) {
        // Fetches the top-level regions and, if any come back, opens the picker dialog. The tv and
        // TAG arguments say which label and which id field the pick fills.
        GetAllRegionRequest request = new GetAllRegionRequest();
        request.setRegionType("1");
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        final String json = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.1:20005/api/region/getAllRegion", json,
                new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Both lists are emptied before parsing, so even a failed reply leaves no
                        // regions from an earlier level behind.
                        ZDList.clear();
                        nameList.clear();
                        LogUtil.d("TAG", "大区列表" + response);
                        DqRequest result = JSONObject.parseObject(response, DqRequest.class);
                        if (result != null) {
                            if (result.success) {
                                if (result.data != null && result.data.size() > 0) {
                                    ZDList.addAll(result.data);
                                    // Names are copied in order so that dialog position i names
                                    // ZDList entry i.
                                    for (int i = 0; i < ZDList.size(); i++) {
                                        nameList.add(ZDList.get(i).getRegionName());
                                    }
                                    showListDialog(nameList, tv, TAG);
                                } else {
                                    showToast("没有更多数据了");
                                }
                            } else {
                                showToast(result.errorMsg);
                            }
                        } else {
                            showToast("未查询到数据");
                        }
                    }
                });
    }

    /*
  根据上级区域查询下级
   */
    private void getChildRegion(String ID, final TextView tv, final String TAG) {
        // Follows the same flow as getdqRegion but asks for the children of the given parent id,
        // which is the id stored by the pick one level up.
        GetChildRegionRequest request = new GetChildRegionRequest();
        request.setParentRegionId(ID);
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        final String json = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.1:20005/api/region/getChildRegion", json,
                new MyHttpRequest.MyNetSuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        ZDList.clear();
                        nameList.clear();
                        LogUtil.d("TAG", "子列表" + response);
                        DqRequest result = JSONObject.parseObject(response, DqRequest.class);
                        if (result != null) {
                            if (result.success) {
                                if (result.data != null && result.data.size() > 0) {
                                    ZDList.addAll(result.data);
                                    for (int i = 0; i < ZDList.size(); i++) {
                                        nameList.add(ZDList.get(i).getRegionName());
                                    }
                                    showListDialog(nameList, tv, TAG);
                                } else {
                                    showToast("没有更多数据了");
                                }
                            } else {
                                showToast(result.errorMsg);
                            }
                        } else {
                            showToast("未查询到数据");
                        }
                    }
                });
    }

    /*
   区域弹出选择框
    */
    private void showListDialog(final List<String> list, final TextView tv, final String TAG) {

        // One dialog instance is reused across all pickers; each call swaps in a fresh adapter and
        // click listener.
        if (listDialog == null) {
            listDialog = new ProgressDialog(mContext);
        }
        listDialog.setCanceledOnTouchOutside(true);
        listDialog.show();
        // The layout is installed after show(), and the lv_dialog lookup below relies on that
        // layout being in place.
        listDialog.setContentView(R.layout.items_dialog);
        ListView dialogList = (ListView) listDialog.findViewById(R.id.lv_dialog);
        DialogAdapter listadapter = new DialogAdapter(mContext, list);
        dialogList.setAdapter(listadapter);
        dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here list is the name list parameter, not the broker list field. The position
                // maps to the same index in ZDList because both were filled in order by the last
                // fetch.
                tv.setText(list.get(position));
                // For example, picking the third entry in the group picker (TAG ZT) sets ztId to
                // ZDList.get(2).getRegionId().
                if (DQTAG.equals(TAG)) {
                    dqId = ZDList.get(position).getRegionId();
                } else if (DZTAG.equals(TAG)) {
                    dzId = ZDList.get(position).getRegionId();
                } else if (MDTAG.equals(TAG)) {
                    mdId = ZDList.get(position).getRegionId();
                } else if (ZTTAG.equals(TAG)) {
                    ztId = ZDList.get(position).getRegionId();
                }
                // Closes the dialog after the pick; the checks keep dismiss from running on a
                // dialog that is not showing.
                if (listDialog != null && listDialog.isShowing()) {
                    listDialog.dismiss();
                }

            }
        });
    }

    /*
   非空判断
    */
    private boolean check() {

        // Labels are checked from top to bottom and the first blank one stops the check, so only
        // one toast appears. With the top level and group filled but no store, the store message
        // shows and the search does not start.
        if (CommonUtils.isNull(tv_dqRegion.getText().toString().trim())) {
            showToast("请填写大区");
            return false;
        }
        if (CommonUtils.isNull(tv_ztRegion.getText().toString().trim())) {
            showToast("请填写组团");
            return false;
        }
        if (CommonUtils.isNull(tv_mdRegion.getText().toString().trim())) {
            showToast("请填写门店");
            return false;
        }
        if (CommonUtils.isNull(tv_dzRegion.getText().toString().trim())) {
            showToast("请填写店组");
            return false;
        }
        // Returns true only when all four region labels hold non-blank text; name and phone are
        // optional.
        return true;
    }
}
