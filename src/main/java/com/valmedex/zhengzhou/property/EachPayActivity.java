/*
 * Shows the fee items of one contract's room, loads them from a server list endpoint and posts the
 * edited list back. setData matches each server row (WYCostVO) to one on-screen row by its exact
 * project name and caches that row object per project. Tapping a row opens one of three dialogs:
 * the meter dialog, the subscription dialog, or the price/date/remark dialog. Each dialog's
 * confirm handler writes its values into the row's TextViews and, through addAdialogToList,
 * addBdialogtoList or addCDialogtoList, into list_result. submit drops unnamed rows, URL-encodes
 * names and remarks only while the JSON is built, decodes them again and posts; a success message
 * to handler closes the screen. The hasDelivery and canFix intent flags turn editing off.
 */
package com.valmedex.zhengzhou.property;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.GetEachPay;
import com.valmedex.zhengzhou.bean.UpResult;
import com.valmedex.zhengzhou.utils.AbDateUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.ClickAbleLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.app.wyDelivery.WYCostListVO;
import org.app.wyDelivery.WYCostVO;
import org.app.wyDelivery.WYDeliveryRequest;

/**
 * The activity is its own click listener for the back icon, the submit text and all ten fee rows.
 * onClick dispatches on the view id, and the inherited sp, mContext, app and showToast come from
 * BaseActivity.
 */
public class EachPayActivity extends BaseActivity implements OnClickListener {

	private ImageView back;
	private TextView title, submit;
	/**
	 * When canFix is false, onCreate calls setFlg(true) on this wrapper and also hides submit.
	 */
	private ClickAbleLayout clickable_layout;

	// 初始化控件
	private LinearLayout ll_kitchen_colderwater, ll_toilet_colderwater,
			ll_recycled_water, ll_hot_water, ll_electric, ll_coal, ll_tvpay,
			ll_intetnetpay, ll_cleanpay, ll_publicelectricpay;
	// 厨房冷水控件
	private TextView tv_kitchen_colderwater_num,
			tv_kitchen_colderwater_endtime, tv_kitchen_colderwater_state,
			tv_kitchen_colderwater_rest;

	// 卫生间冷水控件
	private TextView tv_toilet_colderwater_num,
			tv_toilet_colderwater_endtime, tv_toilet_colderwater_state,
			tv_toilet_colderwater_rest;

	// 中水控件
	private TextView tv_recycled_water_num, tv_recycled_water_endtime,
			tv_recycled_water_state, tv_recycled_water_rest;

	// 热水控件
	private TextView tv_hot_water_num, tv_hot_water_endtime,
			tv_hot_water_state, tv_hot_water_rest;

	// 电控件
	private TextView tv_electric_num, tv_electric_endtime, tv_electric_state,
			tv_electric_rest;

	// 煤\燃气控件
	private TextView tv_coal_num, tv_coal_endtime, tv_coal_state,
			tv_coal_rest;

	// tv

	private TextView tv_tvpay_price, tv_tvpay_state, tv_tvpay_from,
			tv_tvpay_time;

	// 上网费
	private TextView tv_intetnetpay_price, tv_intetnetpay_state,
			tv_intetnetpay_from, tv_intetnetpay_time;

	// 卫生费
	private TextView tv_cleanpay_price, tv_cleanpay_time, tv_cleanpay_remark;

	// 公用电费
	private TextView tv_publicelectricpay_price, tv_publicelectricpay_time,
			tv_publicelectricpay_remark;
	/**
	 * The contract id from the intent, kept as text. initData parses it with Long.parseLong, so it
	 * must hold a decimal long. It is sent unchanged on the submitted list and copied onto every
	 * row that an add*ToList method creates.
	 */
	private String contractId;
	/**
	 * Read from the intent with a default of true. When it is false, the row wrapper is flagged
	 * and submit is hidden, and every dialog opens read-only with its clear and confirm buttons
	 * gone; cancel stays visible.
	 */
	private boolean canFix;
	/**
	 * Defaults to 0 when the intent has no roomId. It goes into the list request as a number, and
	 * newly created rows store it as text through roomId + "".
	 */
	private Long roomId;
	/**
	 * When true, saveOrNotSave makes all ten fee rows unclickable and hides submit. onClick then
	 * never opens a dialog from a row, so the screen is view-only.
	 */
	private boolean hasDelivery;
	/**
	 * The electric unit choice, shared by setData, showADialog and the meter dialog's confirm
	 * handler. "0" preselects the third image toggle and any other value, null included,
	 * preselects the fourth. Confirm sets it to "0", "1" or null from the toggles.
	 */
	private String unit;
	/**
	 * The trip type is passed through unchanged on both the list request and the submitted list.
	 */
	private String type;
	/**
	 * When it equals "peizhixinxi", loading also depends on settlementStateCW; any other value, or
	 * none, loads the list straight away (see onCreate).
	 */
	private String whereFrom;


	//settlementStateCW	退房的存档状态
	private String settlementStateCW;
	// 是否开通
	public static final String OPEN = "1000100290001";
	/**
	 * OPEN and NOOPEN are the isExistingFee codes of the cable TV row. setData shows them as
	 * "需付业主" and "业主承担", and the TV dialog's first and second payer toggles write them back.
	 */
	public static final String NOOPEN = "1000100290002";
	/**
	 * YESCARD and NOCARD are the isExistingFee codes of the six meter rows. setData shows them as
	 * "卡已交" and "卡未交", and addAdialogToList writes them back from iv_kitchen1 and iv_kitchen2.
	 */
	public static final String YESCARD = "1000100280001";
	public static final String NOCARD = "1000100280002";
	// 需业主承担 无需业主承担
	public static final String NEEDOWNNER = "1010601";
	/**
	 * NEEDOWNNER and NONEEDOWNNER are stored in isCard for the TV and internet rows. setData shows
	 * them as "已开通" and "未开通", and addBdialogtoList writes them from the first and second open
	 * toggles.
	 */
	public static final String NONEEDOWNNER = "1010602";

	// 上网费
	public static final String ALLMOUTH = "1000100300001";

