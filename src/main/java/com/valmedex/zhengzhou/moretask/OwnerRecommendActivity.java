/*
 * Shows one owner-recommended listing, loaded by the id from the launching intent, and handles
 * contacting that owner and recording the outcome. onCreate binds the views, then getDetailInfo
 * loads the detail and setData fills the screen and stores contact, ownerId and projectId. The
 * call button first asks the server whether contact is allowed and, on success, requests a call to
 * the owner. The string flags isContacted and haveContactResult, both set to "Y", gate the two
 * submit buttons, which post the typed result. Every request carries deviceType, deviceID, token
 * and version from the preferences sp.
 */
package com.valmedex.zhengzhou.moretask;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CallBeanResult;
import com.valmedex.zhengzhou.bean.CallOwnerBean;
import com.valmedex.zhengzhou.bean.CommunicateBean;
import com.valmedex.zhengzhou.bean.Edetail;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.bean.RobEntrusReq;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.utils.MyHttpRequest.MySuccessListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 业主推荐报告
 */
public class OwnerRecommendActivity extends BaseActivity implements OnClickListener {
	private Edetail userInfo;
	boolean hasAccept = false;
	private TextView tv_name, tv_tel, tv_address, tv_style, tv_face_to, tv_price, tv_accept, tv_call, tv_input,
			tv_send_result;
	private EditText et_communication;
	/**
	 * id comes from the intent. contact, ownerId, projectId, isContacted and haveContactResult
	 * come from the server detail in setData, and they stay null until that reply arrives. The two
	 * flags are later set to "Y" locally after a successful contact or save.
	 */
	private String id, contact, ownerId, projectId, isContacted, haveContactResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.owner_recommend);
		initWidget();
		// id must be read before getDetailInfo runs, because that request sends it as the id query
		// parameter. getStringExtra gives null when the extra is missing.
		id = getIntent().getStringExtra("id");

		getDetailInfo();
	}

	@Override
	protected void addToList() {
		if (app != null) {
			app.addActivity(this);
		}
	}

	/**
	 * Looks up the views and sends clicks from the back arrow and the four action texts to this
	 * activity's onClick. The accept text gets its taken label and is left unselected, while the
	 * other three are selected.
	 */
	private void initWidget() {
		ImageView iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_title_middle.setText("业主推荐");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_style = (TextView) findViewById(R.id.tv_style);
		tv_face_to = (TextView) findViewById(R.id.tv_face_to);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_accept = (TextView) findViewById(R.id.tv_accept);
		tv_call = (TextView) findViewById(R.id.tv_call);
		tv_input = (TextView) findViewById(R.id.tv_input);
		et_communication = (EditText) findViewById(R.id.et_communication);
		tv_send_result = (TextView) findViewById(R.id.tv_send_result);
		tv_accept.setText("已抢单");
		tv_call.setSelected(true);
		tv_accept.setSelected(false);
		tv_input.setSelected(true);
		tv_send_result.setSelected(true);
		iv_title_left.setOnClickListener(this);
		tv_call.setOnClickListener(this);
		tv_accept.setOnClickListener(this);
		tv_send_result.setOnClickListener(this);
		tv_input.setOnClickListener(this);

	}

	/**
	 * Loads the detail with a GET request and parses the reply as EntrustDetialResult. setData
	 * runs only when the parse gives a result whose success is true. Otherwise the user sees the
	 * server's errorMsg or a failure toast, and any exception is also shown as a failure toast.
	 */
	private void getDetailInfo() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
		params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
		params.addQueryStringParameter("token", sp.getString("token", ""));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("version", sp.getString("version", ""));
		MyHttpRequest.sendNetRequest(mContext, HttpMethod.GET,
				"https://203.0.113.1:20005/api/houseKeeper/depositDetail", params,
				new MySuccessListener() {
					@Override
					public void onSuccess(String result) {
						try {
							LogUtil.e("TAG", "业主推荐==>" + result);
							EntrustDetialResult re = JSONObject.parseObject(result, EntrustDetialResult.class);
							if (re != null) {
								if (re.success == true) {
									setData(re);
								} else {
									showToast(re.errorMsg);
								}
							} else {
								showToast("获取数据失败");
							}
						} catch (Exception e) {
							showToast("失败");
						}
					}
				});
	}

	/**
	 * A null data only shows a not-found toast and leaves every field unset, so a later call click
	 * reports an empty phone number.
	 */
	protected void setData(EntrustDetialResult re) {
		if (re.data != null) {
			userInfo = re.data;
			haveContactResult = re.data.haveContactResult;
			contact = re.data.contact;
			// Name and phone are filled only when contact is non-empty and exactly 11 characters
			// long; any other length leaves both views as laid out. With an 11-character contact
			// and no ownerName, the name view shows the same masked number as the phone view.
			if (!CommonUtils.isNull(contact)) {
				if (contact.length() == 11) {
					tv_name.setText(
							CommonUtils.isNull(re.data.ownerName)
									? (CommonUtils.jqStr(contact, 0, 3) + "****"
											+ CommonUtils.jqStr(contact, 7, contact.length()))
									: re.data.ownerName);
					tv_tel.setText(CommonUtils.jqStr(contact, 0, 3) + "****"
							+ CommonUtils.jqStr(contact, 7, contact.length()));
				}
			}
			isContacted = re.data.isContacted;
			// An address or layout that still contains the unfilled template text counts as
			// missing. The address is then shown empty and the layout gets the unknown-layout
			// label.
			tv_address.setText(
					CommonUtils.isNull(re.data.address) || re.data.address.contains("号楼单元室") ? "" : re.data.address);
			tv_style.setText(CommonUtils.isNull(re.data.layout) || re.data.layout.contains("室厅厨卫") ? "未知户型"
					: re.data.layout);
			tv_face_to.setText(CommonUtils.isNull(re.data.houseOrientation) ? "" : re.data.houseOrientation);
			tv_price.setText(CommonUtils.isNull(re.data.hopePrice) ? "" : re.data.hopePrice);
			ownerId = re.data.ownerId;
			projectId = re.data.projectId;
		} else {
			showToast("未查询到数据");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.tv_call:
			contactCustomer();
			break;
		case R.id.tv_input: {
			// Needs a prior successful contact. Until a result has been saved, an empty trimmed
			// input stops here with a prompt. Once haveContactResult is "Y", empty input is sent
			// as "". Success then opens the dialog instead of clearing the field.
			if ("Y".equals(isContacted)) {
				if (!"Y".equals(haveContactResult)) {
					if (CommonUtils.isNull(et_communication.getText().toString().trim())) {
						showToast("请输入沟通结果");
						break;
					}
				}
				sendCommunicateResult(true);
			} else {
				showToast("请先拨打电话");
			}
		}
			break;
		case R.id.tv_send_result:// 发送沟通结果
		{
			// This button always needs non-empty text. Its success sets haveContactResult to "Y",
			// which lifts the input button's empty-text check.
			if ("Y".equals(isContacted)) {
				if (!CommonUtils.isNull(et_communication.getText().toString().trim())) {
					sendCommunicateResult(false);
				} else {
					showToast("请输入沟通结果");
				}
			} else {
				showToast("请先拨打电话");
			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the result as one JSON string in the data body parameter, with type "4" and contact as
	 * customId. isShowDialog chooses the success path: true opens showHouseDialog; false records
	 * that a result was saved, clears the field and shows a toast.
	 */
	private void sendCommunicateResult(boolean isShowDialog) {
		CommunicateBean bean = new CommunicateBean();
		bean.customId = contact;
		bean.deviceID = sp.getString("deviceID", "");
		bean.deviceType = sp.getString("deviceType", "");
		bean.id = id;
		bean.token = sp.getString("token", "");
		bean.type = "4";
		bean.version = sp.getString("version", "");
		bean.result = CommonUtils.isNull(et_communication.getText().toString().trim()) ? ""
				: et_communication.getText().toString().trim();
		String data = JSONObject.toJSONString(bean);
		RequestParams params = new RequestParams();
		params.addBodyParameter("data", data);
		MyHttpRequest.sendNetRequest(mContext, HttpMethod.POST,
				"https://203.0.113.1:20005/api/houseKeeper/v1/saveContactResult", params,
				new MySuccessListener() {
					@Override
					public void onSuccess(String result) {
						try {
							EntrustDetialResult re = JSONObject.parseObject(result, EntrustDetialResult.class);
							if (re != null) {
								if (re.success == true) {
									if (isShowDialog) {
										showHouseDialog();
									} else {
										haveContactResult = "Y";
										et_communication.setText("");
										showToast("提交成功");
									}
								} else {
									showToast("提交失败");
								}
							} else {
								showToast("提交失败");
							}
						} catch (Exception e) {
							showToast("提交失败");
						}
					}
				});
	}

	/**
	 * An empty contact stops this before any request is sent. Otherwise it posts a contact check
	 * with type "4". Only a reply reporting success starts callOwner and marks isContacted "Y".
	 */
	private void contactCustomer() {
		if (CommonUtils.isNull(contact)) {
			showToast("电话号码为空");
			return;
		}
		RequestParams params = new RequestParams();
		RobEntrusReq robEntrusReq = new RobEntrusReq();
		robEntrusReq.deviceType = sp.getString("deviceType", "");
		robEntrusReq.deviceID = sp.getString("deviceID", "");
		robEntrusReq.token = sp.getString("token", "");
		robEntrusReq.version = sp.getString("version", "");
		robEntrusReq.id = id;
		robEntrusReq.type = "4";
		String json = JSONObject.toJSONString(robEntrusReq);
		LogUtil.e("TAG", "拨打电话");
		params.addBodyParameter("data", json);
		MyHttpRequest.sendNetRequest(OwnerRecommendActivity.this, HttpMethod.POST,
				"https://203.0.113.1:20005/api/houseKeeper/contact", params, new MySuccessListener() {
					@Override
					public void onSuccess(String result) {
						LogUtil.e("TAG", "是否可以拨打电话==>" + result);
						try {
							EntrustDetialResult re = JSONObject.parseObject(result, EntrustDetialResult.class);
							if (re != null) {
								if (re.success == true) {
									callOwner();
									// This runs right after callOwner's request starts, before its
									// asynchronous reply arrives. So the submit buttons unlock
									// even if the dial later fails.
									isContacted = "Y";
								} else {
									showToast(re.errorMsg);
								}
							} else {
								showToast("拨打失败");
							}
						} catch (Exception e) {
							showToast("拨打失败");
						}
					}
				});
	}

	/**
	 * Asks the server to connect the stored phoneNumber preference to the owner's contact, sending
	 * companyId and houseId empty. Unlike the other posts, this JSON is sent as a query parameter.
	 * Success sets isContacted again and tells the user to wait for the call.
	 */
	private void callOwner() {
		CallOwnerBean bean = new CallOwnerBean();
		bean.fromPhone = sp.getString("phoneNumber", "");
		bean.toPhone = contact;
		bean.token = sp.getString("token", "");
		bean.companyId = "";
		bean.houseId = "";
		bean.deviceType = sp.getString("deviceType", "");
		bean.deviceID = sp.getString("deviceID", "");
		bean.version = sp.getString("version", "");
		String json = JSONObject.toJSONString(bean);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("data", json);
		MyHttpRequest.sendNetRequest(mContext, HttpMethod.POST, "https://203.0.113.1:20005/api/houseKeeper/dail",
				params, new MySuccessListener() {
			@Override
			public void onSuccess(String result) {
				LogUtil.d("TAG", "隐式拨打" + result);
				try {
				CallBeanResult re = JSONObject.parseObject(result, CallBeanResult.class);
				if (re != null) {
					if (re.success == true) {
						isContacted = "Y";
						showToast("拨打成功，请耐心等待接听电话");
					} else {
						showToast(re.errorMsg);
					}
				} else {
					showToast("拨打失败");
				}
				} catch (Exception e) {
					showToast("拨打失败");
				}
			}
		});

	}

	/**
	 * The dialog is shown first, and its content is then replaced by the dialog_saveorsign layout.
	 * The four views are looked up on the dialog, so they come from that layout. Touching outside
	 * cancels the dialog, and the cancel text dismisses it if it is still showing.
	 */
	public void showHouseDialog() {
		final Dialog dialog = new ProgressDialog(mContext);
		View inflate = View.inflate(mContext, R.layout.dialog_saveorsign, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setContentView(inflate);
		TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
		TextView save = (TextView) dialog.findViewById(R.id.tv_dialog_save);
		TextView sign = (TextView) dialog.findViewById(R.id.tv_dialog_sign);
		TextView cancle = (TextView) dialog.findViewById(R.id.tv_dialog_cancle);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

			}
		});

	}

}
