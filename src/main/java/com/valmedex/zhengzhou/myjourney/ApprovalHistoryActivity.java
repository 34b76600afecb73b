/*
 * Lists the approval steps of one process, one text line per step. onCreate lets the parent set up
 * the list, then posts the processId extra together with the device and login values kept in
 * shared preferences. Each returned record becomes a line of apply time, applicant and status,
 * appended to the parent's lines.
 */
package com.valmedex.zhengzhou.myjourney;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.base.InfoListActivity;
import com.valmedex.zhengzhou.bean.WaitProjectConfirmBean;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.MyHttpRequest;

import org.app.approval.vo.ApprovalInfoVO;

/**
 * 审批流程进度：按 extra "processId" 查询审批记录，逐条显示时间、发起人和审核状态
 */
public class ApprovalHistoryActivity extends InfoListActivity {

	@Override
	protected String getTitleText() {
		return "流程进度";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getIntent().getStringExtra("processId"));
	}

	private void initData(String processId) {
		JSONObject request = new JSONObject();
		// Missing preference values are sent as empty strings rather than being left out.
		request.put("deviceID", sp.getString("deviceID", ""));
		request.put("deviceType", sp.getString("deviceType", ""));
		request.put("token", sp.getString("token", ""));
		request.put("version", sp.getString("version", ""));
		request.put("processId", processId);
		MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.10:8080/app/api/approval/list", request.toJSONString(), new MyHttpRequest.MyNetSuccessListener() {
			@Override
			public void onSuccess(String response) {
				WaitProjectConfirmBean result = JSONObject.parseObject(response, WaitProjectConfirmBean.class);
				// Three failure cases each end in a toast: a null parse result, success false with
				// the server message, or an empty data list.
				if (result == null) {
					showToast("获取数据失败");
				} else if (!result.success) {
					showToast(result.errorMsg);
				} else if (result.data == null || result.data.size() == 0) {
					showToast("没有更多数据了");
				} else {
					for (ApprovalInfoVO vo : result.data) {
						lines.add((CommonUtils.isNull(vo.getApplyTime()) ? "" : vo.getApplyTime()) + "  "
								+ (CommonUtils.isNull(vo.getApplyUserName()) ? "" : vo.getApplyUserName()) + "  "
								+ getStatus(vo.getProcessState(), vo.getCurrentTask()));
					}
					// The new lines show only after the adapter is notified.
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 当前任务名优先，否则按流程状态显示
	 */
	private String getStatus(String processState, String currentTask) {
		// A named current task wins; otherwise one of four process-state codes picks a pass, fail,
		// in-review or revoked label, and any other state gives an empty string.
		if (!CommonUtils.isNull(currentTask)) {
			return currentTask;
		} else if ("1000600020001".equals(processState)) {
			return "通过";
		} else if ("1000600020002".equals(processState)) {
			return "未通过";
		} else if ("1000600020003".equals(processState)) {
			return "审核中";
		} else if ("1000600020004".equals(processState)) {
			return "已撤销";
		}
		return "";
	}

	/**
	 * Left empty, so unlike the other pages this one is never added to the application's activity
	 * list.
	 */
	@Override
	protected void addToList() {
	}
}
