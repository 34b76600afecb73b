/*
 * Shows a paged, pull-to-refresh list of approval history records fetched from the server.
 * onCreate reads the login role and the caller's jumpFlag, initView binds the XListView to an
 * adapter built over dataList, and initData posts one page request whose success callback appends
 * the returned records to dataList and hands the list to the adapter. onRefresh clears dataList
 * and resets pageNum to 1 before requesting, while onLoadMore increments pageNum first. The
 * failure callback steps pageNum back, so the next load-more asks for the same page again. Both
 * callbacks call onFinish to stop the list's refresh and load indicators.
 */
package com.valmedex.zhengzhou.myjourney;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.ShenPiHistoryAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.WaitProjectConfirmBean;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;

import org.app.approval.vo.ApprovalInfoVO;
import org.app.approval.vo.ApprovalListRequest;

/**
 * 审批历史列表界面
 */
public class ShenPiHistoryActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private ImageView iv_title_left;
	private XListView shenpi_history_list;
	private TextView tv_title_middle;
	private ArrayList<ApprovalInfoVO> dataList;
	private ShenPiHistoryAdapter adapter;
	private WaitProjectConfirmBean mDetailData; //服务器返回的实体类
	private String jumpFlag; //是从哪个界面传递过来的
	/**
	 * Page counter sent with every request; it starts at 1 and only onRefresh resets it.
	 */
	private int pageNum = 1;
	private String loginRole;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpi_history);
		// Must be read before initData runs, because initData compares it; an absent value gives
		// "" and so the second list type.
		loginRole = sp.getString("loginRole", "");
		//得到从哪个界面传递过来的
		jumpFlag = getIntent().getStringExtra("jumpFlag");
		initView();
		initData();
	}
	@Override
	protected void addToList() {
	}
	/**
	 * 初始化界面的方法
	 */
	public void initView() {
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
	    dataList = new ArrayList<>();
		shenpi_history_list = (XListView) findViewById(R.id.shenpi_history_list);
		// The adapter receives the same dataList instance and the jumpFlag that also decides the
		// title.
		adapter = new ShenPiHistoryAdapter(ShenPiHistoryActivity.this, dataList,jumpFlag);
		shenpi_history_list.setAdapter(adapter);
		//绑定监听
		iv_title_left.setOnClickListener(this);
		//根据jumpFlag设置页面title
		if (!CommonUtils.isNull(jumpFlag)) {
			if (jumpFlag.equals("1")) {
				tv_title_middle.setText("历史审核");
			} else {
				tv_title_middle.setText("历史申请");
			}
		}
		shenpi_history_list.setXListViewListener(this);
		shenpi_history_list.setPullLoadEnable(true);
		shenpi_history_list.setPullRefreshEnable(true);

	}
	public void initData() {
		ApprovalListRequest requestData = new ApprovalListRequest();
		// 设备信息
		requestData.setDeviceID(sp.getString("deviceID", ""));
		requestData.setDeviceType(sp.getString("deviceType", ""));
		requestData.setToken(sp.getString("token", ""));
		requestData.setVersion(sp.getString("version", ""));
		//设置传递的类型
		if (loginRole.equals("1000400070003")) {
			requestData.setListType("1");
		}else {
			requestData.setListType("2");

		}
		//设置传递的审批类型
		requestData.setApprProcTypes("1000600010047,1000600010048,1000600010001,1000600010003");
		// The page number is sent as text, e.g. page 3 becomes "3".
		requestData.setPageNum(pageNum+"");
		String JOSN= JSONObject.toJSONString(requestData);

		MyHttpRequest.sendNetVoRequest(ShenPiHistoryActivity.this, "https://203.0.113.10:8080/app/api/approval/list",JOSN , new MyHttpRequest.MyNetSuccessListener() {
			@Override
			public void onSuccess(String response) {
				//把刷新和加载关掉
				onFinish();

				LogUtil.e("TAG", "历史审批" + response);
				try {
					mDetailData = JSONObject.parseObject(response, WaitProjectConfirmBean.class);
					if (mDetailData != null) {
						if (mDetailData.success) {
							if (mDetailData.data != null && mDetailData.data.size() > 0) {
								// Records are appended rather than replaced, so load-more pages
								// accumulate; a refresh starts from an empty list only because
								// onRefresh clears it first.
								dataList.addAll(mDetailData.data);
								adapter.setGourp(dataList);

							} else {
								showToast("没有更多数据了");
							}
						} else {
							showToast(mDetailData.errorMsg);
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
				// Example: a load-more moved pageNum from 2 to 3 and failed, so it returns to 2;
				// page 1 is never decremented.
				if (pageNum > 1) {
					pageNum -= 1;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.iv_title_left:
				this.finish();
				break;
		}
	}

	@Override
	public void onRefresh() {
		// The list is emptied before the request returns, so the first page rebuilds it from
		// scratch.
		dataList.clear();
		pageNum = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		pageNum += 1;
		initData();
	}


	private void onFinish() {
		// 停止刷新和加载
		shenpi_history_list.stopRefresh();
		shenpi_history_list.stopLoadMore();
		shenpi_history_list.setRefreshTime(CommonUtils.getCurrentTime(mContext));
	}
}
