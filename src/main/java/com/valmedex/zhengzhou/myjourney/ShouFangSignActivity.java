/*
 * Lists house-sign tasks of one fixed type with paging, and on tap routes each item to a screen
 * chosen by its status code. onResume resets pageNum, isRefreshFlg and the list and requests page
 * 1, so the list reloads whenever the screen comes back to the front; onRefresh does the same, and
 * onLoadMore increments pageNum and sets isRefreshFlg. initData posts the request; on success it
 * hands the returned page to the adapter and shows or hides the empty-page text, and on failure it
 * rolls pageNum back. The list field is given to the adapter and is also indexed by onItemClick.
 */
package com.valmedex.zhengzhou.myjourney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.HouseSignAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.GetHoustSignList;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.property.PropertyDeliveryRoomActivity;
import com.valmedex.zhengzhou.sign.ContractDetailActivity;
import com.valmedex.zhengzhou.sign.SignNoAppActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.app.mytask.vo.MyTaskSignRequest;
import org.app.mytask.vo.MyTaskSignVO;

public class ShouFangSignActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private XListView lv_new_order;
	private List<MyTaskSignVO> list = new ArrayList<>();
	private HouseSignAdapter adapter;
	private String nameType;
	private TextView emptyPage;
	private int pageNum = 1;
	/**
	 * True only while a load-more is pending; it keeps the empty-page text hidden when a later
	 * page comes back empty, so rows already shown are not covered. Example: page 2 returns no
	 * data, so only the toast appears.
	 */
	private boolean isRefreshFlg = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_new_order);
		super.onCreate(savedInstanceState);
		initView();
	}

	//初始化界面
	private void initView() {

		TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_title_middle.setText("收房签约 ");
		ImageView iv_title_left = (ImageView) findViewById(R.id.iv_title_left);

		emptyPage = (TextView) findViewById(R.id.emptyPage);
		emptyPage.setText("亲，目前还没有需要签约的合同， 快去开发新房源吧!");
		lv_new_order = (XListView) findViewById(R.id.lv_new_order);
		lv_new_order.setPullLoadEnable(true);
		lv_new_order.setPullRefreshEnable(true);
			// Fixed label passed to the adapter together with the shared list.
			nameType = "收房签约";
			adapter = new HouseSignAdapter(mContext, nameType, list);
			lv_new_order.setAdapter(adapter);
		iv_title_left.setOnClickListener(this);
		lv_new_order.setOnItemClickListener(this);
		lv_new_order.setXListViewListener(this);
	}

	@Override
	protected void addToList() {
		if (app != null) {
			app.addActivity(this);
		}
	}

	@Override
	protected void onResume() {
		// onResume also runs after onCreate on first display, which is why onCreate does not load
		// data itself; returning from a detail screen reloads from page 1.
		list.clear();
		pageNum = 1;
		isRefreshFlg = false;
		initData();
		super.onResume();
	}

	/**
	 * 界面监听的方法
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.iv_title_left:
				this.finish();
				break;
			default:
				break;
		}
	}

	private void initData() {
		MyTaskSignRequest requestBody = new MyTaskSignRequest();

		// 设备信息
		requestBody.setDeviceID(sp.getString("deviceID", ""));
		requestBody.setDeviceType((sp.getString("deviceType", "")));
		requestBody.setToken(sp.getString("token", ""));
		requestBody.setVersion(sp.getString("version", ""));
		// Fixed task type code sent with every request from this screen.
		requestBody.setType("1000400020003");
		// Sent as text, e.g. page 2 becomes "2".
		requestBody.setPageNum(pageNum+"");
		MyHttpRequest.sendNetVoRequest(this, "https://203.0.113.20:20005" + "/api/houseKeeper/mytask/waiting/getMyTaskSignList", JSONObject.toJSONString(requestBody), new MyHttpRequest.MyNetSuccessListener() {
			@Override
			public void onSuccess(String response) {
				// 网络访问成功此处返回服务器端返回的数据
				onFinish();

				LogUtil.e("TAG", "收房签约列表" + response);
				try {
					GetHoustSignList detailBean = JSONObject.parseObject(response, GetHoustSignList.class);
					if (detailBean != null) {
						if (detailBean.success) {
							if (detailBean.data != null && detailBean.data.size() > 0) {
								// Each successful page is passed to the adapter's setData; whether
								// it replaces or appends the shown rows is decided by the adapter.
								adapter.setData(detailBean.data);
								emptyPage.setVisibility(View.GONE);
							} else {
								showToast("没有更多数据了");
								// An empty first page or refresh shows the empty-page text; an
								// empty load-more page leaves it hidden.
								if (!isRefreshFlg) {
									emptyPage.setVisibility(View.VISIBLE);
								}
							}
						} else {
							showToast(detailBean.errorMsg);
						}
					} else {
						showToast("获取数据失败");
					}
				} catch (Exception e) {
					showToast("失败");
					e.printStackTrace();
				}
			}
		}, new MyHttpRequest.MyNetFailListener() {
			@Override
			public void onFail() {
				onFinish();
				// Example: a failed load-more of page 3 returns pageNum to 2 so the next pull
				// retries page 3; page 1 is never decremented.
				if (pageNum > 1) {
					pageNum -= 1;
				}
			}
		});
	}

	private void onFinish() {
		// 停止刷新和加载
		lv_new_order.stopRefresh();
		lv_new_order.stopLoadMore();
		lv_new_order.setRefreshTime(CommonUtils.getCurrentTime(mContext));
	}

	/***
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		pageNum = 1;
		isRefreshFlg = false;
		list.clear();
		initData();
	}

	/***
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		pageNum += 1;
		isRefreshFlg = true;
		initData();
	}

	/***
	 * item点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
		// Position 0 is ignored; a tap at itemPosition 3 reads list index 2.
		if (itemPosition > 0) {
			// 列表头部占用第0项
			int position = itemPosition - 1;
			// Status codes are compared with the constant on the left, so a null code matches
			// nothing; a code that matches no branch leaves the tap with no effect.
			if ("1000100210005".equals(list.get(position).getStatusCode())) {//待拟定合同
				// This status and the next both open PropertyDeliveryRoomActivity with the same
				// extras: sign id, contract id, house id, type "0", hasDelivery false and isTask
				// "Y".
				Intent intent = new Intent(mContext, PropertyDeliveryRoomActivity.class);
				intent.putExtra("id",list.get(position).getSignId());
				intent.putExtra("contractId",list.get(position).getContractId());
				intent.putExtra("houseId", list.get(position).getHouseId());
				intent.putExtra("type", "0");
				intent.putExtra("hasDelivery", false);
				intent.putExtra("isTask", "Y");
				startActivity(intent);
			} else if ("1000100210008".equals(list.get(position).getStatusCode())) {//合同待签约
				//信息补全后，可供签约
				Intent intent = new Intent(mContext, PropertyDeliveryRoomActivity.class);
				intent.putExtra("id",list.get(position).getSignId());
				intent.putExtra("contractId",list.get(position).getContractId());
				intent.putExtra("houseId", list.get(position).getHouseId());
				intent.putExtra("type", "0");
				intent.putExtra("isTask", "Y");
				intent.putExtra("hasDelivery", false);
				startActivity(intent);
			} else if("1000100210007".equals(list.get(position).getStatusCode())){//待维护信息完整度
				// Only the sign id and isOwner true are passed to the contract detail screen.
				Intent intent = new Intent(mContext, ContractDetailActivity.class);
				intent.putExtra("id",list.get(position).getSignId());
				intent.putExtra("isOwner", true);
				startActivity(intent);
			} else if ("1000100210004".equals(list.get(position).getStatusCode())) {
				// When the owner has the app, the tap only shows a waiting toast; otherwise
				// SignNoAppActivity is opened with the owner's name and phone packed into a
				// UserBaseInfo extra.
				if ("Y".equals(list.get(position).getIsHaveApp())) {
					showToast("请等待用户响应");
				} else {
					Intent intent = new Intent(mContext, SignNoAppActivity.class);
					intent.putExtra("type", "0");
					intent.putExtra("id", list.get(position).getSignId());
					intent.putExtra("houseId", list.get(position).getHouseId());
					UserBaseInfo userBaseInfo = new UserBaseInfo();
					userBaseInfo.setOwnerName(list.get(position).getOwnerName());
					userBaseInfo.setOwnerTel(list.get(position).getOwnerPhone());
					intent.putExtra("ownerBaseInfo", userBaseInfo);
					intent.putExtra("contractId",list.get(position).getContractId());
					mContext.startActivity(intent);
				}
			}else if("1000100210006".equals(list.get(position).getStatusCode())){
				// This and the remaining matched statuses open nothing and only show a toast
				// describing the state.
				showToast("请等待用户确认物业交割信息");
			}else if ("1000100210010".equals(list.get(position).getStatusCode())) {
				showToast("该合同已被终止");
			}else if("1000100210009".equals(list.get(position).getStatusCode())){
				showToast("该签约已完成了");
			}else if ("1000100210013".equals(list.get(position).getStatusCode())) {
				showToast("该签约已经超时了");
			}else if("1000100210003".equals(list.get(position).getStatusCode())){
				showToast("该行程已完成了");
			}
		}
	}
}
