/*
 * Shows the details of a listing entrusted by an owner that the agent has already taken, and lets
 * the agent call the owner or go on to enter the house. onCreate reads the id from the launching
 * Intent, binds the views, then calls getDetailInfo. Its callback fills the screen through setData
 * and, when data came back, calls getDictInfo, which turns the comma-separated facility ids into
 * names. The call button checks with the server before it dials, and the input button opens a
 * dialog that hands the loaded owner and house data to AddNewHouseActivity. setData stores
 * detialResult, ownerInfo, contact and the ids in fields, and the click handlers read them later.
 */
package com.valmedex.zhengzhou.my;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CallBeanResult;
import com.valmedex.zhengzhou.bean.CallOwnerBean;
import com.valmedex.zhengzhou.bean.DictInfoBean;
import com.valmedex.zhengzhou.bean.Edetail;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.bean.RobEntrusReq;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.newversion.activity.AddNewHouseActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.utils.MyHttpRequest.MyNetSuccessListener;
import com.valmedex.zhengzhou.utils.MyHttpRequest.MySuccessListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.app.common.dto.AppBaseRequest;
import org.app.followup.vo.DictTypeVO;

/**
 * 已抢单，委托详情
 */
public class EntrustDetailForMyActivity extends BaseActivity implements
		OnClickListener {
	private ImageView iv_title_left;
	private TextView tv_name;
	private TextView tv_tel;
	private TextView tv_address;
	private TextView tv_accept;
	private TextView tv_call;
	private LinearLayout ll_btn;
	private TextView tv_send_result;
	private TextView tv_input;
	private EditText et_communication;
	/**
	 * Set by the getDetailInfo callback and read later by getDictInfo and by the dialog handlers,
	 * so it stays null until the first response parses.
	 */
	private EntrustDetialResult detialResult;
	/**
	 * Comes from the launching Intent and is sent with the detail request, the contact check and
	 * the new-house screen.
	 */
	private String id;
	private String orderId;
	private TextView tv_style;
	private TextView tv_face_to;
	private TextView tv_price;
	/**
	 * Holds the unmasked number; callOwner dials it, and the screen only shows a masked form.
	 */
	private String contact;
	private String customerName;
	private String isContacted;
	private String selfOrderStatus;// 委托状态
	private String shiftCount;// 变更次数
	private String republishCount;// 再发布次数
	private TextView tv_wy_type;
	private TextView tv_rent_type;
	private TextView tv_house_area;
	private TextView tv_house_facility;
	private TextView tv_house_requirement;
	private TextView tv_house_areaName;
	private TextView tv_house_circleName;
	private TextView tv_isrent;
	private LinearLayout ll_isrent;
	private String ownerId;
	private String projectId;
	/**
	 * When this is "yes", initWidget hides the price row.
	 */
	private String isFinish;
	private String customerId; // 客户id
	private String houseInfoId;
	/**
	 * Refers to the same object as detialResult.data; the dialog takes the owner name and phone
	 * from it.
	 */
	private Edetail ownerInfo;
	/**
	 * Replaced by the lists in the dictionary response; holds furniture entries.
	 */
	private List<DictTypeVO> listjj = new ArrayList<DictTypeVO>();
	private List<DictTypeVO> listjd = new ArrayList<DictTypeVO>();

	/**
	 * Map from dictionary id to display name, built from listjj and listjd so that getDictInfo can
	 * translate the ids in the detail data.
	 */
	private Map<String, String> mapjj = new HashMap<String, String>();
	private Map<String, String> mapjd = new HashMap<String, String>();

	/**
	 * Fields that getDictInfo appends the joined facility names to before it sets the two facility
	 * rows.
	 */
	private StringBuilder sbjj = new StringBuilder();
	private StringBuilder sbjd = new StringBuilder();
	// 家电
	private TextView tv_house_facility_jd;
	private LinearLayout ll_price;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rob_owner_entrust);
		Intent intent = getIntent();
		// The id extra is required, because length() is called on it without a null check.
		id = intent.getStringExtra("id");
		if (id.length() > 13) {
			// Example: for a 20-character id, jqStr is called with 0 and 7, so the last 13
			// characters are left out of orderId.
			orderId = CommonUtils.jqStr(id, 0, id.length() - 13);
		}
		// Must be read before initWidget, which checks it to decide whether the price row is
		// shown.
		isFinish = intent.getStringExtra("isFinish");
		// The views must be bound before the request starts, because its callback writes into
		// them.
		initWidget();
		getDetailInfo();
		tv_accept.setText("已抢单");
	}

	private void initWidget() {
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		((TextView) findViewById(R.id.tv_title_middle)).setText("基本信息");
		tv_isrent = (TextView) findViewById(R.id.tv_isrent);
		ll_isrent = (LinearLayout) findViewById(R.id.ll_isrent);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_address = (TextView) findViewById(R.id.tv_address);
		
		tv_style = (TextView) findViewById(R.id.tv_style);// 户型
		tv_face_to = (TextView) findViewById(R.id.tv_face_to);// 朝向
		tv_price = (TextView) findViewById(R.id.tv_price);
		ll_price=(LinearLayout) findViewById(R.id.ll_price);//价格布局
		
		tv_accept = (TextView) findViewById(R.id.tv_accept);
		tv_call = (TextView) findViewById(R.id.tv_call);
		tv_input = (TextView) findViewById(R.id.tv_input);
		tv_input.setText("录入房源");
		et_communication = (EditText) findViewById(R.id.et_communication);
		tv_send_result = (TextView) findViewById(R.id.tv_send_result);

		tv_wy_type = (TextView) findViewById(R.id.tv_wy_type);// 物业类型
		tv_rent_type = (TextView) findViewById(R.id.tv_rent_type);// 租赁方式
		tv_house_area = (TextView) findViewById(R.id.tv_house_area);// 面积

		tv_house_facility = (TextView) findViewById(R.id.tv_house_facility);// 家居
		tv_house_requirement = (TextView) findViewById(R.id.tv_house_requirement);// 其他要求
		tv_house_areaName = (TextView) findViewById(R.id.tv_house_areaName);// 小区
		tv_house_circleName = (TextView) findViewById(R.id.tv_house_circleName);// 商圈
		tv_house_facility_jd = (TextView) findViewById(R.id.tv_house_facility_jd);//家电
		ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
		// Selected buttons get the active style; the grab button is unselected and disabled
		// because this screen only shows listings that were already taken.
		tv_call.setSelected(true);
		tv_accept.setText("已抢单");
		tv_accept.setSelected(false);
		tv_send_result.setSelected(true);
		tv_input.setSelected(true);

		tv_accept.setEnabled(false);

		iv_title_left.setOnClickListener(this);
		tv_call.setOnClickListener(this);
		tv_send_result.setOnClickListener(this);
		tv_input.setOnClickListener(this);
		// A finished entrust shows no price row.
		if("yes".equals(isFinish)){
			ll_price.setVisibility(View.GONE);
		}
	}

	private void getDetailInfo() {
		RequestParams params = new RequestParams();
		// Device and session values come from the shared preferences sp, and each one defaults to
		// an empty string.
		params.addQueryStringParameter("deviceType",
				sp.getString("deviceType", ""));
		params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
		params.addQueryStringParameter("token", sp.getString("token", ""));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("version", sp.getString("version", ""));
		MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET,
				"https://203.0.113.10:20005/api/houseKeeper/depositDetail", params,
				new MySuccessListener() {

					@Override
					public void onSuccess(String result) {
						LogUtil.e("TAG", "委托详情==>" + result);
						try {
							// Any exception from parsing or from setData ends in the generic "失败"
							// toast, so a fault while filling the views looks like a network
							// failure.
							detialResult = JSONObject.parseObject(result, EntrustDetialResult.class);
							if (detialResult != null) {
								if (detialResult.success) {
									setData(detialResult);
									
									// The dictionary is only fetched after setData, because
									// getDictInfo reads detialResult.data to find the facility
									// ids.
									if (detialResult.data != null) {
										getDictInfo();
									}
								} else {
									showToast(detialResult.errorMsg);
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
	 * 填充数据
	 * 
	 * @param result
	 */
	protected void setData(EntrustDetialResult result) {

		if (result.data != null) {
			houseInfoId = result.data.houseInfoId;
			// A non-empty houseInfoId means a house was already entered, so the button changes to
			// "view house" and the button bar is shown.
			if (!CommonUtils.isNull(result.data.houseInfoId)) {
				tv_input.setText("查看房源");
				ll_btn.setVisibility(View.VISIBLE);
			}
			selfOrderStatus = result.data.selfOrderStatus;
			shiftCount = result.data.shiftCount;
			republishCount = result.data.republishCount;
			customerId = result.data.customerId;
			ownerInfo = result.data;
			// An isRent of "1" shows 在租 and "0" shows 空置; any other value leaves the row as the
			// layout defines it.
			if ("1".equals(result.data.isRent)) {
				ll_isrent.setVisibility(View.VISIBLE);
				tv_isrent.setText("在租");
			} else if ("0".equals(result.data.isRent)) {
				ll_isrent.setVisibility(View.VISIBLE);
				tv_isrent.setText("空置");
			}

			contact = result.data.contact;
			customerName = result.data.ownerName;
			// Only an 11-character number is masked. For example, 13812345678 becomes
			// "138****5678", built from the jqStr pieces at 0..3 and 7..end. The name falls back
			// to that masked number when ownerName is empty.
			if (!CommonUtils.isNull(contact) && contact.length() == 11) {
				tv_name.setText(CommonUtils.isNull(result.data.ownerName) ? CommonUtils.jqStr(contact, 0, 3) + "****"
						+ CommonUtils.jqStr(contact, 7, contact.length())
						: result.data.ownerName);
				tv_tel.setText(CommonUtils.jqStr(contact, 0, 3) + "****"
						+ CommonUtils.jqStr(contact, 7, contact.length()));
			} else if (!CommonUtils.isNull(result.data.ownerName)) {
				tv_name.setText(result.data.ownerName);
			}
			isContacted = result.data.isContacted;
			// An address that contains the literal "号楼单元室" is shown blank, as is an empty one.
			if (!CommonUtils.isNull(result.data.address)
					&& !result.data.address.contains("号楼单元室")) {
				tv_address.setText(result.data.address);
			} else {
				tv_address.setText("");
			}
			tv_style.setText(CommonUtils.isNull(result.data.layout) ? "" : result.data.layout);
			tv_face_to.setText(CommonUtils.isNull(result.data.houseOrientation) ? "" : result.data.houseOrientation);
			tv_price.setText(CommonUtils.isNull(result.data.hopePrice) ? "" : result.data.hopePrice);
			// ownerId and projectId are stored for the extras of the new-house Intent.
			ownerId = result.data.ownerId;
			projectId = result.data.projectId;

			// 物业类型 10100020001代表普通住宅 10100020002代表公寓 10100020003代表商住两用
			if ("10100020001".equals(result.data.propertyType)) {
				tv_wy_type.setText("普通住宅");
			} else if ("10100020002".equals(result.data.propertyType)) {
				tv_wy_type.setText("公寓");
			} else if ("10100020003".equals(result.data.propertyType)) {
				tv_wy_type.setText("商住两用");
			} else {
				tv_wy_type.setText("未填写");
			}

			// 1整租，2分租
			if ("1".equals(result.data.rentType)) {
				tv_rent_type.setText("整租");
			} else if ("2".equals(result.data.rentType)) {
				tv_rent_type.setText("分租");
			} else {
				tv_rent_type.setText("未填写");
			}
			// Example: a houseSpace of "89" is shown as "89m²", and an empty value shows 未填写.
			tv_house_area
					.setText(CommonUtils.isNull(result.data.houseSpace) ? "未填写"
							: result.data.houseSpace + "m²");

			// 其他要求
			tv_house_requirement
					.setText(CommonUtils.isNull(result.data.otherRequirement) ? "未填写"
							: result.data.otherRequirement);
			// 小区
			tv_house_areaName
					.setText(CommonUtils.isNull(result.data.areaName) ? "未填写"
							: result.data.areaName);
			// 商圈
			tv_house_circleName
					.setText(CommonUtils.isNull(result.data.circleName) ? "未填写"
							: result.data.circleName);
		} else {
			showToast("未查询到数据");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back, call and input ids have a case, so clicks from other views do nothing
		// here.
		switch (v.getId()) {
		case R.id.iv_title_left:// 返回
			finish();
			break;
		case R.id.tv_call:// 拨打电话
			contactCustomer();

			break;
		case R.id.tv_input:// 录入房源
			showHouseDialog();
			break;
			
		
		}
	}

	/**
	 * 是否拨打电话
	 */
	private void contactCustomer() {
		// No request is sent when the detail has no number, for example before the detail has
		// loaded.
		if (CommonUtils.isNull(contact)) {
			showToast("电话号码为空");
		} else {
			// Calling takes two steps: this request asks with type "1" whether the call is
			// allowed, and only a success response leads to callOwner.
			RequestParams params = new RequestParams();
			RobEntrusReq req = new RobEntrusReq();
			req.deviceType = sp.getString("deviceType", "");
			req.deviceID = sp.getString("deviceID", "");
			req.token = sp.getString("token", "");
			req.version = sp.getString("version", "");
			req.id = id;
			req.type = "1";// 1 表示检查是否可拨打 2表示拨打电话
			// The whole request is sent as JSON in the body field "data".
			params.addBodyParameter("data", JSONObject.toJSONString(req));
			MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
					"https://203.0.113.10:20005/api/houseKeeper/contact", params,
					new MySuccessListener() {

						@Override
						public void onSuccess(String result) {
							LogUtil.e("TAG", "是否可以拨打电话==>" + result);
							try {
								EntrustDetialResult callResult = JSONObject.parseObject(result, EntrustDetialResult.class);
								if (callResult != null) {
									if (callResult.success) {
										// Marked as contacted before the dial request starts, so
										// the flag is "Y" even if dialing then fails.
										isContacted = "Y";
										callOwner();
									} else {
										showToast(callResult.errorMsg);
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
	}

	/**
	 * Asks the server to connect the agent's stored phoneNumber with the owner's contact. houseId
	 * and companyId are sent as empty strings.
	 */
	private void callOwner() {
		CallOwnerBean callOwnerBean = new CallOwnerBean();
		callOwnerBean.fromPhone = sp.getString("phoneNumber", "");
		callOwnerBean.toPhone = contact;
		callOwnerBean.token = sp.getString("token", "");
		callOwnerBean.houseId = "";
		callOwnerBean.companyId = "";
		callOwnerBean.deviceType = sp.getString("deviceType", "");
		callOwnerBean.deviceID = sp.getString("deviceID", "");
		callOwnerBean.version = sp.getString("version", "");
		String json = JSONObject.toJSONString(callOwnerBean);

		RequestParams params = new RequestParams();
		// Here the JSON goes as the query parameter "data", even though the method is POST.
		params.addQueryStringParameter("data", json);
		MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST,
				"https://203.0.113.10:20005/api/houseKeeper/dail", params, new MySuccessListener() {

			@Override
			public void onSuccess(String result) {
				LogUtil.d("TAG", "隐式拨打" + result);
				CallBeanResult callBeanResult;
				// A parse failure is treated like a null result and shows the same "拨打失败" toast.
				try {
					callBeanResult = JSONObject.parseObject(result, CallBeanResult.class);
				} catch (Exception e) {
					callBeanResult = null;
				}
				if (callBeanResult != null) {
					if (callBeanResult.success) {
						isContacted = "Y";
						showToast("拨打成功，请耐心等待接听电话");
					} else {
						showToast(callBeanResult.errorMsg);
					}
				} else {
					showToast("拨打失败");
				}

			}
		});
	}



	/**
	 * Left empty, so this screen adds nothing in this BaseActivity hook.
	 */
	@Override
	protected void addToList() {
		
	}

	// 展示房源新增对话框
	public void showHouseDialog() {
		// A ProgressDialog serves only as the window for the custom layout. The content is set
		// after show(), because showing it first builds the dialog's own layout, which
		// setContentView then replaces.
		final Dialog dialog = new ProgressDialog(mContext);
		View layout = View.inflate(mContext,R.layout.dialog_saveorsign,
				null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setContentView(layout);
		TextView dialogTitle = (TextView) dialog
				.findViewById(R.id.tv_dialog_title);
		TextView dialogSave = (TextView) dialog
				.findViewById(R.id.tv_dialog_save);
		TextView dialogSign = (TextView) dialog
				.findViewById(R.id.tv_dialog_sign);
		TextView dialogCancle = (TextView) dialog
				.findViewById(R.id.tv_dialog_cancle);
		// Both the save and the sign options start AddNewHouseActivity with the same extras.
		// "houseInfo" is only added once the detail has loaded, and "ownerBaseInfo" is null when
		// ownerInfo is missing.
		dialogSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, AddNewHouseActivity.class);
				intent.putExtra("ownerId", ownerId);
				intent.putExtra("projectId", projectId);
				intent.putExtra("id", id);
				intent.putExtra("ownerType", "1");// 业主委托
				if (detialResult != null) {
					// 房源信息
					intent.putExtra("houseInfo", detialResult.data);
				}
				UserBaseInfo userBean = null;
				if (ownerInfo != null) {
					userBean = new UserBaseInfo();
					// 业主姓名
					userBean.setOwnerName(ownerInfo.ownerName);
					// 业主电话
					userBean.setOwnerTel(ownerInfo.contact);
				}
				// 业主姓名 电话
				intent.putExtra("ownerBaseInfo", userBean);
				// The dialog is dismissed and this activity finished after the new screen starts,
				// so Back from it does not return here.
				startActivity(intent);
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				// 关闭当前页面
				finish();
			}
		});
		dialogSign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, AddNewHouseActivity.class);
				intent.putExtra("ownerId", ownerId);
				intent.putExtra("projectId", projectId);
				intent.putExtra("id", id);
				intent.putExtra("ownerType", "1");// 业主委托
				if (detialResult != null) {
					// 房源信息
					intent.putExtra("houseInfo", detialResult.data);
				}
				UserBaseInfo userBean = null;
				if (ownerInfo != null) {
					userBean = new UserBaseInfo();
					// 业主姓名
					userBean.setOwnerName(ownerInfo.ownerName);
					// 业主电话
					userBean.setOwnerTel(ownerInfo.contact);
				}
				// 业主姓名 电话
				intent.putExtra("ownerBaseInfo", userBean);
				startActivity(intent);
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				// 关闭当前页面
				finish();
			}
		});
		// Cancel only closes the dialog, and this screen stays open.
		dialogCancle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (dialog != null) {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}
				});
	}
	
	
	/**
	 * 获取室内配置字典
	 * 
	 */
	private void getDictInfo() {
		// Sends only the device and session values, so the same dictionary comes back whichever
		// listing is shown.
		AppBaseRequest appBaseRequest = new AppBaseRequest();
		appBaseRequest.setDeviceID(sp.getString("deviceID", ""));
		appBaseRequest.setDeviceType(sp.getString("deviceType", ""));
		appBaseRequest.setToken(sp.getString("token", ""));
		appBaseRequest.setVersion(sp.getString("version", ""));

		String json = JSONObject.toJSONString(appBaseRequest);
		MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.10:20005/api/owner/dictInfo", json,
				new MyNetSuccessListener() {
			@Override
			public void onSuccess(String result) {
				LogUtil.d("TAG", "室内配置信息" + result);
			
				if (CommonUtils.isNull(result)) {
					showToast("返回的json为空");
				} else {
					// The response is parsed and used without a try block, so its success and data
					// fields decide what is shown.
					DictInfoBean oticeDetailBean = JSONObject.parseObject(result, DictInfoBean.class);
					if (oticeDetailBean.success) {
						if (oticeDetailBean.data != null) {
							listjj = oticeDetailBean.data.getListJJ();
							listjd = oticeDetailBean.data.getListJD();
							// A repeated id keeps the name of its last entry, because put
							// overwrites.
							for (int i = 0; i < listjj.size(); i++) {
								mapjj.put(listjj.get(i).getId(),
										listjj.get(i).getDictTypeName());
							}
							for (int i = 0; i < listjd.size(); i++) {
								mapjd.put(listjd.get(i).getId(),
										listjd.get(i).getDictTypeName());
							}

							// 室内配置
							if (!CommonUtils.isNull(detialResult.data.indoorFacilitiesJJ)) {
								String strjj = detialResult.data.indoorFacilitiesJJ;
								if (!CommonUtils.isNull(strjj)) {
									// Example: "3,5" with 3→床 and 5→沙发 in the map appends "床,沙发".
									// Map.get returns null for an id missing from the map, and
									// string conversion then appends the text "null".
									String[] arrjj = strjj.split(",");
									for (int i = 0; i < arrjj.length; i++) {
										if (i == arrjj.length - 1) {
											sbjj.append(mapjj.get(arrjj[i]));
										} else {
											sbjj.append(mapjj.get(arrjj[i])
													+ ",");
										}
									}
								}
							}
							if (!CommonUtils.isNull(detialResult.data.indoorFacilities)) {
								String strjd = detialResult.data.indoorFacilities;
								if (!CommonUtils.isNull(strjd)) {
									String[] arrjd = strjd.split(",");
									for (int i = 0; i < arrjd.length; i++) {
										if (i == arrjd.length - 1) {
											sbjd.append(mapjd.get(arrjd[i]));
										} else {
											sbjd.append(mapjd.get(arrjd[i])
													+ ",");
										}
									}
								}
							}
							// The furniture names (sbjj) go to tv_house_facility and the appliance
							// names (sbjd) to tv_house_facility_jd. An empty result shows 未填写.
							String jdtv = sbjj.toString().trim();
							if (!CommonUtils.isNull(jdtv)) {
								tv_house_facility.setText(jdtv);
							} else {
								tv_house_facility.setText("未填写");
							}

							String jjtv = sbjd.toString().trim();
							if (!CommonUtils.isNull(jjtv)) {
								tv_house_facility_jd.setText(jjtv);
							} else {
								tv_house_facility_jd.setText("未填写");
							}
						} else {
							showToast("没有数据");
						}
					} else {
						showToast(oticeDetailBean.errorMsg);
					}
				}
			}
		});
	}
}