	/**
	 * All intent extras except canFix are read before initView, because initView ends in
	 * saveOrNotSave, which needs hasDelivery. The list request starts next and answers through a
	 * callback.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_each_pay);
		contractId = getIntent().getStringExtra("contractId");
		roomId = getIntent().getLongExtra("roomId", 0);
		hasDelivery = getIntent().getBooleanExtra("hasDelivery", false);
		type = getIntent().getStringExtra("type");
		whereFrom = getIntent().getStringExtra("whereFrom");
		settlementStateCW = getIntent().getStringExtra("settlementStateCW");
		initView();
		// With no whereFrom, or any value other than "peizhixinxi", the list is always requested.
		// With "peizhixinxi" it is requested only when settlementStateCW equals that one fixed
		// code; otherwise the rows stay blank and list_result stays empty.
		if (!CommonUtils.isNull(whereFrom)) {
			if (whereFrom.equals("peizhixinxi")) {
				if (!CommonUtils.isNull(settlementStateCW)&&"1000300270002".equals(settlementStateCW)) {
					initData();
				}

			}else {
				initData();
			}

		}else {
			initData();
		}

		// This runs after saveOrNotSave, so canFix false hides submit even when hasDelivery is
		// false. It leaves the rows clickable: the dialogs still open, but each checks canFix and
		// disables its inputs.
		canFix = getIntent().getBooleanExtra("canFix", true);
		if (!canFix) {
			clickable_layout.setFlg(true);
			submit.setVisibility(View.GONE);
		}
	}



	/**
	 * Binds the title bar, the submit text and the ten fee rows, each with its three or four value
	 * TextViews, and registers this activity as click listener on every row. saveOrNotSave comes
	 * last on purpose: View.setOnClickListener makes a view clickable again, which would undo an
	 * earlier setClickable(false).
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.tv_title_middle);
		back = (ImageView) findViewById(R.id.iv_title_left);
		back.setOnClickListener(this);
		title.setText("各项费用");
		clickable_layout = (ClickAbleLayout) findViewById(R.id.clickable_layout);

		submit = (TextView) findViewById(R.id.tv_eachpay_submit);
		submit.setOnClickListener(this);

		ll_kitchen_colderwater = (LinearLayout) findViewById(R.id.ll_kitchen_colderwater);
		ll_toilet_colderwater = (LinearLayout) findViewById(R.id.ll_toilet_colderwater);
		ll_recycled_water = (LinearLayout) findViewById(R.id.ll_recycled_water);
		ll_hot_water = (LinearLayout) findViewById(R.id.ll_hot_water);

		ll_electric = (LinearLayout) findViewById(R.id.ll_electric);
		ll_coal = (LinearLayout) findViewById(R.id.ll_coal);

		ll_tvpay = (LinearLayout) findViewById(R.id.ll_tvpay);

		ll_intetnetpay = (LinearLayout) findViewById(R.id.ll_intetnetpay);

		ll_cleanpay = (LinearLayout) findViewById(R.id.ll_cleanpay);
		ll_publicelectricpay = (LinearLayout) findViewById(R.id.ll_publicelectricpay);

		tv_kitchen_colderwater_num = (TextView) findViewById(R.id.tv_kitchen_colderwater_num);
		tv_kitchen_colderwater_endtime = (TextView) findViewById(R.id.tv_kitchen_colderwater_endtime);
		tv_kitchen_colderwater_state = (TextView) findViewById(R.id.tv_kitchen_colderwater_state);
		tv_kitchen_colderwater_rest = (TextView) findViewById(R.id.tv_kitchen_colderwater_rest);

		tv_toilet_colderwater_num = (TextView) findViewById(R.id.tv_toilet_colderwater_num);
		tv_toilet_colderwater_endtime = (TextView) findViewById(R.id.tv_toilet_colderwater_endtime);
		tv_toilet_colderwater_state = (TextView) findViewById(R.id.tv_toilet_colderwater_state);
		tv_toilet_colderwater_rest = (TextView) findViewById(R.id.tv_toilet_colderwater_rest);

		tv_recycled_water_num = (TextView) findViewById(R.id.tv_recycled_water_num);
		tv_recycled_water_endtime = (TextView) findViewById(R.id.tv_recycled_water_endtime);
		tv_recycled_water_state = (TextView) findViewById(R.id.tv_recycled_water_state);
		tv_recycled_water_rest = (TextView) findViewById(R.id.tv_recycled_water_rest);

		tv_hot_water_num = (TextView) findViewById(R.id.tv_hot_water_num);
		tv_hot_water_endtime = (TextView) findViewById(R.id.tv_hot_water_endtime);
		tv_hot_water_state = (TextView) findViewById(R.id.tv_hot_water_state);
		tv_hot_water_rest = (TextView) findViewById(R.id.tv_hot_water_rest);

		tv_electric_num = (TextView) findViewById(R.id.tv_electric_num);
		tv_electric_endtime = (TextView) findViewById(R.id.tv_electric_endtime);
		tv_electric_state = (TextView) findViewById(R.id.tv_electric_state);
		tv_electric_rest = (TextView) findViewById(R.id.tv_electric_rest);

		tv_coal_num = (TextView) findViewById(R.id.tv_coal_num);
		tv_coal_endtime = (TextView) findViewById(R.id.tv_coal_endtime);
		tv_coal_state = (TextView) findViewById(R.id.tv_coal_state);
		tv_coal_rest = (TextView) findViewById(R.id.tv_coal_rest);

		tv_tvpay_price = (TextView) findViewById(R.id.tv_tvpay_price);
		tv_tvpay_state = (TextView) findViewById(R.id.tv_tvpay_state);
		tv_tvpay_from = (TextView) findViewById(R.id.tv_tvpay_from);
		tv_tvpay_time = (TextView) findViewById(R.id.tv_tvpay_time);

		tv_intetnetpay_price = (TextView) findViewById(R.id.tv_intetnetpay_price);
		tv_intetnetpay_state = (TextView) findViewById(R.id.tv_intetnetpay_state);
		tv_intetnetpay_from = (TextView) findViewById(R.id.tv_intetnetpay_from);
		tv_intetnetpay_time = (TextView) findViewById(R.id.tv_intetnetpay_time);

		tv_cleanpay_price = (TextView) findViewById(R.id.tv_cleanpay_price);
		tv_cleanpay_time = (TextView) findViewById(R.id.tv_cleanpay_time);
		tv_cleanpay_remark = (TextView) findViewById(R.id.tv_cleanpay_remark);

		// These two ids are spelled differently from the field names. A rename has to follow the
		// R.id entries, not the fields.
		tv_publicelectricpay_price = (TextView) findViewById(R.id.tv_publicelectricpayr_price);
		tv_publicelectricpay_time = (TextView) findViewById(R.id.tv_publicelectricpay_time);
		tv_publicelectricpay_remark = (TextView) findViewById(R.id.tv_publicelectripay_remark);

		ll_kitchen_colderwater.setOnClickListener(this);
		ll_toilet_colderwater.setOnClickListener(this);
		ll_recycled_water.setOnClickListener(this);
		ll_hot_water.setOnClickListener(this);

		ll_electric.setOnClickListener(this);
		ll_coal.setOnClickListener(this);

		ll_tvpay.setOnClickListener(this);

		ll_intetnetpay.setOnClickListener(this);

		ll_cleanpay.setOnClickListener(this);
		ll_publicelectricpay.setOnClickListener(this);

		// 控制按钮是否可以操作
		saveOrNotSave();

	}

	/**
	 * Sets the clickability of all ten rows and the visibility of submit from hasDelivery alone.
	 * Rows made unclickable never reach onClick, so no dialog opens from them.
	 */
	private void saveOrNotSave() {
		if (hasDelivery) {
			ll_kitchen_colderwater.setClickable(false);
			ll_toilet_colderwater.setClickable(false);
			ll_recycled_water.setClickable(false);
			ll_hot_water.setClickable(false);

			ll_electric.setClickable(false);
			ll_coal.setClickable(false);

			ll_tvpay.setClickable(false);

			ll_intetnetpay.setClickable(false);

			ll_cleanpay.setClickable(false);
			ll_publicelectricpay.setClickable(false);

			submit.setVisibility(View.GONE);
		} else {
			ll_kitchen_colderwater.setClickable(true);
			ll_toilet_colderwater.setClickable(true);
			ll_recycled_water.setClickable(true);
			ll_hot_water.setClickable(true);

			ll_electric.setClickable(true);
			ll_coal.setClickable(true);

			ll_tvpay.setClickable(true);

			ll_intetnetpay.setClickable(true);

			ll_cleanpay.setClickable(true);
			ll_publicelectricpay.setClickable(true);

			submit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the list request from the inherited sp store (device id, device type, token and
	 * version, each defaulting to empty) plus contract, room and trip type. It serializes the
	 * request with fastjson and posts it, giving MyHttpRequest only a success listener that parses
	 * GetEachPay.
	 */
	private void initData() {

		WYDeliveryRequest wyDeliveryRequest = new WYDeliveryRequest();
		wyDeliveryRequest.setDeviceID(sp.getString("deviceID", ""));
		wyDeliveryRequest.setDeviceType(sp.getString("deviceType", ""));
		wyDeliveryRequest.setToken(sp.getString("token", ""));
		// Long.parseLong throws NumberFormatException here when contractId is null or not a
		// decimal number, before any request is sent.
		wyDeliveryRequest.setContractId(Long.parseLong(contractId));
		wyDeliveryRequest.setRoomId(roomId);
		wyDeliveryRequest.setTripType(type);
		wyDeliveryRequest.setVersion(sp.getString("version", ""));

		String json = JSONObject.toJSONString(wyDeliveryRequest);
		MyHttpRequest.sendNetVoRequest(mContext,
				"https://203.0.113.10:20005/api/houseKeeper/wyDelivery/wyCostList", json,
				new MyHttpRequest.MyNetSuccessListener() {
					@Override
					public void onSuccess(String response) {
						LogUtil.e("TAG", "各项费用" + response);
						// Outcomes in order: an unparseable body shows "失败", a null parse result
						// shows "获取数据失败", success false shows the server's errorMsg, and success
						// with null data shows "没有更多数据了". Only success with data reaches setData.
						try {
							GetEachPay wyResult = JSONObject.parseObject(
									response, GetEachPay.class);
							if (wyResult != null) {
								if (wyResult.success) {
									if (wyResult.data != null) {
										setData(wyResult.data);
									} else {
										showToast("没有更多数据了");
									}
								} else {
									showToast(wyResult.errorMsg);
								}
							} else {
								showToast("获取数据失败");
							}
						} catch (Exception e) {
							showToast("失败");
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * One row object per project, set by setData from the server list. The dialog confirm handlers
	 * pass them to their add*ToList method, so an edit changes the same object that list_result
	 * holds. They stay null for projects missing from the response and are never set by the
	 * add*ToList methods.
	 */
	private WYCostVO kitchenCostVO, tolietCostVO, recylerCostVO, hotWaterCostVO,
			electicCostVO, colarCostVO, tvCostVO, intenetCostVO, cleanCostVO,
			publicCostVO;

	/**
	 * Every row that submit sends: the server rows appended by setData, plus any row an add*ToList
	 * method created because its project had none. The TV dialog also reads tvFee and ktStatus
	 * from its first element.
	 */
	private List<WYCostVO> list_result = new ArrayList<WYCostVO>();

	/**
	 * Appends the server rows to list_result, then walks the whole list and routes each row by
	 * exact project name to its screen row, caching it in the matching field; rows with other
	 * names stay in the list untouched. An empty or null list changes nothing.
	 */
	private void setData(List<WYCostVO> list_data) {
		if (list_data != null && list_data.size() > 0) {
			list_result.addAll(list_data);
			// The loop covers all of list_result, not only list_data, so rows already in the list
			// are painted again. When two rows share a name, the later one wins both the screen
			// and the cache field.
			for (WYCostVO costVO : list_result) {
				if ("厨房冷水".equals(costVO.getProjectName())) {
					kitchenCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getTableNumber() + "")) {
						tv_kitchen_colderwater_num.setText(costVO
								.getTableNumber() + "");
					} else {
						tv_kitchen_colderwater_num.setText("");
					}

					if (!CommonUtils.isNull(costVO.getClosed())) {
						tv_kitchen_colderwater_endtime.setText(costVO
								.getClosed());
					} else {
						tv_kitchen_colderwater_endtime.setText("");
					}

					// Any isExistingFee other than the two card codes leaves the state text empty.
					// showADialog reads this exact text back to preselect its card toggles, so the
					// labels here and there must stay identical.
					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						if (YESCARD.equals(costVO.getIsExistingFee())) {
							tv_kitchen_colderwater_state.setText("卡已交");
						} else if (NOCARD.equals(costVO.getIsExistingFee())) {
							tv_kitchen_colderwater_state.setText("卡未交");
						} else {
							tv_kitchen_colderwater_state.setText("");
						}
					} else {
						tv_kitchen_colderwater_state.setText("");
					}

					if (!CommonUtils.isNull(costVO.getCardBalance() + "")) {
						tv_kitchen_colderwater_rest.setText(costVO
								.getCardBalance() + "");
					} else {
						tv_kitchen_colderwater_rest.setText("");
					}

				} else if ("卫生间冷水".equals(costVO.getProjectName())) {
					tolietCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getTableNumber() + "")) {
						tv_toilet_colderwater_num.setText(costVO
								.getTableNumber() + "");
					} else {
						tv_toilet_colderwater_num.setText("");
					}

					if (!CommonUtils.isNull(costVO.getClosed())) {
						tv_toilet_colderwater_endtime
								.setText(costVO.getClosed());
					} else {
						tv_toilet_colderwater_endtime.setText("");
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						if (YESCARD.equals(costVO.getIsExistingFee())) {
							tv_toilet_colderwater_state.setText("卡已交");
						} else if (NOCARD.equals(costVO.getIsExistingFee())) {
							tv_toilet_colderwater_state.setText("卡未交");
						} else {
							tv_toilet_colderwater_state.setText("");
						}
					}


					if (!CommonUtils.isNull(costVO.getCardBalance() + "")) {
						tv_toilet_colderwater_rest.setText(costVO
								.getCardBalance() + "");
					} else {
						tv_toilet_colderwater_rest.setText("");
					}

				} else if ("中水".equals(costVO.getProjectName())) {
					recylerCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getTableNumber() + "")) {
						tv_recycled_water_num.setText(costVO.getTableNumber()
								+ "");
					} else {
						tv_recycled_water_num.setText("");
					}

					if (!CommonUtils.isNull(costVO.getClosed())) {
						tv_recycled_water_endtime
								.setText(costVO.getClosed());
					} else {
						tv_recycled_water_endtime.setText("");
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						if (YESCARD.equals(costVO.getIsExistingFee())) {
							tv_recycled_water_state.setText("卡已交");
						} else if (NOCARD.equals(costVO.getIsExistingFee())) {
							tv_recycled_water_state.setText("卡未交");
						} else {
							tv_recycled_water_state.setText("");
						}
					}

					if (!CommonUtils.isNull(costVO.getCardBalance() + "")) {
						tv_recycled_water_rest.setText(costVO.getCardBalance()
								+ "");
					} else {
						tv_recycled_water_rest.setText("");
					}

				} else if ("热水".equals(costVO.getProjectName())) {
					hotWaterCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getTableNumber() + "")) {
						tv_hot_water_num.setText(costVO.getTableNumber() + "");
					} else {
						tv_hot_water_num.setText("");
					}

					if (!CommonUtils.isNull(costVO.getClosed())) {
						tv_hot_water_endtime.setText(costVO.getClosed());
					} else {
						tv_hot_water_endtime.setText("");
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						if (YESCARD.equals(costVO.getIsExistingFee())) {
							tv_hot_water_state.setText("卡已交");
						} else if (NOCARD.equals(costVO.getIsExistingFee())) {
							tv_hot_water_state.setText("卡未交");
						} else {
							tv_hot_water_state.setText("");
						}
					}

					if (!CommonUtils.isNull(costVO.getCardBalance() + "")) {
						tv_hot_water_rest.setText(costVO.getCardBalance() + "");
					} else {
						tv_hot_water_rest.setText("");
					}

				} else if ("电".equals(costVO.getProjectName())) {
					electicCostVO = costVO;
					// A missing unit falls back to "0", so the meter dialog opens with the third
					// toggle selected for electricity.
					if (!CommonUtils.isNull(costVO.getUnit())) {
						unit = costVO.getUnit();
					} else {
						// 默认a 0 b 1
						unit = "0";
					}
					if (!CommonUtils.isNull(costVO.getTableNumber() + "")) {
						tv_electric_num
								.setText(costVO.getTableNumber() + "");
					} else {
						tv_electric_num.setText("");
					}

					if (!CommonUtils.isNull(costVO.getClosed())) {
						tv_electric_endtime.setText(costVO.getClosed());
					} else {
						tv_electric_endtime.setText("");
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						if (YESCARD.equals(costVO.getIsExistingFee())) {
							tv_electric_state.setText("卡已交");
						} else if (NOCARD.equals(costVO.getIsExistingFee())) {
							tv_electric_state.setText("卡未交");
						} else {
							tv_electric_state.setText("");
						}
					}

					if (!CommonUtils.isNull(costVO.getCardBalance() + "")) {
						tv_electric_rest.setText(costVO.getCardBalance() + "");
					} else {
						tv_electric_rest.setText("");
					}

				} else if ("煤/燃气".equals(costVO.getProjectName())) {
					colarCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getTableNumber() + "")) {
						// A coal reading gets a trailing space here. getNumber strips it again
						// when the dialog prefills its number field, because it keeps only digits,
						// '+' and '.'.
						tv_coal_num
								.setText(costVO.getTableNumber() + " ");
					} else {
						tv_coal_num.setText("");
					}

