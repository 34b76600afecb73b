/*
 * Shows paged lists of closed deals in two tabs, "SF" (委托) and "CF" (承租), fetched over HTTP and
 * opened into a detail screen on tap. The field type selects the adapter, the request's
 * contractType and the detail screen. pageNum counts requested pages. onRefresh clears the shared
 * list and restarts at page 1, onLoadMore asks for the next page, and both go through initData.
 * Responses append to list in handleResultData, and a detail screen that returns RESULT_OK causes
 * a reload.
 */
package com.valmedex.zhengzhou.empty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.DaelInfoOwnerAdapter;
import com.valmedex.zhengzhou.adapter.DealInfoRenterAdapter;
import com.valmedex.zhengzhou.adapter.HasDealAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.DealInfo;
import com.valmedex.zhengzhou.customerdevelop.SignInfoCFActivity;
import com.valmedex.zhengzhou.housedevelop.ContractInfoActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class DealInfoActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	public static final String CONTRACT_PRINT_CHECK_DBC = "1000200660004";//打印审核-待补充
	public static final String CONTRACT_PRINT_CHECK_DSH = "1000200660001";//打印审核-待审核
	public static final String CONTRACT_PRINT_CHECK_SHWTG = "1000200660003";//打印审核-审核未通过
	public static final String CONTRACT_PRINT_CHECK_SHYTG = "1000200660002";//打印审核-审核已通过
	private RadioButton btn_left,btn_right;
	private ImageView iv_dealInfo_left,iv_dealInfo_right;
	private ImageView iv_title_left;	
	private TextView tv_title_middle;
	private XListView lv_dealinfo;
	private CheckBox ck_isRejected;
	private LinearLayout ll_ck_isRejected;
	
	private DaelInfoOwnerAdapter ownerAdapter;
	private DealInfoRenterAdapter renterAdapter;
	private HasDealAdapter adapter;
	/**
	 * "SF" or "CF". The tab handlers change it, and async callbacks compare against it to drop
	 * replies meant for the other tab.
	 */
	private String type = "SF";
	/**
	 * One list instance shared by every adapter built here. It is cleared and appended to but
	 * never replaced, so adapters stay bound to current data.
	 */
	private List<DealInfo.DealData> list;
	private RadioButton[] radioButtons;
	
	/**
	 * Number of the last page requested. It is 0 after a reset, so the next initData asks for page
	 * 1.
	 */
	private int pageNum;
	private String isRejected = "0";
	private String loginRole;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_info);
		// Read before initView, which uses it to decide whether the rejected filter row is shown.
		loginRole = sp.getString("loginRole", "");
		initView();
		// Runs before initRadioButton, so the first request goes out with the default type "SF"
		// for page 1.
		initData();
		initRadioButton();
	}
	@Override
	protected void addToList() {
		
	}
	/**
	 * 初始化RadioButton的按钮
	 */
	private void initRadioButton() {

		LinearLayout ll_left = (LinearLayout) findViewById(R.id.info_ll_left);
		LinearLayout ll_right = (LinearLayout) findViewById(R.id.info_ll_right);
		// Each button is the first child of its LinearLayout. Its tag (0 or 1) routes the click to
		// letfPress or rightPress.
		radioButtons = new RadioButton[2];
		for (int i = 0; i < radioButtons.length; i++) {
			if (i == 0) {// 第一个Linearlayout有多个子控件，第一个子控件是RadioButton
				radioButtons[i] = (RadioButton) ll_left.getChildAt(0);
			} else {
				radioButtons[i] = (RadioButton) ll_right.getChildAt(0);//第二个Linearlayout有多个子控件，第一个子控件是RadioButton
			}
			radioButtons[i].setTag(i);// 给每一个RadioButton设置标记
			radioButtons[i].setChecked(false);// 设置RadioButton不被选中
			radioButtons[i].setOnClickListener(new View.OnClickListener() {//设置RadioButton点击事件

				@Override
				public void onClick(View v) {
					int currentIndex = (Integer) v.getTag();// 获取选中的RadioButton
															// 的标记

					switch (currentIndex) {
					case 0:
						letfPress();
						break;
					
					case 1:
						rightPress();
						break;
					default:
						break;
					}
				}
			});
		}
		// Only the highlight is set here to match the default "SF" tab. No click is simulated, so
		// no second request is sent.
		radioButtons[0].setChecked(true);
		radioButtons[0].setTextColor(getResources().getColor(R.color.footer_text_color_pressed));
		iv_dealInfo_left.setBackgroundColor(getResources().getColor(R.color.blue));
		iv_dealInfo_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
	}

	private void initView() {
		btn_left = (RadioButton) findViewById(R.id.btn_mycustomer_left);
		btn_left.setText("委托");
		btn_right = (RadioButton) findViewById(R.id.btn_mycustomer_right);
		btn_right.setText("承租");
		iv_dealInfo_left = (ImageView) findViewById(R.id.iv_mycustomer_left);
		iv_dealInfo_right = (ImageView) findViewById(R.id.iv_mycustomer_right);
		tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_title_middle.setText("成交管理");
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		iv_title_left.setOnClickListener(this);
		
		ck_isRejected = (CheckBox) findViewById(R.id.ck_isRejected);
		lv_dealinfo = (XListView) findViewById(R.id.lv_dealinfo);
		ll_ck_isRejected = (LinearLayout) findViewById(R.id.ll_ck_isRejected);
		ll_ck_isRejected.setOnClickListener(this);
		lv_dealinfo.setPullLoadEnable(true);
		lv_dealinfo.setPullRefreshEnable(true);
		lv_dealinfo.setXListViewListener(this);
		list = new ArrayList<DealInfo.DealData>();
		adapter = new HasDealAdapter(mContext, list);
		// Owner adapter shown first, matching the default type.
		ownerAdapter = new DaelInfoOwnerAdapter(mContext, list);
		lv_dealinfo.setAdapter(ownerAdapter);
		// For this role code the rejected filter row is hidden, so the checkbox cannot be toggled
		// from the screen.
		if("1000400070003".equals(loginRole)){//该角色不显示驳回筛选
			ll_ck_isRejected.setVisibility(View.GONE);
		}
		lv_dealinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					//如果是在headView上点击的，不进行操作
					if (position <= 0 || position > list.size())
						return;
					DealInfo.DealData data = list.get(position - 1);
					if(type.equals("SF")){
						Intent intent = new Intent(mContext,ContractInfoActivity.class);//跳到合同信息界面
						intent.putExtra("contractId", data.contractId);
						intent.putExtra("houseId", data.houseId);
						intent.putExtra("customerType", data.customerType);
						intent.putExtra("id", data.id);
						intent.putExtra("printCheckStateId", data.printStatus);
						// Either of these two values sends the detail screen down the print flow.
						if("1011702".equals(data.printStatus)||"1".equals(data.isPrint)){//按打印流程进入
							intent.putExtra("whereFrom", "chengjiaoPrint");
						}else{
							intent.putExtra("whereFrom", "chengjiao");
						}
						intent.putExtra("isPrint", data.isPrint);
						intent.putExtra("cwCheckStatus", data.checkStatus);
						intent.putExtra("contractProcessCode", data.contractProcessCode);
						// Request code 10101 is matched in onActivityResult to reload the list
						// after a successful return.
						startActivityForResult(intent, 10101);
					}else if(type.equals("CF")){
						Intent intent = new Intent(mContext,SignInfoCFActivity.class);
						intent.putExtra("contractId", data.contractId);
						intent.putExtra("last_view", "DealInfoActivity");
						intent.putExtra("houseId", data.houseId);
						intent.putExtra("customerType", data.customerType);
						intent.putExtra("id", data.id);
						intent.putExtra("roomId", data.roomId);// 成交房间id
						intent.putExtra("printCheckStateId", data.printStatus);// 打印状态
						intent.putExtra("isPrint", data.isPrint);// 打印字段
						intent.putExtra("cwCheckStatus", data.checkStatus);// 审核状态
						intent.putExtra("contractProcessCode", data.contractProcessCode);
						startActivityForResult(intent, 10101);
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
		case R.id.ll_ck_isRejected:
			// Tapping the whole row flips the checkbox. onRefresh then resends page 1, and
			// initData reads the new state.
			if(ck_isRejected.isChecked()){
				ck_isRejected.setChecked(false);
			}else{
				ck_isRejected.setChecked(true);
			}
			onRefresh();
			break;
		case R.id.ck_isRejected:
			onRefresh();
			break;
		}
	}	
	private void initData() {
		// The filter is read from the checkbox on every request, so load-more pages use the same
		// filter as the refresh that preceded them.
		if(ck_isRejected.isChecked()){
			isRejected = "1";
		}else{
			isRejected = "0";
		}
		RequestParams params = new RequestParams();
		//设备型号
		String deviceType = sp.getString("deviceType", "");
		params.addQueryStringParameter("deviceType", deviceType);
		//设备标识
		String deviceID = sp.getString("deviceID", "");
		params.addQueryStringParameter("deviceID", deviceID);
		//token
		String token = sp.getString("token", "");
		params.addQueryStringParameter("token", token);
		//版本号
		String version = sp.getString("version", "");
		params.addQueryStringParameter("version", version);
		//页数
		pageNum = pageNum + 1;
		// Captured so the callbacks can tell whether the tab or page changed while the request was
		// in flight.
		final int requestPage = pageNum;
		final String requestType = type;
		params.addQueryStringParameter("pageNum", pageNum + "");
		params.addQueryStringParameter("contractType", type);
		params.addQueryStringParameter("isRejected", isRejected);
		MyHttpRequest.sendNetRequest(this, HttpRequest.HttpMethod.GET, "https://203.0.113.10:20005/api/houseKeeper/agreed/agreedList",
				params, new MyHttpRequest.MySuccessListener() {
					
					@Override
					public void onSuccess(String resultData) {
						onFinish();
						// A reply for a tab the user has since left is ignored. onFinish still
						// runs first, so the pull indicators always stop.
						if(!requestType.equals(type)){
							return;
						}
						LogUtil.e("TAG", "已成交信息==>"+resultData);
						handleResultData(resultData);
					}
				}, new MyHttpRequest.MyFailListener() {
					
					@Override
					public void onFail(HttpException e, String resultData) {
						onFinish();
						// Rolls back only if nothing newer was requested. For example, if page 3
						// fails while pageNum is still 3, pageNum returns to 2 and the next
						// load-more retries page 3.
						if(requestType.equals(type) && pageNum == requestPage){
							pageNum = requestPage - 1;
						}
					}
				});
	}
	/**
	 * 处理返回数据
	 * @param resultData
	 */
	public void handleResultData(String resultData) {
		try{
			DealInfo result = JSONObject.parseObject(resultData, DealInfo.class);
			if(result != null){
				if(result.success){
					
					// An empty or missing data array leaves the list untouched and only shows the
					// no-more-data toast.
					if(result.data!= null&&result.data.size()>0){
						list.addAll(result.data);
						// The adapter is chosen by the current type. Replies for the other type
						// were already filtered out in onSuccess.
						if(this.type.equals("SF")){
							if (list.size() > 0) {
								ownerAdapter.setList(list);
								ownerAdapter.notifyDataSetChanged();
							} else {
								lv_dealinfo.setVisibility(View.GONE);
								ownerAdapter = new DaelInfoOwnerAdapter(mContext, list);
								lv_dealinfo.setAdapter(ownerAdapter);
								lv_dealinfo.setVisibility(View.VISIBLE);
							}
						}else if(this.type.equals("CF")){
							if (list.size() > 0) {
								renterAdapter.setList(list);
								renterAdapter.notifyDataSetChanged();
							} else {
								lv_dealinfo.setVisibility(View.GONE);
								renterAdapter = new DealInfoRenterAdapter(mContext, list);
								lv_dealinfo.setAdapter(renterAdapter);
								lv_dealinfo.setVisibility(View.VISIBLE);
							}
						}
					}else {
						showToast("没有更多数据了");
					}	
				}else{
					
					showToast(result.errorMsg);
				}
			}else{
				showToast("获取数据失败");
			}
		}catch(Exception e){
			showToast("失败");
		}
	}
	@Override
	public void onRefresh() {
		// Resets paging so initData requests page 1.
		pageNum = 0;
		if (list != null) {
			list.clear();
		}
		// Notifies the active adapter right after clearing, so old rows vanish before the new page
		// arrives.
		if ("CF".equals(type)) {
			renterAdapter.notifyDataSetChanged();
		} else {
			ownerAdapter.notifyDataSetChanged();
		}
		initData();
	}
	@Override
	public void onLoadMore() {
		// Just requests pageNum + 1 with the current type and filter.
		initData();

	}
	/**
	 * Called from both callbacks to stop whichever pull indicator is active and stamp the refresh
	 * time.
	 */
	private void onFinish() {
		lv_dealinfo.stopRefresh();
		lv_dealinfo.stopLoadMore();
		lv_dealinfo.setRefreshTime(CommonUtils.getCurrentTime(mContext));
	}
	/**
	 * 委托
	 */
		private void letfPress() {
			type = "SF";
			btn_left.setChecked(true);
			btn_right.setChecked(false);
			btn_left.setTextColor(getResources().getColor(R.color.blue));
			btn_right.setTextColor(getResources().getColor(R.color.black));
			iv_dealInfo_left.setBackgroundColor(getResources().getColor(R.color.blue));
			iv_dealInfo_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
			// A new adapter is bound over the same shared list. onRefresh then clears the list and
			// loads page 1 of "SF".
			ownerAdapter = new DaelInfoOwnerAdapter(mContext, list);
			lv_dealinfo.setAdapter(ownerAdapter);
			//更新数据
			onRefresh();
		}
		
	/**
	 * 承租
	 */
	private void rightPress() {
		type = "CF";
		btn_right.setChecked(true);
		btn_left.setChecked(false);

		btn_right.setTextColor(getResources().getColor(R.color.blue));
		btn_left.setTextColor(getResources().getColor(R.color.black));
		iv_dealInfo_right.setBackgroundColor(getResources().getColor(R.color.blue));
		iv_dealInfo_left.setBackgroundColor(getResources().getColor(R.color.light_gray));
		
		// Binds the renter adapter before onRefresh, because onRefresh notifies renterAdapter when
		// type is "CF".
		renterAdapter = new DealInfoRenterAdapter(mContext, list);
		lv_dealinfo.setAdapter(renterAdapter);
		onRefresh();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//详情页返回成功时，刷新列表
		if(requestCode == 10101 && resultCode == Activity.RESULT_OK){
			if (list != null) {
				list.clear();
				pageNum = 0;
			}
			initData();
		}
	}
}