					if (!CommonUtils.isNull(costVO.getClosed())) {
						tv_coal_endtime.setText(costVO.getClosed());
					} else {
						tv_coal_endtime.setText("");
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						if (YESCARD.equals(costVO.getIsExistingFee())) {
							tv_coal_state.setText("卡已交");
						} else if (NOCARD.equals(costVO.getIsExistingFee())) {
							tv_coal_state.setText("卡未交");
						} else {
							tv_coal_state.setText("");
						}
					}

					if (!CommonUtils.isNull(costVO.getCardBalance() + "")) {
						tv_coal_rest.setText(costVO.getCardBalance() + "");
					} else {
						tv_coal_rest.setText("");
					}

				} else if ("有线电视费".equals(costVO.getProjectName())) {
					tvCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getPrice() + "")) {
						tv_tvpay_price
								.setText(costVO.getPrice() + "元/月");
					} else {
						tv_tvpay_price.setText("");
					}

					// isCard drives the "已开通"/"未开通" label. showBDialog compares these exact
					// strings to preselect its open toggles, so a label change must be made in
					// both places.
					if (!CommonUtils.isNull(costVO.getIsCard())) {
						if (NEEDOWNNER.equals(costVO.getIsCard())) {
							tv_tvpay_state.setText("已开通");
						} else if (NONEEDOWNNER.equals(costVO.getIsCard())) {
							tv_tvpay_state.setText("未开通");
						} else {
							tv_tvpay_state.setText("");
						}
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						// For the TV row, isExistingFee carries a payer code (OPEN or NOOPEN), not
						// a card code. Any other value leaves the payer text empty.
						if (OPEN.equals(costVO.getIsExistingFee())) {
							tv_tvpay_from.setText("需付业主");
						} else if (NOOPEN.equals(costVO.getIsExistingFee())) {
							tv_tvpay_from.setText("业主承担");
						} else {
							tv_tvpay_from.setText("");
						}
					}

					// payTime is formatted as yyyy-MM-dd only when present. When it is null the
					// view keeps whatever text it already had.
					if (costVO.getPayTime() != null) {
						tv_tvpay_time.setText(AbDateUtil.getStringByFormat(
								costVO.getPayTime(), "yyyy-MM-dd"));
					}

				} else if ("上网费".equals(costVO.getProjectName())) {
					intenetCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getPrice() + "")) {
						tv_intetnetpay_price.setText(costVO.getPrice()
								+ "元/月");
					} else {
						tv_intetnetpay_price.setText("");
					}

					if (!CommonUtils.isNull(costVO.getIsCard())) {
						if (NEEDOWNNER.equals(costVO.getIsCard())) {
							tv_intetnetpay_state.setText("已开通");
						} else if (NONEEDOWNNER.equals(costVO.getIsCard())) {
							tv_intetnetpay_state.setText("未开通");
						} else {
							tv_intetnetpay_state.setText("");
						}
					}

					if (!CommonUtils.isNull(costVO.getIsExistingFee())) {
						// For the internet row only ALLMOUTH shows a label, "包月"; any other code
						// leaves the payer text empty.
						if (ALLMOUTH.equals(costVO.getIsExistingFee())) {
							tv_intetnetpay_from.setText("包月");
						} else {
							tv_intetnetpay_from.setText("");
						}
					}

					if (costVO.getPayTime() != null) {
						tv_intetnetpay_time.setText(AbDateUtil
								.getStringByFormat(costVO.getPayTime(),
										"yyyy-MM-dd"));
					}

				} else if ("卫生费".equals(costVO.getProjectName())) {
					cleanCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getPrice() + "")) {
						tv_cleanpay_price.setText(costVO.getPrice()
								+ "元/月");
					} else {
						tv_cleanpay_price.setText("");
					}

					if (costVO.getPayTime() != null) {
						tv_cleanpay_time.setText(AbDateUtil.getStringByFormat(
								costVO.getPayTime(), "yyyy-MM-dd"));
					}
					// The remark is shown as received, or as empty text when isNull reports it
					// missing. showCDialog copies it into the dialog unchanged.
					tv_cleanpay_remark
							.setText(!CommonUtils.isNull(costVO.getRemarks()) ? costVO
									.getRemarks() : "");

				} else if ("公用电费".equals(costVO.getProjectName())) {
					publicCostVO = costVO;
					if (!CommonUtils.isNull(costVO.getPrice() + "")) {
						tv_publicelectricpay_price.setText(costVO.getPrice()
								+ "元/月");
					} else {
						tv_publicelectricpay_price.setText("");
					}

					if (costVO.getPayTime() != null) {
						tv_publicelectricpay_time.setText(AbDateUtil
								.getStringByFormat(costVO.getPayTime(),
										"yyyy-MM-dd"));
					}
					tv_publicelectricpay_remark
							.setText(!CommonUtils.isNull(costVO.getRemarks()) ? costVO
									.getRemarks() : "");
				}
			}
		}
	}

	/**
	 * Keeps, in order, every character that is a digit, '+' or '.', and drops everything else. For
	 * example "25.5元/月" becomes "25.5", and a coal reading shown as "123 " becomes "123". The
	 * dialogs use it to strip suffixes before a value goes back into an edit box.
	 */
	public String getNumber(String numberString) {

		Pattern p = Pattern.compile("[\\d+.]");

		Matcher m = p.matcher(numberString);

		StringBuffer sb = new StringBuffer();

		while (m.find()) {

			sb.append(m.group());
		}

		return sb.toString();
	}

	// 提交接口
	public void submit() {
		// Names and remarks are URL-encoded in place only while the JSON is built, and fromUtf
		// decodes them right after. This returns list_result to readable text before any later
		// dialog edit, findResult lookup or resubmit, all of which compare plain project names.
		toUtf();
		WYCostListVO costListVO = new WYCostListVO();
		// Drops rows whose project name is empty. Stepping i back after remove keeps the next row
		// from being skipped: removing index 2 of 5 moves the old index 3 to 2, which is then
		// checked next.
		if (list_result.size() > 0) {
			for (int i = 0; i < list_result.size(); i++) {
				if (CommonUtils.isNull(list_result.get(i).getProjectName())) {
					list_result.remove(i);
					i--;
				}
			}
		}
		costListVO.setContractId(contractId);
		costListVO.setList(list_result);
		costListVO.setTripType(type);
		costListVO.setDeviceID(sp.getString("deviceID", ""));
		costListVO.setDeviceType(sp.getString("deviceType", ""));
		costListVO.setToken(sp.getString("token", ""));
		costListVO.setVersion(sp.getString("version", ""));
		// The JSON string is taken before fromUtf, so the request carries the encoded names and
		// remarks while the list itself is decoded again.
		String json = JSONObject.toJSONString(costListVO);
		fromUtf();

		MyHttpRequest.sendNetVoRequest(mContext,
				"https://203.0.113.10:20005/api/houseKeeper/wyDelivery/addCost", json,
				new MyHttpRequest.MyNetSuccessListener() {
					@Override
					public void onSuccess(String response) {
						// Outcomes mirror initData: "失败" on a parse error, "获取数据失败" on a null
						// result, the server's errorMsg on failure.
						LogUtil.e("TAG", "各项费用提交" + response);
						try {
							UpResult wyResult = JSONObject.parseObject(
									response, UpResult.class);
							if (wyResult != null) {
								if (wyResult.success) {
									showToast("保存成功");
									// Message 0 makes handler finish the activity, so a successful
									// save closes the screen after its toast.
									handler.sendEmptyMessage(0);
								} else {
									showToast(wyResult.errorMsg);
								}
							} else {
								showToast("获取数据失败");
							}
						} catch (Exception e) {
							showToast("失败");
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		// Each fee row id selects a dialog type and passes the row's own TextViews plus the
		// project name. That name labels the dialog and later chooses both the cached row object
		// and the branch inside the matching add*ToList method.
		switch (v.getId()) {
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.ll_kitchen_colderwater:// 厨房冷水费
			showADialog(tv_kitchen_colderwater_num,
					tv_kitchen_colderwater_endtime,
					tv_kitchen_colderwater_state, tv_kitchen_colderwater_rest,
					"厨房冷水");
			break;
		case R.id.ll_toilet_colderwater:// 卫生间冷水费
			showADialog(tv_toilet_colderwater_num,
					tv_toilet_colderwater_endtime,
					tv_toilet_colderwater_state, tv_toilet_colderwater_rest,
					"卫生间冷水");
			break;
		case R.id.ll_recycled_water:// 中水费
			showADialog(tv_recycled_water_num, tv_recycled_water_endtime,
					tv_recycled_water_state, tv_recycled_water_rest, "中水");

			break;
		case R.id.ll_hot_water:// 热水费
			showADialog(tv_hot_water_num, tv_hot_water_endtime,
					tv_hot_water_state, tv_hot_water_rest, "热水");

			break;

		case R.id.ll_electric:// 电
			showADialog(tv_electric_num, tv_electric_endtime,
					tv_electric_state, tv_electric_rest, "电");

			break;
		case R.id.ll_coal:// 煤/燃气
			showADialog(tv_coal_num, tv_coal_endtime, tv_coal_state,
					tv_coal_rest, "煤/燃气");

			break;

		case R.id.ll_tvpay:// 有线电
			showBDialog(tv_tvpay_price, tv_tvpay_state, tv_tvpay_from,
					tv_tvpay_time, "有线电视费");

			break;

		case R.id.ll_intetnetpay:// 上网

			showBDialog(tv_intetnetpay_price, tv_intetnetpay_state,
					tv_intetnetpay_from, tv_intetnetpay_time, "上网费");

			break;

		case R.id.ll_cleanpay:// 卫生费
			showCDialog(tv_cleanpay_price, tv_cleanpay_time, tv_cleanpay_remark,
					"卫生费");

			break;

		case R.id.ll_publicelectricpay:// 公用电
			showCDialog(tv_publicelectricpay_price, tv_publicelectricpay_time,
					tv_publicelectricpay_remark, "公用电费");

			break;

		case R.id.tv_eachpay_submit:// 提交
			submit();
			break;

		default:
			break;
		}

	}

	/**
	 * Views of the meter dialog, rebound every time showADialog inflates a new content view, so
	 * they always point at the dialog currently shown. iv_kitchen1 and iv_kitchen2 map to YESCARD
	 * and NOCARD; iv_kitchen3 and iv_kitchen4 map to unit "0" and "1".
	 */
	private TextView aDialogtitle;
	private EditText aDialog_et_num, aDialog_et_rest;
	private LinearLayout ll_aDialog_unit;
	private EditText tv_aDialog_endtime;
	private ImageView iv_kitchen1, iv_kitchen2, iv_kitchen3, iv_kitchen4;
	private TextView aDialog_submit, aDialog_cancel;
	private TextView dialog_clean;
	private Dialog aDialog;
	private LinearLayout ll_aDialog_endTime;



	/**
	 * Opens the shared meter dialog for one of the six meter rows and fills it from the row's
	 * visible texts, not from the row object. The Dialog is created once and reused, but its
	 * content view is inflated anew on each call. Listeners and input watchers from earlier
	 * openings are therefore dropped with the old view.
	 */
	private void showADialog(final TextView num, final TextView time,
							 final TextView state, final TextView rest, final String title) {

		if (aDialog == null) {
			aDialog = new Dialog(mContext, R.style.dialog);
		}
		View view = View.inflate(mContext, R.layout.dialog_kitchen_coldwater,
				null);

		aDialog.setContentView(view);
		aDialog.show();

		aDialogtitle = (TextView) view.findViewById(R.id.a_dialog_title);

		aDialog_et_num = (EditText) view.findViewById(R.id.a_dialog_num);
		// setPricePoint is attached to the number, balance and end-time fields alike. Each of them
		// therefore accepts at most two digits after a dot and no leading zero before another
		// digit.
		setPricePoint(aDialog_et_num);
		aDialog_et_rest = (EditText) view.findViewById(R.id.a_dialog_rest);
		setPricePoint(aDialog_et_rest);
		ll_aDialog_unit = (LinearLayout) view
				.findViewById(R.id.ll_aDialog_unit);
		tv_aDialog_endtime = (EditText) view
				.findViewById(R.id.tv_a_dialog_time);
		setPricePoint(tv_aDialog_endtime);
		iv_kitchen1 = (ImageView) view.findViewById(R.id.a_dialog_iv_kitchen_1);
		iv_kitchen2 = (ImageView) view.findViewById(R.id.a_dialog_iv_kitchen_2);
		iv_kitchen3 = (ImageView) view.findViewById(R.id.a_dialog_iv_kitchen_3);
		iv_kitchen4 = (ImageView) view.findViewById(R.id.a_dialog_iv_kitchen_4);
		aDialog_cancel = (TextView) view.findViewById(R.id.a_dialog_cancel);
		aDialog_submit = (TextView) view.findViewById(R.id.a_dialog_submit);
		ll_aDialog_endTime = (LinearLayout) view.findViewById(R.id.ll_a_dialog_time);
		dialog_clean = (TextView) view.findViewById(R.id.dialog_clean);

		dialog_clean.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				aDialog_et_num.setText("");
				aDialog_et_rest.setText("");
				tv_aDialog_endtime.setText("");
				iv_kitchen1.setSelected(false);
				iv_kitchen2.setSelected(false);
				iv_kitchen3.setSelected(false);
				iv_kitchen4.setSelected(false);
			}
		});

		// Read-only mode hides clear and confirm and disables the inputs and the four toggles.
		// Cancel stays, so the dialog can still be closed.
		if (!canFix) {
			dialog_clean.setVisibility(View.GONE);
			aDialog_submit.setVisibility(View.GONE);

			aDialog_et_num.setEnabled(false);
			aDialog_et_rest.setEnabled(false);
			tv_aDialog_endtime.setEnabled(false);

			iv_kitchen1.setEnabled(false);
			iv_kitchen2.setEnabled(false);
			iv_kitchen3.setEnabled(false);
			iv_kitchen4.setEnabled(false);

		}

		aDialogtitle.setText(title);

		// Only the electric row shows the unit block. The preselected option comes from the shared
		// unit field, where anything but "0" selects the fourth toggle.
		if (title.equals("电")) {
			ll_aDialog_unit.setVisibility(View.VISIBLE);
			if ("0".equals(unit)) {
				cleanUnit();
				iv_kitchen3.setSelected(true);
			} else {
				cleanUnit();
				iv_kitchen4.setSelected(true);
			}
		}


		String numText = !CommonUtils.isNull(num.getText().toString()) ? getNumber(num
				.getText().toString()) : "";
		aDialog_et_num.setText(numText);

		String timeText = !CommonUtils.isNull(time.getText().toString()) ? time
				.getText().toString() : "";
		tv_aDialog_endtime.setText(timeText);

		// The balance keeps the text after the first "数". When there is none, indexOf gives -1, so
		// substring(0) keeps the whole text: "45.6" stays "45.6".
		String restText = "";
		if (!CommonUtils.isNull(rest.getText().toString())) {
			restText = rest.getText().toString();
			int index = restText.indexOf("数");
			restText = restText.substring(index + 1);
		}

		aDialog_et_rest.setText(restText);

		// The card toggles are preselected from the state label. Any other label, empty included,
		// leaves both off.
		if ("卡已交".equals(state.getText().toString())) {
			clearKitchen();
			iv_kitchen1.setSelected(true);
		} else if ("卡未交".equals(state.getText().toString())) {
			clearKitchen();
			iv_kitchen2.setSelected(true);
		} else {
			clearKitchen();
		}

		// Confirm applies the dialog to the screen row first, then to the row object through
		// addAdialogToList, then closes. unit is updated first because the electric number branch
		// below tests it.
		aDialog_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if ("电".equals(title)) {
					if (iv_kitchen3.isSelected()) {
						unit = "0";
					} else if (iv_kitchen4.isSelected()) {
						unit = "1";
					} else {
						unit = null;
					}
				}
				if ("厨房冷水".equals(title) || "卫生间冷水".equals(title)
						|| "中水".equals(title) || "热水".equals(title)) {
					if (!CommonUtils.isNull(aDialog_et_num
							.getText().toString())) {
						num.setText(""
								+ aDialog_et_num.getText().toString());
					} else {
						num.setText("");
					}

				} else if ("电".equals(title)) {
					// For electricity the typed number is kept on screen only when a unit option
					// is chosen. With neither unit toggle on, the row's number text is blanked.
					if ("1".equals(unit)&&!CommonUtils.isNull(aDialog_et_num
							.getText().toString())) {
						num.setText(""
								+ aDialog_et_num.getText().toString());
					}else if("0".equals(unit)&&!CommonUtils.isNull(aDialog_et_num
							.getText().toString())){
						num.setText(""
								+ aDialog_et_num.getText().toString());
					}else {
						num.setText("");
					}

				} else if ("煤/燃气".equals(title)) {
					if (!CommonUtils.isNull(aDialog_et_num
							.getText().toString())) {
						num.setText(""
								+ aDialog_et_num.getText().toString());
					} else {
						num.setText("");
					}

				}

				if (!CommonUtils.isNull(tv_aDialog_endtime.getText().toString())) {
					time.setText(tv_aDialog_endtime.getText().toString());
				} else {
					time.setText("");
				}

				if (iv_kitchen1.isSelected()) {
					state.setText("卡已交");
				} else if (iv_kitchen2.isSelected()) {
					state.setText("卡未交");
				} else {
					state.setText("");
				}

				if (!CommonUtils.isNull(aDialog_et_rest.getText().toString())) {
					rest.setText(aDialog_et_rest.getText().toString());
				} else {
					rest.setText("");
				}

				// Each title picks its cached row object, which may be null. A title outside the
				// six meter projects only shows "没有这一项", after the screen row has already been
				// updated above.
				if ("厨房冷水".equals(title)) {
					addAdialogToList(title, kitchenCostVO);
				} else if ("卫生间冷水".equals(title)) {
					addAdialogToList(title, tolietCostVO);
				} else if ("中水".equals(title)) {
					addAdialogToList(title, recylerCostVO);
				} else if ("热水".equals(title)) {
					addAdialogToList(title, hotWaterCostVO);
				} else if ("电".equals(title)) {
					addAdialogToList(title, electicCostVO);
				} else if ("煤/燃气".equals(title)) {
					addAdialogToList(title, colarCostVO);
				} else {
					showToast("没有这一项");
				}

				aDialog.dismiss();
			}
		});

		aDialog_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				aDialog.dismiss();
			}
		});

		// iv_kitchen1 and iv_kitchen2 act as a radio pair that may also be empty. A tap clears the
		// other one and flips itself, so a second tap on the same toggle deselects it and leaves
		// no card state.
		iv_kitchen1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (iv_kitchen2.isSelected()) {
					iv_kitchen2.setSelected(false);
				}
				if (iv_kitchen1.isSelected()) {
					iv_kitchen1.setSelected(false);
				} else {
					iv_kitchen1.setSelected(true);
				}
			}
		});

		iv_kitchen2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (iv_kitchen1.isSelected()) {
					iv_kitchen1.setSelected(false);
				}
				if (iv_kitchen2.isSelected()) {
					iv_kitchen2.setSelected(false);
				} else {
					iv_kitchen2.setSelected(true);
				}

			}
		});
		// The unit pair iv_kitchen3/iv_kitchen4 follows the same pattern, so electricity can also
		// end with no unit. Confirm then stores null.
		iv_kitchen3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (iv_kitchen4.isSelected()) {
					iv_kitchen4.setSelected(false);
				}
				if (iv_kitchen3.isSelected()) {
					iv_kitchen3.setSelected(false);
				} else {
					iv_kitchen3.setSelected(true);
				}

			}
		});

		iv_kitchen4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (iv_kitchen3.isSelected()) {
					iv_kitchen3.setSelected(false);
				}
				if (iv_kitchen4.isSelected()) {
					iv_kitchen4.setSelected(false);
				} else {
					iv_kitchen4.setSelected(true);
				}

			}
		});

	}

	/**
	 * Clears both unit toggles so that exactly one can be selected next.
	 */
	private void cleanUnit() {
		iv_kitchen3.setSelected(false);
		iv_kitchen4.setSelected(false);
	}

	// 添加a对象dialog对象到list中
	private void addAdialogToList(String projectName, WYCostVO costVO) {

		// Row lookup order: the cached field passed in, then a row of the same name already in
		// list_result, then a new row appended with contractId and roomId. The second step stops a
		// project without a server row from gaining another new row on every confirm, because
		// nothing here sets the cached field.
		if (costVO == null) {
			costVO = findResult(projectName);
		}
		if (costVO == null) {
			costVO = new WYCostVO();
			costVO.setContractId(contractId);
			costVO.setRoomId(roomId + "");
			list_result.add(costVO);

		}

		costVO.setProjectName(projectName);

		// Reads the meter dialog's views, so it has to run while they are bound to the open
		// dialog, before dismiss. Empty inputs are stored as null rather than as empty text.
		if (CommonUtils.isNull(aDialog_et_num.getText().toString())) {
			costVO.setTableNumber(null);
		} else {
			costVO.setTableNumber(aDialog_et_num.getText().toString());
		}

		if (CommonUtils.isNull(tv_aDialog_endtime.getText().toString())) {
			costVO.setClosed(null);
		} else {
			costVO.setClosed(tv_aDialog_endtime.getText().toString());
		}

		if (iv_kitchen1.isSelected()) {
			costVO.setIsExistingFee(YESCARD);
		} else if (iv_kitchen2.isSelected()) {
			costVO.setIsExistingFee(NOCARD);
		} else {
			costVO.setIsExistingFee(null);
		}

		// Only the electric row gets a unit. For the other meters the unit already on the row
		// object is left as it was.
		if ("电".equals(projectName)) {
			if (iv_kitchen3.isSelected()) {
				costVO.setUnit("0");
			} else if (iv_kitchen4.isSelected()) {
				costVO.setUnit("1");
			} else {
				costVO.setUnit(null);
			}
		}

		if (CommonUtils.isNull(aDialog_et_rest.getText().toString())) {
			costVO.setCardBalance(null);
		} else {
			costVO.setCardBalance(aDialog_et_rest.getText().toString());
		}
	}

	/**
	 * Uses the same lookup as addAdialogToList, then copies the subscription dialog. The open
	 * toggles set isCard; isExistingFee comes from the first two payer toggles for TV or from the
	 * third for internet, and is null when nothing is selected.
	 */
	private void addBdialogtoList(String projectName, WYCostVO costVO) {
		if (costVO == null) {
			costVO = findResult(projectName);
		}
		if (costVO == null) {
			costVO = new WYCostVO();
			costVO.setContractId(contractId);
			costVO.setRoomId(roomId + "");
			list_result.add(costVO);

		}

		costVO.setProjectName(projectName);

		// The emptiness test trims the price, but the untrimmed text is what gets stored.
		if (!CommonUtils.isNull(bDialog_price
				.getText().toString().trim())) {
			costVO.setPrice(bDialog_price.getText()
					.toString());
		} else {
			costVO.setPrice(null);
		}

		if (bDialog_iv_open_1.isSelected()) {
			costVO.setIsCard(NEEDOWNNER);
		} else if (bDialog_iv_open_2.isSelected()) {
			costVO.setIsCard(NONEEDOWNNER);
		} else {
			costVO.setIsCard(null);
		}

		if ("有线电视费".equals(projectName)) {
			if (bDialog_iv_pay_1.isSelected()) {
				costVO.setIsExistingFee(OPEN);
			} else if (bDialog_iv_pay_2.isSelected()) {
				costVO.setIsExistingFee(NOOPEN);
			} else {
				costVO.setIsExistingFee(null);
			}
		}

		if ("上网费".equals(projectName)) {
			if (bDialog_iv_pay_3.isSelected()) {
				costVO.setIsExistingFee(ALLMOUTH);
			} else {
				costVO.setIsExistingFee(null);
			}
		}

		// The date text is converted with AbDateUtil.getDateByFormat using yyyy-MM-dd. setTime
		// writes month and day without zero padding, and an empty field stores null.
		if (CommonUtils.isNull(tv_bDialog_time.getText().toString())) {
			costVO.setPayTime(null);
		} else {
			costVO.setPayTime(AbDateUtil.getDateByFormat(
					tv_bDialog_time.getText().toString(),
					"yyyy-MM-dd"));
		}

	}

	/**
	 * Uses the same lookup as the other two add methods, then stores price, pay date (converted
	 * with yyyy-MM-dd) and remarks, each as null when its field is empty.
	 */
	private void addCDialogtoList(String projectName, WYCostVO costVO) {
		if (costVO == null) {
			costVO = findResult(projectName);
		}
		if (costVO == null) {
			costVO = new WYCostVO();
			costVO.setContractId(contractId);
			costVO.setRoomId(roomId + "");
			list_result.add(costVO);

		}

		costVO.setProjectName(projectName);

		if (CommonUtils.isNull(cDialog_price.getText().toString())) {
			costVO.setPrice(null);
		} else {
			costVO.setPrice(cDialog_price.getText().toString());
		}

		if (CommonUtils.isNull(tv_cDialog_endtime.getText().toString())) {
			costVO.setPayTime(null);
		} else {
			costVO.setPayTime(AbDateUtil.getDateByFormat(
					tv_cDialog_endtime.getText().toString(),
					"yyyy-MM-dd"));
		}

		if (CommonUtils.isNull(cDialog_remark.getText().toString())) {
			costVO.setRemarks(null);
		} else {
			costVO.setRemarks(cDialog_remark.getText().toString());
		}

	}

	/**
	 * Views of the subscription dialog, rebound on each showBDialog call. open_1/open_2 map to
	 * NEEDOWNNER/NONEEDOWNNER, pay_1/pay_2 to OPEN/NOOPEN for TV, and pay_3 to ALLMOUTH for
	 * internet.
	 */
	private TextView bDialog_title;
	private EditText bDialog_price;
	private ImageView bDialog_iv_open_1;
	private ImageView bDialog_iv_open_2;
	private ImageView bDialog_iv_pay_1;
	private ImageView bDialog_iv_pay_2;
	private ImageView bDialog_iv_pay_3;
	private LinearLayout ll_bDialog_time;
	private TextView tv_bDialog_time;
	private TextView bDialog_submit;
	private TextView bDialog_cancel;
	private Dialog bDialog;
	private TextView bDialog_tv_needOwnner, bDialog_tv_Ownnercd,
			bDialog_tv_baoyue;
	private TextView bear_person;
	private TextView tv_dialog_clean;

	/**
	 * Opens the subscription dialog for "有线电视费" or "上网费", the only two titles onClick passes. Each
	 * title shows its own payer controls and hides the other's, and preselects toggles by
	 * comparing the row's label texts.
	 */
	private void showBDialog(final TextView price, final TextView state,
							 final TextView payFrom, final TextView time, final String title) {

		if (bDialog == null) {
			bDialog = new Dialog(this, R.style.dialog);
		}
		View view = View.inflate(this, R.layout.dialog_tvpay, null);
		bDialog.setContentView(view);

		bDialog.show();
		bDialog_title = (TextView) view.findViewById(R.id.b_dialog_title);
		bDialog_price = (EditText) view.findViewById(R.id.b_dialog_price);

		bDialog_iv_open_1 = (ImageView) view
				.findViewById(R.id.b_dialog_iv_open_1);
		bDialog_iv_open_2 = (ImageView) view
				.findViewById(R.id.b_dialog_iv_open_2);

		bDialog_iv_pay_1 = (ImageView) view.findViewById(R.id.b_dialog_iv_pay_1);
		bDialog_iv_pay_2 = (ImageView) view.findViewById(R.id.b_dialog_iv_pay_2);
		ll_bDialog_time = (LinearLayout) view.findViewById(R.id.ll_b_dialog_time);
		tv_bDialog_time = (TextView) view.findViewById(R.id.tv_b_dialog_time);
		bDialog_submit = (TextView) view.findViewById(R.id.b_dialog_submit);
		bDialog_cancel = (TextView) view.findViewById(R.id.b_dialog_cancel);
		bDialog_iv_pay_3 = (ImageView) view.findViewById(R.id.b_dialog_iv_pay_3);
		bear_person = (TextView) view.findViewById(R.id.bear_person);
		bDialog_tv_baoyue = (TextView) view.findViewById(R.id.b_dialog_tv_baoyue);
		bDialog_tv_needOwnner = (TextView) view
				.findViewById(R.id.b_dialog_tv_needownner);
		bDialog_tv_Ownnercd = (TextView) view
				.findViewById(R.id.b_dialog_tv_ownnercd);
		tv_dialog_clean = (TextView) view.findViewById(R.id.tv_dialog_clean);

		if (!canFix) {
			bDialog_submit.setVisibility(View.GONE);
			tv_dialog_clean.setVisibility(View.GONE);

			bDialog_price.setEnabled(false);

			bDialog_iv_open_1.setEnabled(false);
			bDialog_iv_open_2.setEnabled(false);

			bDialog_iv_pay_1.setEnabled(false);
			bDialog_iv_pay_2.setEnabled(false);
			ll_bDialog_time.setEnabled(false);
			tv_bDialog_time.setEnabled(false);

			bDialog_iv_pay_3.setEnabled(false);
			bDialog_tv_baoyue.setEnabled(false);

			bDialog_tv_needOwnner.setEnabled(false);
			bDialog_tv_Ownnercd.setEnabled(false);

		}

		bDialog_title.setText(title);

		// Only the internet price gets the two-decimal watcher. The TV price is disabled further
		// down in any case.
		if("上网费".equals(title)){
			setPricePoint(bDialog_price);
		}

		String numText = !CommonUtils.isNull(price.getText()
				.toString()) ? getNumber(price.getText().toString()) : "";
		bDialog_price.setText(numText);

		String timeText = !CommonUtils.isNull(time.getText().toString()) ? time
				.getText().toString() : "";
		tv_bDialog_time.setText(timeText);

		// In the TV branch the price is never editable. When list_result is not empty, the price
		// is refilled from tvFee of its first element, replacing the value just taken from the
		// row.
		if ("有线电视费".equals(title)) {
			bDialog_price.setEnabled(false);
			bear_person.setVisibility(View.VISIBLE);
			bDialog_tv_needOwnner.setVisibility(View.VISIBLE);
			bDialog_tv_Ownnercd.setVisibility(View.VISIBLE);
			bDialog_iv_pay_1.setVisibility(View.VISIBLE);
			bDialog_iv_pay_2.setVisibility(View.VISIBLE);
			bDialog_iv_pay_3.setVisibility(View.GONE);
			if ("已开通".equals(state.getText())) {
				clearOpen();
				bDialog_iv_open_1.setSelected(true);

				bDialog_iv_pay_1.setEnabled(true);
				bDialog_iv_pay_2.setEnabled(true);
			} else if ("未开通".equals(state.getText())) {
				clearOpen();
				clearPayFrom();
				bDialog_iv_open_2.setSelected(true);
				bDialog_iv_pay_1.setClickable(false);
				bDialog_iv_pay_2.setClickable(false);
			}
			if ("需付业主".equals(payFrom.getText())) {
				clearPayFrom();
				bDialog_iv_pay_1.setSelected(true);
			} else if ("业主承担".equals(payFrom.getText())) {
				clearPayFrom();
				bDialog_iv_pay_2.setSelected(true);
			} else {
				clearPayFrom();
			}

			if (list_result != null && list_result.size() > 0) {

				String tvFee = !CommonUtils.isNull(list_result.get(0)
						.getTvFee() + "") ? list_result.get(0).getTvFee() + "" : "";
				bDialog_price.setText(tvFee);

			}

			// 有线电视 ktStatus 为 1 时不可修改
			if (list_result.size() > 0
					&& !CommonUtils.isNull(list_result.get(0).getKtStatus())
					&& "1".equals(list_result.get(0).getKtStatus())) {
				// This lock disables the open toggles, the payer toggles and the date row. The
				// clear button checks the same ktStatus condition separately and refuses to clear.
				bDialog_iv_open_1.setEnabled(false);
				bDialog_iv_open_2.setEnabled(false);
				bDialog_iv_pay_1.setEnabled(false);
				bDialog_iv_pay_2.setEnabled(false);
				tv_bDialog_time.setEnabled(false);
				ll_bDialog_time.setEnabled(false);

			}

		} else if ("上网费".equals(title)) {
			// In the internet branch only the monthly toggle pay_3 is shown. It is preselected
			// when the payer label reads "包月", and "未开通" deselects it.
			bDialog_tv_baoyue.setVisibility(View.VISIBLE);
			bear_person.setVisibility(View.GONE);
			bDialog_tv_needOwnner.setVisibility(View.GONE);
			bDialog_tv_Ownnercd.setVisibility(View.GONE);
			bDialog_iv_pay_1.setVisibility(View.GONE);
			bDialog_iv_pay_2.setVisibility(View.GONE);
			bDialog_iv_pay_3.setVisibility(View.VISIBLE);
			if ("已开通".equals(state.getText())) {
				clearOpen();
				bDialog_iv_open_1.setSelected(true);
				bDialog_iv_open_1.setClickable(true);
			} else if ("未开通".equals(state.getText())) {
				clearOpen();
				bDialog_iv_open_2.setSelected(true);
				bDialog_iv_pay_3.setSelected(false);
				bDialog_iv_pay_3.setClickable(false);
			}
			if ("包月".equals(payFrom.getText())) {
				bDialog_iv_pay_3.setSelected(true);
			} else {
				bDialog_iv_pay_3.setSelected(false);
			}

		}

		tv_dialog_clean.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing resets price, all five toggles and the date. For TV it is refused with
				// a toast while the first list row's ktStatus is "1".
				if ("有线电视费".equals(title)) {
					if (list_result.size() > 0
							&& !CommonUtils.isNull(list_result.get(0).getKtStatus())
							&& "1".equals(list_result.get(0).getKtStatus())) {
						showToast("该条件下有线电视费不可修改");
					} else {
						bDialog_price.setText("");
						bDialog_iv_open_1.setSelected(false);
						bDialog_iv_open_2.setSelected(false);
						bDialog_iv_pay_1.setSelected(false);
						bDialog_iv_pay_2.setSelected(false);
						bDialog_iv_pay_3.setSelected(false);
						tv_bDialog_time.setText("");
					}

				} else if ("上网费".equals(title)) {
					bDialog_price.setText("");
					bDialog_iv_open_1.setSelected(false);
					bDialog_iv_open_2.setSelected(false);
					bDialog_iv_pay_1.setSelected(false);
					bDialog_iv_pay_2.setSelected(false);
					bDialog_iv_pay_3.setSelected(false);
					tv_bDialog_time.setText("");
				}

			}
		});

		// Choosing "opened" makes the payer toggles clickable again and, for TV, restores the
		// price from tvFee of the first list row. This undoes the "0.00" that open_2 writes.
		bDialog_iv_open_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearOpen();
				bDialog_iv_open_1.setSelected(true);
				bDialog_iv_pay_1.setClickable(true);
				bDialog_iv_pay_2.setClickable(true);
				bDialog_iv_pay_3.setClickable(true);
				// 有线电视费设置
				if ("有线电视费".equals(title)) {
					// 费用
					if (list_result != null && list_result.size() > 0) {

						String tvFee = !CommonUtils.isNull(list_result.get(0)
								.getTvFee() + "") ? list_result.get(0)
								.getTvFee() + "" : "";
						bDialog_price.setText(tvFee);

					}

				}

			}
		});
		// Choosing "not opened" clears every payer choice and sets the price to "0.00", so a
		// service that is not opened submits a zero price.
		bDialog_iv_open_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearOpen();
				bDialog_iv_open_2.setSelected(true);
				clearPayFrom();
				bDialog_iv_pay_1.setClickable(false);
				bDialog_iv_pay_2.setClickable(false);
				bDialog_iv_pay_3.setSelected(false);
				bDialog_iv_pay_3.setClickable(false);
				bDialog_price.setText("0.00");

			}
		});

		// pay_1 and pay_2 form a strict radio pair: a tap always leaves the tapped toggle
		// selected, and only clear or open_2 can empty both.
		bDialog_iv_pay_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearPayFrom();
				bDialog_iv_pay_1.setSelected(true);

			}
		});

		bDialog_iv_pay_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearPayFrom();
				bDialog_iv_pay_2.setSelected(true);

			}
		});

		// pay_3 flips on every tap, independent of the other payer toggles.
		bDialog_iv_pay_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bDialog_iv_pay_3.isSelected()) {
					bDialog_iv_pay_3.setSelected(false);
				} else {
					bDialog_iv_pay_3.setSelected(true);
				}
			}
		});

		// The date row opens a date picker that writes into tv_bDialog_time.
		ll_bDialog_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTime(tv_bDialog_time);

			}
		});

		bDialog_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// For TV the payer label is kept only while "opened" is selected, and "not opened"
				// always blanks it. The screen row is updated before the row object, and the
				// dialog is dismissed inside each branch.
				if (title.equals("有线电视费")) {
					if (!CommonUtils.isNull(bDialog_price.getText().toString())) {
						price.setText(bDialog_price.getText().toString() + "元/月");
					} else {
						price.setText("");
					}

					if (bDialog_iv_open_1.isSelected()) {

						state.setText("已开通");
						if (bDialog_iv_pay_1.isSelected()) {
							payFrom.setText("需付业主");
						} else if (bDialog_iv_pay_2.isSelected()) {
							payFrom.setText("业主承担");
						} else {
							payFrom.setText("");
						}
					} else if (bDialog_iv_open_2.isSelected()) {
						state.setText("未开通");
						payFrom.setText("");
					} else {
						state.setText("");
						payFrom.setText("");
					}

					if (!CommonUtils.isNull(tv_bDialog_time.getText()
							.toString())) {
						time.setText(tv_bDialog_time.getText());
					} else {
						time.setText("");
					}

					// tvCostVO is null when the server sent no TV row; addBdialogtoList then finds
					// or creates one by name.
					addBdialogtoList(title, tvCostVO);

					bDialog.dismiss();

				}
				if ("上网费".equals(title)) {
					if (!CommonUtils.isNull(bDialog_price.getText().toString())) {
						price.setText(bDialog_price.getText().toString() + "元/月");
					} else {
						price.setText("");
					}
					if (bDialog_iv_open_1.isSelected()) {
						state.setText("已开通");
					} else if (bDialog_iv_open_2.isSelected()) {
						state.setText("未开通");
					} else {
						state.setText("");
					}

					if (bDialog_iv_pay_3.isSelected()) {
						payFrom.setText("包月");
					} else {
						payFrom.setText("");
					}

					if (!CommonUtils.isNull(tv_bDialog_time.getText()
							.toString())) {
						time.setText(tv_bDialog_time.getText());
					} else {
						time.setText("");
					}

					addBdialogtoList(title, intenetCostVO);
					bDialog.dismiss();
				}
			}
		});

		bDialog_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bDialog.dismiss();
			}
		});

	}

	/**
	 * Views of the price/date/remark dialog, rebound on each showCDialog call.
	 */
	private TextView cDialog_title;
	private EditText cDialog_price;
	private TextView cDialog_remark;
	private LinearLayout ll_cDilaog_endtime;
	private TextView tv_cDialog_endtime;
	private TextView cDialog_submit, cDialog_cancel;
	private Dialog cDialog;
	private TextView c_dialog_clean;

	/**
	 * Serves the "卫生费" and "公用电费" rows. The price is prefilled through getNumber, which strips the
	 * "元/月" suffix, and the date and remark are copied as shown.
	 */
	private void showCDialog(final TextView price, final TextView endTime,
							 final TextView remark, final String title) {

		if (cDialog == null) {
			cDialog = new Dialog(this, R.style.dialog);
		}
		View view = View.inflate(this, R.layout.dialog_cleanpay, null);

		cDialog.setContentView(view);

		cDialog_title = (TextView) view.findViewById(R.id.c_dialog_title);
		cDialog_price = (EditText) view.findViewById(R.id.c_dialog_price);
		setPricePoint(cDialog_price);

		cDialog_remark = (TextView) view.findViewById(R.id.c_dialog_remark);
		cDialog_submit = (TextView) view.findViewById(R.id.c_dialog_submit);
		cDialog_cancel = (TextView) view.findViewById(R.id.c_dialog_cancel);

		ll_cDilaog_endtime = (LinearLayout) view
				.findViewById(R.id.ll_c_dialog_endtime);
		tv_cDialog_endtime = (TextView) view
				.findViewById(R.id.tv_c_dialog_endtime);
		c_dialog_clean = (TextView) view.findViewById(R.id.c_dialog_clean);


		// Read-only setup runs before show. Unlike the other dialogs, the remark field is a
		// TextView, but it is disabled the same way.
		if(!canFix){
			c_dialog_clean.setVisibility(View.GONE);
			cDialog_submit.setVisibility(View.GONE);


			cDialog_price.setEnabled(false);
			cDialog_remark.setEnabled(false);
			ll_cDilaog_endtime.setEnabled(false);
			tv_cDialog_endtime.setEnabled(false);
		}

		cDialog.show();

		cDialog_title.setText(title);

		String numText = !CommonUtils.isNull(price.getText().toString()) ? getNumber(price
				.getText().toString()) : "";
		cDialog_price.setText(numText);

		String timeText = !CommonUtils.isNull(endTime.getText().toString()) ? endTime
				.getText().toString() : "";
		tv_cDialog_endtime.setText(timeText);

		cDialog_remark.setText(remark.getText());

		ll_cDilaog_endtime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				setTime(tv_cDialog_endtime);
			}
		});


		c_dialog_clean.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				cDialog_price.setText("");
				tv_cDialog_endtime.setText("");
				cDialog_remark.setText("");

			}
		});


		cDialog_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The price gets "元/月" appended on screen. When the dialog reopens, getNumber
				// removes the suffix again, so the round trip keeps the number.
				if (!CommonUtils.isNull(cDialog_price.getText().toString())) {
					price.setText(cDialog_price.getText() + "元/月");
				} else {
					price.setText("");
				}
				if (!CommonUtils.isNull(tv_cDialog_endtime.getText().toString())) {
					endTime.setText(tv_cDialog_endtime.getText());
				} else {
					endTime.setText("");
				}
				if (!CommonUtils.isNull(cDialog_remark.getText().toString())) {
					remark.setText(cDialog_remark.getText().toString());
				} else {
					remark.setText("");
				}


				// Any other title updates only the screen row and never reaches a row object.
				if ("卫生费".equals(title)) {

					addCDialogtoList(title, cleanCostVO);
				} else if ("公用电费".equals(title)) {

					addCDialogtoList(title, publicCostVO);
				}
				cDialog.dismiss();
			}
		});

		cDialog_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				cDialog.dismiss();
			}
		});

	}

	/**
	 * Opens a date picker at today's date and writes the choice as year-month-day. monthOfYear is
	 * zero-based, hence the +1, and neither month nor day is zero-padded.
	 */
	private void setTime(final TextView time) {

		Calendar c = Calendar.getInstance();
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {

				time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			}
		};
		new DatePickerDialog(this, listener, c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

	}

	/**
	 * Deselects both open toggles so that exactly one can be set next.
	 */
	private void clearOpen() {

		bDialog_iv_open_1.setSelected(false);
		bDialog_iv_open_2.setSelected(false);

	}

	/**
	 * Deselects the two TV payer toggles; pay_3 is handled separately by its callers.
	 */
	private void clearPayFrom() {
		bDialog_iv_pay_1.setSelected(false);
		bDialog_iv_pay_2.setSelected(false);
	}

	/**
	 * Deselects both card toggles before showADialog preselects one.
	 */
	private void clearKitchen() {
		iv_kitchen1.setSelected(false);
		iv_kitchen2.setSelected(false);

	}

	/**
	 * Overrides the base hook and registers this activity with app only when app is not null.
	 */
	@Override
	protected void addToList() {
		if (app != null) {
			app.addActivity(this);
		}
	}

	/**
	 * Handler created on the thread that builds the activity. Message 0, sent after a successful
	 * submit, finishes the screen; any other message is ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				finish();
			}

		}

	};

	/**
	 * 转换utf
	 */
	private void toUtf() {

		// Encodes each project name, and each remark that isNull does not report empty, with
		// URLEncoder in UTF-8; a space becomes '+'. fromUtf must follow to undo it, and the
		// encoding exception only prints its trace.
		for (WYCostVO wyCostVO : list_result) {
			try {
				wyCostVO.setProjectName(URLEncoder
						.encode(wyCostVO.getProjectName() + "", "UTF-8"));

				if (!CommonUtils.isNull(wyCostVO.getRemarks())) {
					wyCostVO.setRemarks(URLEncoder.encode(
							wyCostVO.getRemarks(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}



	}

	// 已添加到list_result中的同名费用项，没有时为null
	private WYCostVO findResult(String projectName) {
		// Linear scan that returns the last row whose name equals projectName, or null when there
		// is none. projectName must not be null.
		WYCostVO found = null;
		for (WYCostVO vo : list_result) {
			if (projectName.equals(vo.getProjectName())) {
				found = vo;
			}
		}
		return found;
	}

	/**
	 * Reverses toUtf with URLDecoder. Decoding turns '+' back into a space, so a name put through
	 * toUtf and then fromUtf comes back unchanged.
	 */
	private void fromUtf() {
		for (WYCostVO wyCostVO : list_result) {
			try {
				wyCostVO.setProjectName(URLDecoder
						.decode(wyCostVO.getProjectName() + "", "UTF-8"));
				if (!CommonUtils.isNull(wyCostVO.getRemarks())) {
					wyCostVO.setRemarks(URLDecoder.decode(
							wyCostVO.getRemarks(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Limits an amount field to two decimals and blocks a leading zero before another digit. Each
	 * setText inside onTextChanged runs the watcher again; that call stops because the corrected
	 * text no longer meets the condition.
	 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// With more than two digits after the first dot, the text is cut to two. For
				// "3.141", 5-1-1 gives 3, which is above 2, so it becomes "3.14" with the cursor
				// at the end.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString()
								.subSequence(
										0,
										s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// A text made only of "." becomes "0." with the cursor after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// A leading 0 not followed by a dot is reduced to "0": "05" becomes "0", while
				// "0.5" passes unchanged.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}
		});

	}

	/**
	 * Asks for confirmation and finishes only on the positive button; the negative button just
	 * closes the alert.
	 */
	private void back() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否离开当前页面");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				EachPayActivity.this.finish();
			}
		}).setNegativeButton("取消", null).show();

	}

	/**
	 * Keeps the default back behaviour, which closes the screen without the confirmation that
	 * back() shows.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
}
