/*
 * Collects and saves a property owner's details for a contract: identity, contact, signer or
 * agent, gongyourenData entries, property certificates, ownership type, up to six document photos
 * and a payout bank account. onCreate reads the intent extras, binds the views in initWidget, then
 * fills the form from up to three asynchronous sources: the agreed detail (initData, handleResult,
 * setData), the house record (getHouseData, dealResult) and the ownership dictionary
 * (getDictData). Pickers write their choices into code fields, and photos pass through handlePhoto
 * or Bimp into loadPicToNet and the handler. Saving runs checkInput, then nextStep posts an
 * SfSignNoAppBean and branches on turnToPreView and signStatus.
 */
package com.valmedex.zhengzhou.sign;

import static com.valmedex.zhengzhou.utils.CommonUtils.isNull;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.adapter.GongyourenListAdapter;
import com.valmedex.zhengzhou.adapter.TxtRateDialogAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.ContactDictResult;
import com.valmedex.zhengzhou.bean.GongyourenInfo;
import com.valmedex.zhengzhou.bean.OwnerInfoVO;
import com.valmedex.zhengzhou.bean.SFHouseCertificate;
import com.valmedex.zhengzhou.bean.SfSignNoAppBean;
import com.valmedex.zhengzhou.bean.SimpleResult;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.photoview.Bimp;
import com.valmedex.zhengzhou.property.PropertyDeliveryRoomActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.ConfigUtils;
import com.valmedex.zhengzhou.utils.ContractProcessCodeEnum;
import com.valmedex.zhengzhou.utils.IdcardValidator;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.utils.MyHttpRequest.MyFailListener;
import com.valmedex.zhengzhou.utils.MyHttpRequest.MyNetSuccessListener;
import com.valmedex.zhengzhou.utils.MyHttpRequest.MySuccessListener;
import com.valmedex.zhengzhou.utils.TakePhotoActivity;
import com.valmedex.zhengzhou.utils.TypeDictionary;
import com.valmedex.zhengzhou.widget.ActionSheetDialog;
import com.valmedex.zhengzhou.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.valmedex.zhengzhou.widget.ActionSheetDialog.SheetItemColor;
import com.valmedex.zhengzhou.widget.AddGongyourenDialog;
import com.valmedex.zhengzhou.widget.AddGongyourenDialog.OnSaveListener;
import com.valmedex.zhengzhou.widget.ClickAbleLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.app.common.vo.GetDictDataRequest;
import org.app.followup.vo.DictTypeVO;
import org.app.houseInfo.vo.GetHouseByIdRequest;

/**
 * The activity is its own click and long-click listener, so onClick and onLongClick dispatch on
 * view id for every widget that initWidget registers. sp, mContext, app and showToast are not
 * declared here and come from BaseActivity or its ancestors.
 */
public class SignNoAppActivity extends BaseActivity implements View.OnClickListener,
		View.OnLongClickListener {
	@Override
	protected void addToList() {
		// The activity is registered with app only when app exists; with a null app nothing
		// happens.
		if(app !=null){
			app.addActivity(this);
		}

	}

	/**
	 * These two hold the same codes that setData and chooseItem (mode 6) compare accountType with
	 * for 银行卡 and 存折.
	 */
	public static final String Credentials_type_1 = "1000100370001";
	public static final String Credentials_type_2 = "1000100370002";
	/**
	 * SIGN_AGENT_TYPE_1 to _6 hold the six signatory codes that setData and chooseItem assign, in
	 * the same order as the options listed for tv_signer.
	 */
	public static final String SIGN_AGENT_TYPE_1 = "1000300170001";
	public static final String SIGN_AGENT_TYPE_2 = "1000300170002";
	public static final String SIGN_AGENT_TYPE_3 = "1000300170003";
	public static final String SIGN_AGENT_TYPE_4 = "1000300170004";
	public static final String SIGN_AGENT_TYPE_5 = "1000300170005";
	public static final String SIGN_AGENT_TYPE_6 = "1000300170006";

	/**
	 * This is the account holder's certificate code, set by setData or through indexArray2 in
	 * chooseItem. nextStep sends it as text, so an unset value goes out as "0".
	 */
	protected int openType;
	/**
	 * This is one of the SIGN_AGENT_TYPE codes, set by setData or by the signer picker. nextStep
	 * copies it into the request.
	 */
	protected String signatory;
	private ImageView add_gongyouren;  //加号
	private RelativeLayout add_layout;

	private TextView attention_tx;

	private EditText chanquanDizhiEditText;
	private TextView chanquanLeixingEditText;
	private TextView chuzuYongtuEditText;
	private String[] fangchanquanTepy;
	private String fivePicUrl;
	private String fourPicUrl;
	private String frontPicUrl;

	GongyourenListAdapter gongyourenAdapter;
	private ListView gongyouren_list;
	/**
	 * The adapter is built on this list in initWidget, but setData later points the field at the
	 * server's list, so every change is followed by setGroup.
	 */
	private ArrayList<GongyourenInfo> gongyourenData; //共有人数据
	private LinearLayout gongyouren_layout;
	private String houseId;
	private String id;

	private IdcardValidator idcardValidator;
	private String inDistrict;

	private EditText kaihuRenEditText;
	private EditText kaihuWangdianEditText;
	private EditText kaihuYinhangEditText;
	private EditText kaihuZhanghaoEditText;
	private EditText kejuzhuRenshuEditText;
	private ClickAbleLayout layout_table;
	private LinearLayout ll_dlr;
	private LinearLayout ll_dlr_name;
	private LinearLayout ll_othersuoyouquan_type;
	private LinearLayout ll_otherzhengjian_name;
	private LinearLayout ll_select_gong_you_ren;
	private String loginRole;
	/**
	 * This is the agent's document code. It is filled through TypeDictionary in chooseItem modes 4
	 * and 7 or by setData, and cleared when the owner signs in person.
	 */
	protected String agentCertificateType;
	private EditText othersuoyouquan;
	private EditText otherzhengjiantype;
	private String projectId;
	private String projectName;
	private EditText zhengshuBianhaoEditText;
	/**
	 * This is the agreed-detail record stored by handleResult. dealResult and getDictData read its
	 * ownershipType and otherOwnershipType, so they see null until initData's response has
	 * arrived.
	 */
	private OwnerInfoVO.Data data;
	private Button tv_next;
	private Button saveOwnerInfo;

	private TextView tv_id_front;
	private TextView tv_id_verso;
	private TextView tv_id_three;
	private TextView tv_id_four;
	private TextView tv_id_five;
	private TextView tv_id_six;

	private EditText et_name;
	private TextView tv_sexy;
	private EditText et_tel;
	private EditText et_id_num, et_replacer_name, et_rp_id_num;
	private EditText et_khr_id, et_suoshudiSheng, et_suoshudiShi;
	private TextView tv_id_style, tv_signer, tv_rp_id_style, tv_khr_id_style,
			tv_zhanghao_style, tv_select_gong_you_ren;
	private TextView tv_owner_type;
	private EditText et_owner_addr;

	public String[] chuzuPurpose;
	private TextView tv_ownershipType;
	private TextView tv_title_middle;
	private Button contractPreview;
	private UserBaseInfo ownerBaseInfo;
	private String customerType;
	private String contractId;
	private LinearLayout ll_certificate_no;
	private RelativeLayout rl_add_certificate;
	/**
	 * This is the house record from getHouseData. It is kept only to pass to dealResult.
	 */
	private OwnerInfoVO.Data data2;
	/**
	 * These are the ownership dictionary entries. Loaded values are matched to them by id, and
	 * nextStep matches them by display name when it sends the form.
	 */
	private List<DictTypeVO> suoyouquanList;

	private boolean isInputContract;
	private String contractProcessCode;
	private String printCheckStateId;
	private String isPrint;
	private String cwCheckStatus;
	protected String accountType;
	/**
	 * This holds a position from 0 to 5 in the owner certificate picker rather than a server code,
	 * and nextStep sends that position as documentType.
	 */
	private int idIndex; // 证件类型下标
	/**
	 * onCreate replaces this with the "ownerId" extra, and setData replaces it again with
	 * data.customerId.
	 */
	private String ownerId = "";
	/**
	 * Upload results arrive here on the main thread. The upload progress dialog is closed first,
	 * then msg.what picks the photo slot, msg.obj becomes that slot's background and the next slot
	 * is shown. The slots therefore appear one by one from front to six.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (pdialog != null && pdialog.isShowing()) {
				pdialog.dismiss();
			}
			Bitmap bt = (Bitmap) msg.obj;
			switch (msg.what) {
			case TAKE_PHOTO_FRONT:
			case CHOOSE_PHOTO_FRONT:
				tv_id_front.setText("");
				tv_id_front.setBackground(new BitmapDrawable(bt));
				tv_id_verso.setVisibility(View.VISIBLE);
				break;
			case TAKE_PHOTO_VERSO:
			case CHOOSE_PHOTO_VERSO:
				tv_id_verso.setText("");
				tv_id_verso.setBackground(new BitmapDrawable(bt));
				tv_id_three.setVisibility(View.VISIBLE);
				break;
			case TAKE_PHOTO_THREE:
			case CHOOSE_PHOTO_THREE:
				tv_id_three.setText("");
				tv_id_three.setBackground(new BitmapDrawable(bt));
				tv_id_four.setVisibility(View.VISIBLE);
				break;
			case TAKE_PHOTO_FOUR:
			case CHOOSE_PHOTO_FOUR:
				tv_id_four.setText("");
				tv_id_four.setBackground(new BitmapDrawable(bt));
				tv_id_five.setVisibility(View.VISIBLE);
				break;
			case TAKE_PHOTO_FIVE:
			case CHOOSE_PHOTO_FIVE:
				tv_id_five.setText("");
				tv_id_five.setBackground(new BitmapDrawable(bt));
				tv_id_six.setVisibility(View.VISIBLE);
				break;
			case TAKE_PHOTO_SIX:
			case CHOOSE_PHOTO_SIX:
				tv_id_six.setText("");
				tv_id_six.setBackground(new BitmapDrawable(bt));
				break;
			// A failure only shows a toast: the slot keeps its add_pic placeholder and the next
			// slot stays hidden.
			case UPERR:
				showToast("图片上传失败");
				break;
			default:
				break;
			}
		}
	};

	private String ownerPhone = "";
	private String ownerType;
	private ProgressDialog dialog;
	private String idType;
	/**
	 * This maps a position in the account holder certificate picker to its code, so position 2
	 * (军官证) gives 1013303. Its order must match the four items that onClick adds for
	 * tv_khr_id_style.
	 */
	public int[] indexArray2 = { 1013301, 1013302, 1013303, 1013304 };
	/**
	 * One shared item list serves every picker. Each picker clears and refills it before calling
	 * chooseItem, so only one picker's options are held at a time.
	 */
	List<String> conditons = new ArrayList<String>();
	private String type;
	protected String idTypeKhr;
	private String whereFrom;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sing_no_app);
		loginRole = sp.getString("loginRole", "");
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		ownerId = getIntent().getStringExtra("ownerId");
		houseId = getIntent().getStringExtra("houseId");
		contractId = getIntent().getStringExtra("contractId");
		ownerBaseInfo = (UserBaseInfo) getIntent().getSerializableExtra(
				"ownerBaseInfo");
		// contractProcessCode must be read before initWidget runs, because initWidget uses it to
		// switch the form between read-only and editable.
		contractProcessCode = getIntent()
				.getStringExtra("contractProcessCode");
		printCheckStateId = getIntent().getStringExtra("printCheckStateId");
		isPrint = getIntent().getStringExtra("isPrint");
		cwCheckStatus = getIntent().getStringExtra("cwCheckStatus");
		// checkInput uses fewRoom to cap the number of occupants; setData can replace it later.
		fewRoom = getIntent().getStringExtra("fewRoom");
		isInputContract = getIntent().getBooleanExtra("isInputContract", false);
		initWidget();
		tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		// Entry mode loads the ownership dictionary at once, so that a later setData or dealResult
		// can turn ownershipType into a name. Detail mode loads it later, from setData or from the
		// ownership picker.
		if (isInputContract) {
			tv_title_middle.setText("业主信息录入");
			getDictData("100030014", true);
		} else {
			tv_title_middle.setText("业主信息详情");
		}
		// The list stays empty until a getDictData callback replaces it, so the loops in
		// dealResult and nextStep run zero times instead of failing.
		suoyouquanList = new ArrayList<>();
		// setUserData shows the masked phone number; checkInput relies on that mask.
		if (ownerBaseInfo != null) {
			setUserData(ownerBaseInfo);
		}
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		whereFrom = getIntent().getStringExtra("whereFrom");
		// The agreed detail is loaded only for these two origins, while the house record is always
		// loaded. dealResult skips views that already have text and setData overwrites, so where
		// the agreed detail has a value it wins whichever response comes first. For certificate
		// rows, the later response rebuilds the list.
		if ("fromConInfo".equals(whereFrom) || "fromConInfoPrint".equals(whereFrom)) {
			customerType = getIntent().getStringExtra("customerType");
			initData();
		}
		getHouseData();
		// This role gets the same read-only form as the locked process states in initWidget: no
		// save button and setFlg(false) on the table.
		if ("1000400070003".equals(loginRole)) {
			saveOwnerInfo.setVisibility(View.GONE);
			layout_table.setFlg(false);
		}
		// The receiver is registered here and unregistered in onDestroy, so it stays live for the
		// activity's lifetime.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConfigUtils.UPDATA_WEITUO_CONTRACT);
		registerReceiver(receive, filter);
	}

	/**
	 * Any UPDATA_WEITUO_CONTRACT broadcast closes this screen, whatever state the form is in.
	 */
	private BroadcastReceiver receive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null
					&& intent.getAction().equals(
							ConfigUtils.UPDATA_WEITUO_CONTRACT)) {
				finish();
			}
		}
	};

	private void initData() {
		// The request carries the device, token and version values from sp, plus customerType and
		// contractId as the record id.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("deviceType",
				sp.getString("deviceType", ""));
		params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
		params.addQueryStringParameter("token", sp.getString("token", ""));
		params.addQueryStringParameter("version", sp.getString("version", ""));
		params.addQueryStringParameter("customerType", customerType);
		params.addQueryStringParameter("id", contractId);
		MyHttpRequest.sendNetRequest(mContext, HttpMethod.GET,
				"https://203.0.113.10:20005/api/houseKeeper/agreed/agreedDetail", params,
				new MySuccessListener() {

					@Override
					public void onSuccess(String response) {
						LogUtil.d("TAG", "业主信息补充页面-无码跳转来"+response);
						handleResult(response);
					}
				}, new MyFailListener() {
					@Override
					public void onFail(HttpException error, String msg) {

					}
				});
	}
	/**
	 * This stays "" when no agreed detail loads, and in that case checkInput skips the occupancy
	 * cap.
	 */
	private String fewRoom="";
	/**
	 * The response is parsed into this.data and passed to setData. Any exception, including a
	 * missing data field that makes setData dereference null, is printed and the form is left as
	 * it was.
	 */
	private void handleResult(String response) {
		 Log.e("TAG", response); 
	 try { 
		 data = JSONObject
	 .parseObject(response, OwnerInfoVO.class).data; 
	 setData(data);
	 } catch (Exception e) {
	 e.printStackTrace(); 
	 } 
	}
	
	// 获取住房信息
	public void getHouseData() {
		// The request is sent as a JSON body with the house id and the device fields. A parsed
		// response always goes to dealResult, which returns at once when its data is null.
		GetHouseByIdRequest request = new GetHouseByIdRequest();
		request.setDeviceID(sp.getString("deviceID", ""));
		request.setDeviceType(sp.getString("deviceType", ""));
		request.setToken(sp.getString("token", ""));
		request.setVersion(sp.getString("version", ""));
		request.setHouseId(houseId);
		final String json = JSONObject.toJSONString(request);

		MyHttpRequest.sendNetVoRequest(mContext,
				"https://203.0.113.10:20005/api/houseKeeper/houseManager/getHouseById", json,
				new MyNetSuccessListener() {
					@Override
					public void onSuccess(String response) {
						LogUtil.d("TAG", "室内配置信息"+response);
						final OwnerInfoVO dat = JSONObject.parseObject(
								response, OwnerInfoVO.class);
						if (dat != null) {
							data2 = dat.data;
							dealResult(data2);
						} else {
							showToast("房屋信息失败");
						}
					}
				});
	}

	/**
	 * Property fields are filled from the house record only where the view is still empty, so
	 * values already set by setData or typed by the user are kept.
	 */
	private void dealResult(OwnerInfoVO.Data data) {
		if (data == null) {
			return;
		}
		if (isNull("" + chanquanDizhiEditText.getText())) {
			chanquanDizhiEditText.setText(data.propertyAddress);
		}
		if (isNull("" + tv_ownershipType.getText())) {
			// The ownership type is matched against dictionary ids. If the dictionary has not
			// arrived yet, the loop finds nothing and the view stays empty. The other-ownership
			// text comes from the agreed-detail record this.data, not from the house record.
			if (data != null && !isNull(data.ownershipType)) {
				for (int i = 0; i < suoyouquanList.size(); i++) {
					if (data.ownershipType.equals(suoyouquanList.get(i).getId())) {
						tv_ownershipType.setText(suoyouquanList.get(i)
								.getDictTypeName());
						if ("1000300140004".equals(suoyouquanList.get(i).getId())) {
							ll_othersuoyouquan_type.setVisibility(View.VISIBLE);
							if (this.data != null)
								othersuoyouquan
										.setText((isNull(this.data.otherOwnershipType) ? ""
												: ""
														+ this.data.otherOwnershipType));
							else
								othersuoyouquan.setText("");
						}
						break;
					}
				}
			}
		}
		// Both the certificate-type label and, for Other_Certificate, the other-name row come from
		// the house record when the label is still empty.
		if (isNull("" + chanquanLeixingEditText.getText())) {
				initHousePropertyType(data);
		}
		if (isNull("" + zhengshuBianhaoEditText.getText())) {
			zhengshuBianhaoEditText.setText(data.houseCertificateNO);
		}
		
		// This rebuilds the extra certificate rows and replaces any that setData or the user had
		// added.
		if(data.listSFHouseCertificateVO!=null&&data.listSFHouseCertificateVO.size()>0){
			initCertificateNo(data.listSFHouseCertificateVO);
		}

	}
	 /**
	  * TypeDictionary turns the server code into its display name. Only Other_Certificate also
	  * fills and shows the other-certificate-name row; other types leave that row as it was.
	  */
	 private void initHousePropertyType(final OwnerInfoVO.Data data){
		 TypeDictionary dictionary = TypeDictionary.fromCode(data.houseCertificateType);
		 chanquanLeixingEditText.setText(dictionary.getCodeName());
		 switch (dictionary) {
		case Other_Certificate:
			otherzhengjiantype.setText(isNull(data.otherCertificateName)?"":data.otherCertificateName);
			ll_otherzhengjian_name.setVisibility(View.VISIBLE);
			break;
		}
	 }

	/**
	 * The whole form is overwritten from the agreed-detail record. Each server code is turned into
	 * its shown label, and the code is kept in the matching field for nextStep.
	 */
	private void setData(final OwnerInfoVO.Data data) {// 填充数据
		fewRoom = data.fewRoom;
		et_name.setText(data.customerName);
		// Any ownerSex other than 10100010002, including null, shows 先生.
		if ("10100010002".equals(data.ownerSex)) {
			tv_sexy.setText("女士");
		} else {
			tv_sexy.setText("先生");
		}
		ownerPhone = data.ownerPhoneNo;
		// A number that is neither a valid mobile nor a fixed-line number leaves the view as
		// setUserData left it, while ownerPhone already holds the new raw value. An empty number
		// clears the view.
		if (!isNull(ownerPhone)) {
			if (CommonUtils.isPhone(ownerPhone)
					|| CommonUtils.isFixedPhone(ownerPhone)) {
				et_tel.setText(ownerPhone);
			}
		} else {
			et_tel.setText("");
		}
		if(!isNull(data.certificatesType)) {
		// The code becomes a position in the tv_id_style picker, so 1013302 gives idIndex 1 and
		// 护照. A code outside these six leaves idIndex holding the parsed number and leaves idType
		// as it was.
		idIndex = Integer.valueOf(data.certificatesType);
		switch (idIndex) {

		case 1013301:
			idIndex = 0;
			idType = "身份证";
			break;
		case 1013302:
			idIndex = 1;
			idType = "护照";
			break;
		case 1013303:
			idIndex = 2;
			idType = "军官证";
			break;
		case 1013304:
			idIndex = 3;
			idType = "港澳台居民往来内地通行证";
			break;
		case 101330001:
			idIndex = 4;
			idType = "营业执照";
			break;
		case 101330002:
			idIndex = 5;
			idType = "其他";
			break;

		}
		}
		// Only the four codes offered in the account holder picker set openType and its label; any
		// other code keeps the earlier values.
		if(!isNull(data.openType))
		switch (Integer.valueOf(data.openType)) {

		case 1013301:
			openType = 1013301;
			openTypetxt = "身份证";
			break;
		case 1013302:
			openType = 1013302;
			openTypetxt = "护照";
			break;
		case 1013303:
			openType = 1013303;
			openTypetxt = "军官证";
			break;
		case 1013304:
			openType = 1013304;
			openTypetxt = "港澳台居民往来内地通行证";
			break;
		}
		tv_khr_id_style.setText(openTypetxt);
		et_khr_id.setText(data.openIdentify);
		et_suoshudiSheng.setText(data.inProvince);
		et_suoshudiShi.setText(data.inCity);
		et_owner_addr.setText(data.ownerAddress);
		ownerType = data.ownerType;
		if ("1000300160001".equals(ownerType)) {
			tv_owner_type.setText("个人");
		} else if ("1000300160002".equals(ownerType)) {
			tv_owner_type.setText("公司");
		}
		signatory = data.signatory;
		et_replacer_name.setText(data.agentPeople);
		// When the owner signs in person, the agent fields are cleared and hidden; every agent
		// code shows them. For 1000300170006 the agent must be one of otherOwner, so the name
		// comes from the co-owner picker and the document fields are locked. With no co-owners,
		// the signer label is blanked and a toast asks for one to be added first.
		if ("1000300170001".equals(signatory)) {
			tv_signer.setText("产权人本人");
			et_replacer_name.setText("");
			tv_rp_id_style.setText("");
			et_rp_id_num.setText("");
			agentCertificateType="";
			ll_dlr.setVisibility(View.GONE);
		} else if ("1000300170002".equals(signatory)) {
			tv_signer.setText("代理(业主未成年)");
			ll_dlr.setVisibility(View.VISIBLE);
		} else if ("1000300170003".equals(signatory)) {
			tv_signer.setText("代理(业主无民事行为能力)");
			ll_dlr.setVisibility(View.VISIBLE);
		} else if ("1000300170004".equals(signatory)) {
			tv_signer.setText("代理(业主已故)");
			ll_dlr.setVisibility(View.VISIBLE);
		} else if ("1000300170005".equals(signatory)) {
			tv_signer.setText("代理(其他)");
			ll_dlr.setVisibility(View.VISIBLE);
		} else if ("1000300170006".equals(signatory)) {
			tv_signer.setText("代理(产权共有人)");
			ll_dlr.setVisibility(View.VISIBLE);
			if(data.otherOwner!=null&&data.otherOwner.size()!=0){
				signatory = "1000300170006";
				ll_dlr.setVisibility(View.VISIBLE);
				ll_dlr_name.setVisibility(View.GONE);
				et_replacer_name.setText("");
				tv_select_gong_you_ren.setText(data.agentPeople);
				ll_select_gong_you_ren.setVisibility(View.VISIBLE);
				tv_rp_id_style.setEnabled(false);
				et_rp_id_num.setEnabled(false);
			}else{
				tv_signer.setText("");
				showToast("代理人必须是共有人其中之一，请先添加共有人！");
			}
		}
		accountType = data.accountType;
		if ("1000100370001".equals(accountType)) {
			tv_zhanghao_style.setText("银行卡");
		} else if ("1000100370002".equals(accountType)) {
			tv_zhanghao_style.setText("存折");
		}
		// Without an agent code, agentCertificateType and its label keep their earlier values,
		// which is "" on a fresh screen.
		if(!isNull(data.agentCertificateType)){
		agentCertificateType = data.agentCertificateType;
		TypeDictionary dictionary = TypeDictionary
				.fromCode(agentCertificateType);
		agentCertificateTypetxt = dictionary.getCodeName();
		}
		tv_rp_id_style.setText(agentCertificateTypetxt);
		et_rp_id_num.setText(data.agentCertificateNo);
		tv_id_style.setText(idType);
		et_id_num.setText(data.certificatesCode);
		chanquanDizhiEditText.setText(data.propertyAddress);
		// If the dictionary is not loaded, it is fetched with isFlag true. That callback matches
		// this.data.ownershipType, which here is the same record, because handleResult stores it
		// before calling setData.
		if(suoyouquanList!=null&&suoyouquanList.size()>0){
			for (int i = 0; i < suoyouquanList.size(); i++) {
				if (data.ownershipType.equals(suoyouquanList.get(i).getId())) {
							tv_ownershipType.setText(suoyouquanList.get(i)
									.getDictTypeName());
							if ("1000300140004".equals(suoyouquanList.get(i).getId())) {
								ll_othersuoyouquan_type.setVisibility(View.VISIBLE);
									othersuoyouquan.setText((isNull(data.otherOwnershipType)) ? "" :""+  data.otherOwnershipType);
							}
							break;
						}
					}
		}else{
			getDictData("100030014", true);
		}
		initHousePropertyType(data);
		zhengshuBianhaoEditText.setText(data.houseCertificateNO);
		
		kejuzhuRenshuEditText.setText(data.countPeople);

		kaihuRenEditText.setText(data.openPeople);

		kaihuYinhangEditText.setText(data.bankName);

		kaihuWangdianEditText.setText(data.branchName);

		kaihuZhanghaoEditText.setText(data.bankAccount);
		
		// The server's list replaces the local one, and each entry's certificatesType code is
		// rewritten in place to its label, with idIndex set; 1013303, for example, becomes 军官证
		// with idIndex "2". chooseItem mode 7 and deleteListener read these labels, and nextStep
		// sends these same objects as otherOwner.
		gongyourenData = data.otherOwner;
		ownerId=data.customerId;
		if(gongyourenData!=null&&gongyourenData.size()>0){
			for(int i=0;i<gongyourenData.size();i++){
				switch (Integer.valueOf(gongyourenData.get(i).certificatesType)) {
				case 1013301:
					gongyourenData.get(i).idIndex = 0 + "";
					gongyourenData.get(i).certificatesType = "身份证";
					break;
				case 1013302:
					gongyourenData.get(i).idIndex = 1 + "";
					gongyourenData.get(i).certificatesType = "护照";
					break;
				case 1013303:
					gongyourenData.get(i).idIndex = 2 + "";
					gongyourenData.get(i).certificatesType = "军官证";
					break;
				case 1013304:
					gongyourenData.get(i).idIndex = 3 + "";
					gongyourenData.get(i).certificatesType = "港澳台居民往来内地通行证";
					break;
				case 101330002:
					gongyourenData.get(i).idIndex = 5 + "";
					gongyourenData.get(i).certificatesType = "其他";
					break;
				}
			}
			// setGroup is needed because the field now points to a different list from the one the
			// adapter was built with; the list height is then recomputed.
			gongyouren_layout.setVisibility(View.VISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			gongyourenAdapter.setGroup(gongyourenData);
			setListViewHeightBasedOnChildren(gongyouren_list);
		}
		
		if(data.listSFHouseCertificateVO!=null&&data.listSFHouseCertificateVO.size()>0){
			initCertificateNo(data.listSFHouseCertificateVO);
		}
	}


	/**
	 * The view shows the number masked by getMaskedPhoneNum, but ownerPhone keeps the raw number.
	 * checkInput replaces ownerPhone only when the field text has no '*', so an untouched masked
	 * field still submits the raw number.
	 */
	private void setUserData(UserBaseInfo bi) {
		et_name.setText(bi.getOwnerName());
		ownerPhone = bi.getOwnerTel();
		et_tel.setText(CommonUtils.getMaskedPhoneNum(ownerPhone));
	}

	/**
	 * This must run before anything reads or writes the views. It binds every widget, builds the
	 * co-owner adapter and picks read-only or editable mode from contractProcessCode.
	 */
	private void initWidget() {
		attention_tx = (TextView) findViewById(R.id.attention_tx);
		attention_tx.setText(Html
                .fromHtml("“<font color='#FF0000'>*</font>” 为必填项"));
		layout_table = (ClickAbleLayout) findViewById(R.id.layout_table);
		et_owner_addr = (EditText) findViewById(R.id.et_owner_addr);
		et_replacer_name = (EditText) findViewById(R.id.et_replacer_name);
		et_rp_id_num = (EditText) findViewById(R.id.et_rp_id_num);
		et_khr_id = (EditText) findViewById(R.id.et_khr_id);
		et_suoshudiSheng = (EditText) findViewById(R.id.et_suoshudiSheng);
		et_suoshudiShi = (EditText) findViewById(R.id.et_suoshudiShi);

		tv_owner_type = (TextView) findViewById(R.id.tv_owner_type);
		tv_owner_type.setOnClickListener(this);

		tv_signer = (TextView) findViewById(R.id.tv_signer);
		tv_signer.setOnClickListener(this);

		tv_rp_id_style = (TextView) findViewById(R.id.tv_rp_id_style);
		tv_rp_id_style.setOnClickListener(this);

		tv_khr_id_style = (TextView) findViewById(R.id.tv_khr_id_style);
		tv_khr_id_style.setOnClickListener(this);

		tv_zhanghao_style = (TextView) findViewById(R.id.tv_zhanghao_style);
		tv_zhanghao_style.setOnClickListener(this);

		othersuoyouquan = (EditText) findViewById(R.id.othersuoyouquan);
		otherzhengjiantype = (EditText) findViewById(R.id.otherzhengjiantype);

		ll_othersuoyouquan_type = (LinearLayout) findViewById(R.id.ll_othersuoyouquan_type);
		ll_otherzhengjian_name = (LinearLayout) findViewById(R.id.ll_otherzhengjian_name);
		chanquanLeixingEditText = (TextView) findViewById(R.id.chanquanLeixingEditText);
		chanquanLeixingEditText.setOnClickListener(this);
		chuzuYongtuEditText = (TextView) findViewById(R.id.chuzuYongtuEditText);
		chuzuYongtuEditText.setOnClickListener(this);
		tv_ownershipType = (TextView) findViewById(R.id.tv_ownershipType);
		tv_ownershipType.setOnClickListener(this);
		// The third label is the one that shows the other-certificate-name row, both in the
		// onClick picker and in checkInput.
		fangchanquanTepy = new String[] { "房屋所有权证", "房屋买卖合同", "其他房屋来源证明文件" };
		chuzuPurpose = new String[] { "居住", "办公", "经营", "其他" };
		gongyourenData = new ArrayList<>();
		// deleteListener is a field initialised when the activity is constructed, so it is already
		// set when this runs in onCreate.
		gongyourenAdapter = new GongyourenListAdapter(this, gongyourenData,deleteListener);
		idcardValidator = new IdcardValidator();
		ImageView iv = (ImageView) findViewById(R.id.iv_title_left);
		gongyouren_list = (ListView) findViewById(R.id.gongyouren_list);
		gongyouren_layout = (LinearLayout) findViewById(R.id.gongyouren_layout);
		add_layout = (RelativeLayout)findViewById(R.id.add_layout);
		add_gongyouren = (ImageView) findViewById(R.id.add_gongyouren);
		add_layout.setOnClickListener(this);
		gongyouren_list.setAdapter(gongyourenAdapter);
		// With the list still empty, this sets the height to 0: there are no items, and max(0, -1)
		// dividers adds nothing.
		setListViewHeightBasedOnChildren(gongyouren_list);
	    chanquanDizhiEditText = (EditText) findViewById(R.id.chanquanDizhiEditText);
		kejuzhuRenshuEditText = (EditText) findViewById(R.id.kejuzhuRenshuEditText);
		kaihuRenEditText = (EditText) findViewById(R.id.kaihuRenEditText);
		kaihuYinhangEditText = (EditText) findViewById(R.id.kaihuYinhangEditText);
		kaihuWangdianEditText = (EditText) findViewById(R.id.kaihuWangdianEditText);
		kaihuZhanghaoEditText = (EditText) findViewById(R.id.kaihuZhanghaoEditText);

		zhengshuBianhaoEditText = (EditText) findViewById(R.id.zhengshuBianhaoEditText);
		tv_id_front = (TextView) findViewById(R.id.tv_id_front);
		// Each slot starts with add_pic. onLongClick restores it when an uploaded photo is
		// removed.
		tv_id_front.setBackgroundResource(R.drawable.add_pic);
		tv_id_verso = (TextView) findViewById(R.id.tv_id_verso);
		tv_id_verso.setBackgroundResource(R.drawable.add_pic);
		tv_id_three = (TextView) findViewById(R.id.tv_id_three);
		tv_id_three.setBackgroundResource(R.drawable.add_pic);
		tv_id_four = (TextView) findViewById(R.id.tv_id_four);
		tv_id_four.setBackgroundResource(R.drawable.add_pic);
		tv_id_five = (TextView) findViewById(R.id.tv_id_five);
		tv_id_five.setBackgroundResource(R.drawable.add_pic);
		tv_id_six = (TextView) findViewById(R.id.tv_id_six);
		tv_id_six.setBackgroundResource(R.drawable.add_pic);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_sexy = (TextView) findViewById(R.id.tv_sexy);
		et_tel = (EditText) findViewById(R.id.et_tel);
		tv_id_style = (TextView) findViewById(R.id.tv_id_style);
		et_id_num = (EditText) findViewById(R.id.et_id_num);

		ll_dlr = (LinearLayout) findViewById(R.id.ll_dlr);
		ll_dlr_name = (LinearLayout) findViewById(R.id.ll_dlr_name);
		ll_select_gong_you_ren = (LinearLayout) findViewById(R.id.ll_select_gong_you_ren);
		tv_select_gong_you_ren = (TextView) findViewById(R.id.tv_select_gong_you_ren);
		tv_select_gong_you_ren.setOnClickListener(this);
		tv_next = (Button) findViewById(R.id.tv_next);
		saveOwnerInfo = (Button) findViewById(R.id.saveOwnerInfo);
		contractPreview = (Button) findViewById(R.id.contractPreview);

		ll_certificate_no = (LinearLayout) findViewById(R.id.ll_certificate_no);
		rl_add_certificate = (RelativeLayout) findViewById(R.id.rl_add_certificate);
		rl_add_certificate.setOnClickListener(this);
		iv.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		saveOwnerInfo.setOnClickListener(this);
		contractPreview.setOnClickListener(this);
		tv_id_style.setOnClickListener(this);
		tv_sexy.setOnClickListener(this);
		tv_id_front.setOnClickListener(this);
		tv_id_front.setOnLongClickListener(this);
		tv_id_verso.setOnLongClickListener(this);
		tv_id_verso.setOnClickListener(this);
		tv_id_three.setOnClickListener(this);
		tv_id_three.setOnLongClickListener(this);
		tv_id_four.setOnClickListener(this);
		tv_id_four.setOnLongClickListener(this);
		tv_id_five.setOnClickListener(this);
		tv_id_five.setOnLongClickListener(this);
		tv_id_six.setOnClickListener(this);
		tv_id_six.setOnLongClickListener(this);

		add_gongyouren.setOnClickListener(this);
		// These three process codes lock the form for browsing and relabel the preview button. The
		// next two unlock it for editing. Any other code leaves the layout defaults unchanged.
		if (ContractProcessCodeEnum.CONTRACT_PROCESS_DDYSPTG.getValue().equals(
				contractProcessCode)
				|| ContractProcessCodeEnum.CONTRACT_PROCESS_DDY.getValue()
				.equals(contractProcessCode)
				|| ContractProcessCodeEnum.CONTRACT_PROCESS_DTJSP.getValue()
				.equals(contractProcessCode)) {
			saveOwnerInfo.setVisibility(View.GONE);
			contractPreview.setText("继续浏览");
			layout_table.setFlg(false);
		} else if (ContractProcessCodeEnum.CONTRACT_PROCESS_DTJDYSP.getValue()
				.equals(contractProcessCode)
				|| ContractProcessCodeEnum.CONTRACT_PROCESS_DYSPWTG.getValue()
				.equals(contractProcessCode)) {
			saveOwnerInfo.setVisibility(View.VISIBLE);
			contractPreview.setText("合同预览");
			layout_table.setFlg(true);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.add_gongyouren: //加号
		// Both the plus icon and its background row open the same add dialog.
		case R.id.add_layout: //加号背景
			ShowAddGongyourenDialog();
			break;
		case R.id.rl_add_certificate:
			addCertificateNo();
			break;
		case R.id.chanquanLeixingEditText:
			AlertDialog.Builder builderFirst = new AlertDialog.Builder(this);
			builderFirst.setItems(fangchanquanTepy,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							chanquanLeixingEditText
									.setText(fangchanquanTepy[arg1]);
							showToast("你的选择是：" + fangchanquanTepy[arg1]);
							// Picking the third label shows the other-certificate-name row; any
							// other pick hides it. checkInput then requires that row only for that
							// label.
							if("其他房屋来源证明文件".equals(fangchanquanTepy[arg1]))
							ll_otherzhengjian_name.setVisibility(View.VISIBLE);
							else
							ll_otherzhengjian_name.setVisibility(View.GONE);
						}
					});
			AlertDialog firstDialog = builderFirst.create();
			firstDialog.show();
			break;
		case R.id.saveOwnerInfo:
			// Saving validates, sends with signStatus 0 and stays on this screen, because
			// turnToPreView is false.
			if (checkInput()) {
				signStatus = 0;
				turnToPreView = false;
				nextStep();
			}
			break;
		case R.id.tv_ownershipType:
			// If the dictionary is not loaded yet, it is fetched with isFlag false, and the
			// callback opens the same picker.
			if(suoyouquanList!=null&&suoyouquanList.size()>0){
					chooseTaxRateListDialog(suoyouquanList);
			}else{
				getDictData("100030014", false);
			}
			break;
		case R.id.contractPreview:
			// This role opens the preview directly, without validating or saving, as a plain start
			// with no result expected.
			if ("1000400070003".equals(loginRole)) {
				Intent intent = new Intent();
				intent.putExtra("contractId", contractId);
				if ("1".equals(type)) {
					intent.putExtra("contractType", "CF");
				} else {
					intent.putExtra("contractType", "SF");
				}
				intent.putExtra("lastViewId", "1");
				intent.putExtra("CheckStatus", "0");
				if("fromConInfoPrint".equals(whereFrom))
					intent.putExtra("canPrint", "can");
				else
					intent.putExtra("canPrint", "cannot");
				intent.putExtra("contractProcessCode", contractProcessCode);
				intent.setClass(mContext, ContractPreViewActivity.class);
				mContext.startActivity(intent);
				return;
			}
			// For these print-check states the preview opens for request code 10101 without
			// saving. onActivityResult finishes this screen too if the preview returns
			// self_finish_flg.
			if ("1011702".equals(printCheckStateId)
					|| "1011701".equals(printCheckStateId)) {
				Intent intent = new Intent();
				intent.putExtra("contractId", contractId);
				if ("1".equals(type)) {
					intent.putExtra("contractType", "CF");
				} else {
					intent.putExtra("contractType", "SF");
				}
				intent.putExtra("lastViewId", "1");
				intent.putExtra("CheckStatus", "0");
				if("fromConInfoPrint".equals(whereFrom))
					intent.putExtra("canPrint", "can");
				else
					intent.putExtra("canPrint", "cannot");
				intent.putExtra("isPrint", isPrint);
				intent.putExtra("cwCheckStatus", cwCheckStatus);
				intent.putExtra("contractProcessCode", contractProcessCode);
				intent.setClass(mContext, ContractPreViewActivity.class);
				startActivityForResult(intent, 10101);
			} else if (checkInput()) {
				signStatus = 0;
				turnToPreView = true;
				nextStep();
			}

			break;
			case R.id.chuzuYongtuEditText:
			AlertDialog.Builder builderSecond = new AlertDialog.Builder(this);
			builderSecond.setItems(chuzuPurpose,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							chuzuYongtuEditText.setText(chuzuPurpose[arg1]);
						}
					});
			AlertDialog secondDialog = builderSecond.create();
			secondDialog.show();
			break;

		case R.id.tv_sexy:
			// Each picker clears the shared conditons list, fills it with its options and passes a
			// mode number; chooseItem uses that number to decide which field the choice updates.
			conditons.clear();
			conditons.add("先生");
			conditons.add("女士");
			chooseItem(conditons, 0);
			break;

		case R.id.tv_owner_type:
			conditons.clear();
			conditons.add("个人");
			conditons.add("公司");
			chooseItem(conditons, 2);
			break;
		case R.id.tv_signer:
			conditons.clear();
			conditons.add("产权人本人");
			conditons.add("代理(业主未成年)");
			conditons.add("代理(业主无民事行为能力)");
			conditons.add("代理(业主已故)");
			conditons.add("代理(其他)");
			conditons.add("代理(产权共有人)");
			chooseItem(conditons, 3);
			break;

		// Each slot passes its own TAKE and CHOOSE codes. These codes later come back as request
		// codes and as handler message kinds.
		case R.id.tv_id_front:
			showChooseDialog(TAKE_PHOTO_FRONT, CHOOSE_PHOTO_FRONT);
			break;
		case R.id.tv_id_verso:
			showChooseDialog(TAKE_PHOTO_VERSO, CHOOSE_PHOTO_VERSO);
			break;
		case R.id.tv_id_three:
			showChooseDialog(TAKE_PHOTO_THREE, CHOOSE_PHOTO_THREE);
			break;
		case R.id.tv_id_four:
			showChooseDialog(TAKE_PHOTO_FOUR, CHOOSE_PHOTO_FOUR);
			break;
		case R.id.tv_id_five:
			showChooseDialog(TAKE_PHOTO_FIVE, CHOOSE_PHOTO_FIVE);
			break;
		case R.id.tv_id_six:
			showChooseDialog(TAKE_PHOTO_SIX, CHOOSE_PHOTO_SIX);
			break;
		case R.id.tv_id_style:
			// The position picked here becomes idIndex, so this order must stay aligned with the
			// mapping in setData: 身份证 0, 护照 1, 军官证 2, 港澳台 3, 营业执照号 4.
			conditons.clear();
			conditons.add("身份证");
			conditons.add("护照");
			conditons.add("军官证");
			conditons.add("港澳台居民往来内地通行证");
			conditons.add("营业执照号");
			chooseItem(conditons, 1);
			break;

		case R.id.tv_khr_id_style:
			conditons.clear();
			conditons.add("身份证");
			conditons.add("护照");
			conditons.add("军官证");
			conditons.add("港澳台居民往来内地通行证");
			chooseItem(conditons, 5);
			break;

		case R.id.tv_zhanghao_style:
			conditons.clear();
			conditons.add("银行卡");
			conditons.add("存折");
			chooseItem(conditons, 6);
			break;
		case R.id.tv_rp_id_style:
			// This order differs from the other certificate lists, which is harmless because
			// chooseItem mode 4 maps the chosen name through TypeDictionary rather than by
			// position.
			conditons.clear();
			conditons.add("身份证");
			conditons.add("军官证");
			conditons.add("护照");
			conditons.add("港澳台居民往来内地通行证");
			chooseItem(conditons, 4);
			break;

		case R.id.tv_select_gong_you_ren:
			conditons.clear();
			// The picker lists co-owner names; with no co-owners it opens empty.
			for (int i = 0; i < gongyourenData.size(); i++) {
				conditons.add(gongyourenData.get(i).ownerName);
			}
			chooseItem(conditons, 7);
			break;
		case R.id.tv_next:
			// This path sends with signStatus 1 without calling checkInput, so only nextStep's own
			// checks apply. On success nextStep opens the delivery-room screen and closes this
			// one.
			signStatus = 1;
			nextStep();
			break;
		}
	}
	/**
	 * A bottom sheet offers camera or album for one slot. The camera choice starts
	 * TakePhotoActivity with the slot's TAKE code, and onActivityResult sends that result to
	 * handlePhoto.
	 */
	protected void showChooseDialog(final int takeSelectType,final int requestCode) {
		new ActionSheetDialog(this).builder().setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("拍照", SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								getTakePhoto(takeSelectType);
							}
						})
				.addSheetItem("去相册选择", SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
							}
						}).show();
	}	
	
	/**
	 * Each save appends the dialog's GongyourenInfo to the list with no duplicate check, refreshes
	 * the adapter and list height, then closes the dialog.
	 */
	public void ShowAddGongyourenDialog() {
		final AddGongyourenDialog addDialog = new AddGongyourenDialog(this);
		addDialog.show();
		addDialog.setOnSaveListener(new OnSaveListener() {
			
			@Override
			public void onSaveFinish(GongyourenInfo info) {
				gongyourenData.add(info);
				gongyourenAdapter.setGroup(gongyourenData);
				setListViewHeightBasedOnChildren(gongyouren_list);
				addDialog.dismiss();
			}
		});
	}
	
	GongyourenListAdapter.DeleteItemListener deleteListener = new GongyourenListAdapter.DeleteItemListener(){

		@Override
		public void onClickDelete(int index) {
			// index is a position in the list the adapter shows, so removal and the refresh that
			// follows keep the two in step.
			gongyourenData.remove(index);
			gongyourenAdapter.setGroup(gongyourenData);
			setListViewHeightBasedOnChildren(gongyouren_list);
			add_gongyouren.setVisibility(View.VISIBLE);
			// If the removed entry may have been the chosen agent, the selected name is looked up
			// again. A match refreshes the agent document fields; no match clears them.
			if(tv_signer.getText().toString().equals("代理(产权共有人)")){//可能删除的是代理人
			boolean found=false;
			for (int i = 0; i < gongyourenData.size(); i++) {
				if(tv_select_gong_you_ren.getText().toString().equals(gongyourenData.get(i).ownerName)){
					tv_rp_id_style.setText(gongyourenData.get(i).certificatesType);
					et_rp_id_num.setText(gongyourenData.get(i).certificatesCode);
					found=true;
					break;
				}
			}
			if(!found){
				clearGYRInfo();
			}
			// With no co-owners left, the signer is blanked and the manual agent name and document
			// fields are restored and unlocked.
			if(gongyourenData.size()==0){//全删除了
				tv_signer.setText("");
				ll_dlr_name.setVisibility(View.VISIBLE);
				ll_select_gong_you_ren.setVisibility(View.GONE);
				tv_rp_id_style.setEnabled(true);
				et_rp_id_num.setEnabled(true);
			}
			}
		}
	};

	/**
	 * This clears only the views; agentCertificateType and signatory are left for the caller to
	 * set.
	 */
	private void clearGYRInfo() {
		tv_select_gong_you_ren.setText("");
		tv_rp_id_style.setText("");
		et_rp_id_num.setText("");
	}
	/**
	 * The slot's TAKE code is used as the request code, so onActivityResult knows which slot the
	 * returned photo belongs to.
	 */
	private void getTakePhoto(int requestCode) {
		Intent intent = new Intent(this, TakePhotoActivity.class);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * The list sits inside a scrolling form, so its height is set to the sum of its rows plus
	 * dividers. Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		GongyourenListAdapter listAdapter = (GongyourenListAdapter) listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes unspecified specs, so each row reports its natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight	+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

		int width = ViewGroup.LayoutParams.MATCH_PARENT;

		params.width = width;

		listView.setLayoutParams(params);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.e("TAG", "onActivityResult===>"+requestCode);
		if (requestCode==10101&&resultCode==RESULT_OK) {
			if(data!=null && data.getBooleanExtra("self_finish_flg", false)){
				Intent intent = new Intent();
				intent.putExtra("self_finish_flg", true);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		// Without a network the returned photo is dropped, and the slot keeps its previous image.
		if (!CommonUtils.isNetworkAvailable(this)) {
			showToast("请检查您的网络配置");
			return;
		}
		if (requestCode == TAKE_PHOTO_FRONT || requestCode == TAKE_PHOTO_VERSO
				|| requestCode == TAKE_PHOTO_THREE
				|| requestCode == TAKE_PHOTO_FOUR
				|| requestCode == TAKE_PHOTO_FIVE
				|| requestCode == TAKE_PHOTO_SIX) {
			if(data==null){
				return;
			}
			// TakePhotoActivity returns the image as a file path in the "photo" extra.
			handlePhoto(data.getStringExtra("photo"),requestCode);
		}if (requestCode == CHOOSE_PHOTO_FRONT || requestCode == CHOOSE_PHOTO_VERSO
				|| requestCode == CHOOSE_PHOTO_THREE
				|| requestCode == CHOOSE_PHOTO_FOUR
				|| requestCode == CHOOSE_PHOTO_FIVE
				|| requestCode == CHOOSE_PHOTO_SIX) {
			// Only the first selected bitmap is used, and the shared Bimp list is then cleared so
			// the next pick starts empty.
			if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
				pdialog = android.app.ProgressDialog.show(SignNoAppActivity.this, "", "图片上传中...");
				loadPicToNet(Bimp.tempSelectBitmap.get(0).getBitmap(),requestCode);
				Bimp.tempSelectBitmap.clear();//不需要该list
			}
			
		}
	}
	


	// 处理相册返回的图片
	private void disposePhoto(Intent data, int requestCode) {
		ContentResolver resolver = getContentResolver();
		// 照片的原始资源地址
		if (data != null) {
			Uri originalUri = data.getData();
			try {
				// 使用ContentProvider通过URI获取原始图片
				Bitmap photo = MediaStore.Images.Media.getBitmap(
						resolver, originalUri);
				if (photo != null) {
					// 为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存
					Bitmap smallBitmap = zoomBitmap(photo, photo.getWidth()/5,photo.getHeight()/5);// 图片的放大缩小
					// 释放原始图片占用的内存，防止out of memory异常发生
					photo.recycle();
					if (CHOOSE_PHOTO_FRONT == requestCode) {
						if (smallBitmap == null) {
							return;
						} else {
							pdialog = android.app.ProgressDialog.show(mContext,
									"", "图片上传中...");
							loadPicToNet(smallBitmap, requestCode);
						}
					} else if (CHOOSE_PHOTO_VERSO == requestCode) {
						if (smallBitmap == null) {
							return;
						}
						pdialog = android.app.ProgressDialog.show(mContext,
								"", "图片上传中...");
						loadPicToNet(smallBitmap, requestCode);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	 /**
	  * The bitmap is scaled to w by h with separate x and y factors. disposePhoto passes a fifth
	  * of each side, so a 2000 × 1500 image becomes 400 × 300.
	  */
	 public Bitmap zoomBitmap(Bitmap bm, int w, int h) {  
         int width = bm.getWidth();  
         int height = bm.getHeight();  
         Matrix matrix = new Matrix();  
         float scaleWidht = ((float) w / width);  
         float scaleHeight = ((float) h / height);  
         matrix.postScale(scaleWidht, scaleHeight);  
         Bitmap newBmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);  
         return newBmp;  
     }  

	/**
	 * The file is decoded twice. The first pass reads only the size, and the second decodes with
	 * inSampleSize set to about width / 300. A 3000 px wide photo gives 10, while a 200 px one
	 * gives 0, which is raised to 1.
	 */
	private void handlePhoto(String patha,int type) {
		// 根据路径获得图片并压缩，返回bitmap用于显示

		BitmapFactory.Options opts=new BitmapFactory.Options();
		//这个option设置是代表只读入图片的边缘
		opts.inJustDecodeBounds=true;
		//读入图片，此时只获得了图片的边缘参数
		BitmapFactory.decodeFile(patha,opts);

		//由于之前设置了只读入图片边缘参数，所以opts里面已经有了原图片的宽高
		opts.inSampleSize = (int)(opts.outWidth/(float)300);
		//保证opts.inSampleSize至少为1
		opts.inSampleSize = opts.inSampleSize > 0
				? opts.inSampleSize : 1;

		opts.inJustDecodeBounds = false;

		Bitmap photo = BitmapFactory.decodeFile(patha,opts);
		//这里就会返回原图的压缩图了
		if (photo == null) {
			showToast("图片上传失败");
			return;
		}

		// The handler closes this progress dialog when the upload message arrives.
		pdialog = android.app.ProgressDialog.show(SignNoAppActivity.this,
				"", "图片上传中...");
		loadPicToNet(photo,type);
	}

	private String versoPicUrl;
	private String threePicUrl;
	private String sixPicUrl;
	private ProgressDialog pdialog;
	/**
	 * Request codes double as handler message kinds. TAKE codes 41–46 and CHOOSE codes 51–56 name
	 * the same six slots, and UPERR 7 is kept apart from both so the handler can recognise a
	 * failure.
	 */
	public static final int TAKE_PHOTO_FRONT = 41;
	public static final int TAKE_PHOTO_VERSO = 42;
	public static final int TAKE_PHOTO_THREE = 43;
	public static final int TAKE_PHOTO_FOUR = 44;
	public static final int TAKE_PHOTO_FIVE = 45;
	public static final int TAKE_PHOTO_SIX = 46;
	public static final int CHOOSE_PHOTO_FRONT = 51;
	public static final int CHOOSE_PHOTO_VERSO = 52;
	public static final int CHOOSE_PHOTO_THREE = 53;
	public static final int CHOOSE_PHOTO_FOUR = 54;
	public static final int CHOOSE_PHOTO_FIVE = 55;
	public static final int CHOOSE_PHOTO_SIX = 56;
	public static final int UPERR = 7;
	/**
	 * nextStep sends this as text: 0 for saving or previewing and 1 for the next step, which on
	 * success moves on to the delivery-room screen.
	 */
	private int signStatus;
	/**
	 * When true, a successful save opens the contract preview; it also allows the ERR_PRINT_DSH
	 * fallback.
	 */
	private boolean turnToPreView = false;
	private String openTypetxt="";
	private String agentCertificateTypetxt="";
	/**
	 * The upload step runs on a new thread and reports back through handler, with the bitmap in
	 * obj and the slot code in what, or UPERR on any failure.
	 */
	private void loadPicToNet(final Bitmap addbmp,
							  final int photoGraph) {
		if (addbmp == null) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = Message.obtain();
				msg.obj = addbmp;
				msg.what = photoGraph;
				try {
					SimpleResult result = JSONObject.parseObject("", SimpleResult.class);
					// A null result or one with success false turns the message into UPERR, and no
					// URL field is changed.
					if (result == null) {
						msg.what = UPERR;
						handler.sendMessage(msg);
						return;
					}

					if (!result.success) {
						msg.what = UPERR;
						handler.sendMessage(msg);
						return;
					}

					// The returned data is stored as the slot's URL. nextStep sends these fields
					// as documentPic values, and onLongClick offers removal only when one is set.
					switch (photoGraph) {
						case TAKE_PHOTO_FRONT:
						case CHOOSE_PHOTO_FRONT:
							frontPicUrl = result.data;
							break;
						case TAKE_PHOTO_VERSO:
						case CHOOSE_PHOTO_VERSO:
							versoPicUrl = result.data;
							break;
						case TAKE_PHOTO_THREE:
						case CHOOSE_PHOTO_THREE:
							threePicUrl = result.data;
							break;
						case TAKE_PHOTO_FOUR:
						case CHOOSE_PHOTO_FOUR:
							fourPicUrl = result.data;
							break;
						case TAKE_PHOTO_FIVE:
						case CHOOSE_PHOTO_FIVE:
							fivePicUrl = result.data;
							break;
						case TAKE_PHOTO_SIX:
						case CHOOSE_PHOTO_SIX:
							sixPicUrl = result.data;
							break;
					}
				} catch (Exception e) {
					// Any exception turns the message into UPERR, which is still sent below so the
					// progress dialog is closed.
					msg.what = UPERR;
				}
				handler.sendMessage(msg);

			}
		}).start();

	}

	/**
	 * One dialog is reused for every picker, and its content is replaced with items_dialog each
	 * time. The mode number picks the target: 0 sex, 1 owner certificate, 2 owner type, 3 signer,
	 * 4 agent certificate, 5 account holder certificate, 6 account type, 7 co-owner as agent.
	 */
	private void chooseItem(final List<String> items, final int index) {
		if (dialog == null) {
			dialog = new ProgressDialog(mContext);
		}
		dialog.show();
		dialog.setContentView(R.layout.items_dialog);
		ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
		lv_dialog.setAdapter(new DialogAdapter(mContext, items));
		lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				if (index == 0) {
					tv_sexy.setText(items.get(position));
				} else if (index == 1) {
					idType = items.get(position);
					tv_id_style.setText(idType);
					// The position itself becomes idIndex, which nextStep sends as documentType.
					idIndex = position;
				} else if (index == 2) {
					tv_owner_type.setText(items.get(position) + "");
					if ("个人".equals(items.get(position))) {
						ownerType = "1000300160001";
					} else if ("公司".equals(items.get(position))) {
						ownerType = "1000300160002";
					}
				} else if (index == 3) {
					// Picking the signer already shown does nothing, so the agent fields are not
					// cleared by reselecting it.
					if(!items.get(position).equals(tv_signer.getText().toString())){
					tv_signer.setText(items.get(position));
					et_replacer_name.setText("");
					if ("产权人本人".equals(items.get(position))) {
						signatory = "1000300170001";
						clearGYRInfo();
						agentCertificateType = "";
						ll_dlr.setVisibility(View.GONE);
					} else if ("代理(业主未成年)".equals(items.get(position))) {
						signatory = "1000300170002";
						ll_dlr.setVisibility(View.VISIBLE);
						ll_dlr_name.setVisibility(View.VISIBLE);
						ll_select_gong_you_ren.setVisibility(View.GONE);
						clearGYRInfo();
						tv_rp_id_style.setEnabled(true);
						et_rp_id_num.setEnabled(true);
					} else if ("代理(业主无民事行为能力)".equals(items.get(position))) {
						signatory = "1000300170003";
						ll_dlr.setVisibility(View.VISIBLE);
						ll_dlr_name.setVisibility(View.VISIBLE);
						ll_select_gong_you_ren.setVisibility(View.GONE);
						clearGYRInfo();
						tv_rp_id_style.setEnabled(true);
						et_rp_id_num.setEnabled(true);
					} else if ("代理(业主已故)".equals(items.get(position))) {
						signatory = "1000300170004";
						ll_dlr.setVisibility(View.VISIBLE);
						ll_dlr_name.setVisibility(View.VISIBLE);
						ll_select_gong_you_ren.setVisibility(View.GONE);
						clearGYRInfo();
						tv_rp_id_style.setEnabled(true);
						et_rp_id_num.setEnabled(true);
					} else if ("代理(其他)".equals(items.get(position))) {
						signatory = "1000300170005";
						ll_dlr.setVisibility(View.VISIBLE);
						ll_dlr_name.setVisibility(View.VISIBLE);
						ll_select_gong_you_ren.setVisibility(View.GONE);
						clearGYRInfo();
						tv_rp_id_style.setEnabled(true);
						et_rp_id_num.setEnabled(true);
					}else if ("代理(产权共有人)".equals(items.get(position))) {
						// A co-owner agent needs at least one co-owner. Without one the signer is
						// blanked and signatory keeps its previous value.
						if(gongyourenData!=null&&gongyourenData.size()!=0){
							signatory = "1000300170006";
							ll_dlr.setVisibility(View.VISIBLE);
							ll_dlr_name.setVisibility(View.GONE);
							ll_select_gong_you_ren.setVisibility(View.VISIBLE);
							tv_rp_id_style.setEnabled(false);
							et_rp_id_num.setEnabled(false);
						}else{
							tv_signer.setText("");
							showToast("代理人必须是共有人其中之一，请先添加共有人！");
						}
					}
					}
				} else if (index == 4) {
					tv_rp_id_style.setText(items.get(position));
					// The agent code comes from the display name, not the list position.
					agentCertificateType = TypeDictionary.fromCodeName(items.get(position)).getCode();
				}else if (index == 5) {
					tv_khr_id_style.setText(items.get(position));
					idTypeKhr = items.get(position);
					// The position is turned back into a server code through indexArray2.
					openType = indexArray2[position];
				}
				else if (index == 6) {
					tv_zhanghao_style.setText(items.get(position));
					if("银行卡".equals(items.get(position))){
						accountType = "1000100370001";
					}else if("存折".equals(items.get(position))){
						accountType = "1000100370002";
					}
				}else if (index == 7) {
					tv_select_gong_you_ren.setText(items.get(position));
					for(int i=0;i<gongyourenData.size();i++){
						// The first co-owner with a matching name supplies the agent's document
						// label, number and code; with duplicate names, later entries are never
						// reached.
						if(items.get(position).equals(gongyourenData.get(i).ownerName)){
							tv_rp_id_style.setText(gongyourenData.get(i).certificatesType);
							et_rp_id_num.setText(gongyourenData.get(i).certificatesCode);
							agentCertificateType = TypeDictionary.fromCodeName(gongyourenData.get(i).certificatesType).getCode();
							break;
						}
					}
				}
				// The dialog closes after every choice, including a refused co-owner choice.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * The request is built from fields and view text, checked for required values, and posted. The
	 * server's reply decides whether to open the preview, the delivery-room screen or an error
	 * toast.
	 */
	private void nextStep() {
		final String name = et_name.getText().toString().trim();
		final String id_num = et_id_num.getText().toString().trim();

		SfSignNoAppBean madeContract = new SfSignNoAppBean();

		madeContract.deviceID = sp.getString("deviceID",
				"");
		madeContract.deviceType = sp.getString("deviceType",
				"");
		madeContract.token = sp.getString("token", "");
		madeContract.version = sp.getString("version", "");
		madeContract.data = madeContract.new OwnerInfoData();
		madeContract.signStatus = signStatus + "";
		madeContract.data.ownerId =ownerId;
		madeContract.data.ownerName = name;
		madeContract.data.houseId = houseId;
		madeContract.data.districtName = inDistrict;
		madeContract.data.projectId = projectId;
		madeContract.data.projectName = projectName;
		madeContract.data.id = id;
		if (!isNull(ownerPhone)) {
			madeContract.data.contact = ownerPhone;
		}
		// documentType is the picker position held in idIndex, not a server code.
		madeContract.data.documentType = idIndex + "";
		madeContract.data.documentNo = id_num;
		madeContract.data.documentPicUnder = frontPicUrl;
		madeContract.data.documentPicBelow = versoPicUrl;
		madeContract.data.documentPic3 = threePicUrl;
		madeContract.data.documentPic4 = fourPicUrl;
		madeContract.data.documentPic5 = fivePicUrl;
		madeContract.data.documentPic6 = sixPicUrl;
		if(et_owner_addr.getText()!=null){
			madeContract.data.ownerAddress = "" + et_owner_addr.getText();
		}else{
			madeContract.data.ownerAddress = "";
		}
		madeContract.data.ownerType = ownerType;
		madeContract.data.signatory = signatory;
		madeContract.data.agentPeople = "";
		// With a co-owner agent the name comes from the co-owner picker; otherwise it comes from
		// the typed agent name.
		if("代理(产权共有人)".equals(tv_signer.getText().toString())){
			if(tv_select_gong_you_ren.getText()!=null)
				madeContract.data.agentPeople = "" + tv_select_gong_you_ren.getText();
		}else{
			if(et_replacer_name.getText()!=null)
				madeContract.data.agentPeople = "" + et_replacer_name.getText();
		}
		madeContract.data.agentCertificateType = agentCertificateType;
		madeContract.data.agentCertificateNo = "" + et_rp_id_num.getText();
		madeContract.openType = "" + openType;
		madeContract.openIdentify = "" + et_khr_id.getText();
		madeContract.accountType = accountType;
		madeContract.inProvince = "" + et_suoshudiSheng.getText();
		madeContract.inCity = "" + et_suoshudiShi.getText();
		
		String chanquanDizhi = String.valueOf(chanquanDizhiEditText.getText());
		String chanquanLeixing = String
				.valueOf(tv_ownershipType.getText());
		// The ownership label shown is matched to a dictionary entry by display name to get its
		// id. 其他 also needs the typed other-ownership text, and no match sends an empty
		// ownershipType.
		boolean ownershipFound = false;
		for (int i = 0; i < suoyouquanList.size(); i++) {
			if (chanquanLeixing.equals(suoyouquanList.get(i).getDictTypeName())) {
				madeContract.ownershipType = suoyouquanList.get(i).getId();
				if("其他".equals(chanquanLeixing)){
					if(TextUtils.isEmpty(""+othersuoyouquan.getText())){
						showToast("请输入其他所有权类型");
						return;
					}
					madeContract.otherOwnershipType = ""+othersuoyouquan.getText();
				}
				ownershipFound = true;
				break;
			}
		}
		if (!ownershipFound) {
			madeContract.ownershipType = "";
		}
		String chanquanLeixing1 = String.valueOf(chanquanLeixingEditText
				.getText());
		// The certificate-type label is turned back into its code. The Other_Certificate type also
		// needs the typed certificate name.
		final String fangchanquanLeixingNum = TypeDictionary
				.fromCodeName(chanquanLeixing1).getCode();
		TypeDictionary dictionary = TypeDictionary.fromCodeName(chanquanLeixing1);
		switch (dictionary) {
		case Other_Certificate:
			if(TextUtils.isEmpty(""+otherzhengjiantype.getText())){
				showToast("请输入其他证件类型");
				return;
			}
			madeContract.otherCertificateName = ""+otherzhengjiantype.getText();
			break;

		default:
			break;
		}
		final String zhengshuBianhao = String
				.valueOf(zhengshuBianhaoEditText.getText());
		final String chuzuYongtu = String.valueOf(chuzuYongtuEditText
				.getText());
		// 租房用途 1居住 2办公 3经营 4其他
		String zufangyongtuType = "";
		if ("居住".equals(chuzuYongtu)) {
			zufangyongtuType = "1000300150001";
		} else if ("经营".equals(chuzuYongtu)) {
			zufangyongtuType = "1000300150003";
		} else if ("办公".equals(chuzuYongtu)) {
			zufangyongtuType = "1000300150002";
		} else if ("其他".equals(chuzuYongtu)) {
			zufangyongtuType = "1000300150004";
		}
		// Each extra certificate row must have a number, and one empty row stops the send. The
		// rows then replace the bean's certificate list.
		int count = ll_certificate_no.getChildCount();
		ArrayList<SFHouseCertificate> list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			View childView = ll_certificate_no.getChildAt(i);
			SFHouseCertificate bean = new SFHouseCertificate();
			bean.houseCertificateType="";
			bean.otherCertificateName="";
			EditText et = (EditText) childView
					.findViewById(R.id.certificate_no);
			if(isNull(et.getText().toString())){
				showToast("请填写证书编号");
				return;
			}
			bean.houseCertificateNO=et.getText().toString();
			list.add(bean);
		}
		if (madeContract.listSFHouseCertificate != null
				&& madeContract.listSFHouseCertificate.size() > 0) {
			madeContract.listSFHouseCertificate.clear();
		}
		madeContract.listSFHouseCertificate = list;

		final String kejuzhuRenshu = String
				.valueOf(kejuzhuRenshuEditText.getText());
		final String kaihuRen = String.valueOf(kaihuRenEditText.getText());
		final String kaihuYinhang = String.valueOf(kaihuYinhangEditText
				.getText());
		final String kaihuWangdian = String.valueOf(kaihuWangdianEditText
				.getText());
		final String kaihuZhanghao = String.valueOf(kaihuZhanghaoEditText
				.getText());

		madeContract.propertyAddress = chanquanDizhi;
		madeContract.houseCertificateType = fangchanquanLeixingNum;
		madeContract.houseCertificateNo = zhengshuBianhao;
		madeContract.countPeople = kejuzhuRenshu;
		madeContract.openPeople = kaihuRen;
		madeContract.bankName = kaihuYinhang;
		madeContract.branchName = kaihuWangdian;
		madeContract.bankAccount = kaihuZhanghao;
		// otherOwner is sent only when at least one co-owner exists.
		if(gongyourenData.size()>0){
			madeContract.otherOwner = gongyourenData;
		}
		final String json = JSONObject.toJSONString(madeContract);
		LogUtil.e("TAG", "提交业主信息的json==>"+json);
		// The checks run in this order, and only the first failing one shows a toast; in that case
		// nothing is sent.
		if (TextUtils.isEmpty(chanquanDizhi)) {
			showToast("产权地址不能为空");
		} else if (TextUtils.isEmpty(fangchanquanLeixingNum)) {
			showToast("请选择房屋产权证明类型");
		} else if (TextUtils.isEmpty(kejuzhuRenshu)) {
			showToast("请输入最大居住人数");
		} else if (TextUtils.isEmpty(kaihuRen)) {
			showToast("开户人姓名不能为空");
		} else if (TextUtils.isEmpty(kaihuYinhang)) {
			showToast("请填写开户银行名称。例:中国银行");
		} else if (TextUtils.isEmpty(kaihuWangdian)) {
			showToast("请填写开户银行网点名称。例:朝阳支行");
		} else if (TextUtils.isEmpty(kaihuZhanghao)) {
			showToast("开户银行账号信息不能为空");
		}else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("data", json);
			MyHttpRequest.sendNetRequest(this, HttpMethod.POST,
					"https://203.0.113.10:20005/api/houseKeeper/completeCustomerInfo", params,
					new MySuccessListener() {

						@Override
						public void onSuccess(String response) {
							LogUtil.e("TAG", "提交业主信息==>"+response);
							// The success flag is read from the raw JSON first, and the reply is
							// then parsed again as SimpleResult to drive navigation.
							if ("true".equals(JSON.parseObject(response).getString(
									"success"))) {
								showToast("保存成功了");
								try {
									SimpleResult result = JSONObject.parseObject(
											response, SimpleResult.class);
									if (result != null) {

										if (result.success) {
											// After a successful save with preview requested, the
											// preview opens with lastViewId "0". This screen stays
											// open.
											if(turnToPreView){
												Intent intent = new Intent();
												intent.putExtra("contractId", contractId);
												if ("1".equals(type)) {
													intent.putExtra("contractType", "CF");
												} else {
													intent.putExtra("contractType", "SF");
												}
												intent.putExtra("lastViewId", "0");
												intent.setClass(mContext, ContractPreViewActivity.class);
												mContext.startActivity(intent);	
											}
											// The next-step path opens the delivery-room screen
											// with the ids from this screen and closes this one.
											if (signStatus == 1) {
												startActivity(new Intent(mContext, PropertyDeliveryRoomActivity.class).
                                                        putExtra("canFix", true)
                                                        .putExtra("hasDelivery", false)
                                                        .putExtra("id", id)
                                                        .putExtra("houseId", houseId)
                                                        .putExtra("contractId", contractId)
                                                        .putExtra("type", type));
												finish();
											}
										} else {
											showToast(result.errorMsg);
										}
									} else {
										showToast("获取数据失败");
									}
								} catch (Exception e) {
									showToast("失败");
								}

							} else {
								String errorMsg = JSONObject.parseObject(response)
										.getString("errorMsg");
								showToast(errorMsg);
								// For ERR_PRINT_DSH the preview still opens when one was
								// requested, after the error toast.
								if("ERR_PRINT_DSH".equals(JSONObject.parseObject(response)
										.getString("errorType")) && turnToPreView){
									Intent intent = new Intent();
									intent.putExtra("contractId", contractId);
									if ("1".equals(type)) {
										intent.putExtra("contractType", "CF");
									} else {
										intent.putExtra("contractType", "SF");
									}
									intent.putExtra("CheckStatus", "0");
									intent.putExtra("lastViewId", "1");
									intent.setClass(mContext, ContractPreViewActivity.class);
									mContext.startActivity(intent);		
									
								}

							}
						}
					});

		}
	}

	/**
	 * Fields are checked top to bottom, and the first failure shows a toast and returns false. The
	 * only side effect is updating ownerPhone from an unmasked field.
	 */
	private boolean checkInput() {
		if (isNull(et_name.getText().toString().trim())) {
			showToast("请填写业主姓名！");
			return false;
		} 
		if (isNull(et_tel.getText().toString().trim())) {
			showToast("请填写业主电话！");
			return false;
		}else{
			// Text containing '*' is treated as the masked number from setUserData, so ownerPhone
			// keeps the raw value.
			if(!(""+et_tel.getText()).contains("*")){
				ownerPhone = ""+et_tel.getText();
			}
		}	 
		if (isNull(tv_id_style.getText().toString().trim())) {
			showToast("请选择业主证件类型！");
			return false;
		}
		if (isNull(et_id_num.getText().toString().trim())) {
			showToast("请填写业主证件号码！");
			return false;
		} else if ("身份证".equals(idType)
				&& !idcardValidator.isValidatedAllIdcard(et_id_num.getText()
						.toString().trim())) {
			showToast("业主证件号码格式不正确！");
			return false;
		}
		if (isNull("" + et_owner_addr.getText())) {
			showToast("请填写业主联系地址！");
			return false;
		}
		if (isNull("" + tv_owner_type.getText())) {
			showToast("请选择业主类型！");
			return false;
		}
		if (isNull("" + tv_signer.getText())) {
			showToast("请选择签约人！");
			return false;
		} else if(!"产权人本人".equals(""+tv_signer.getText())){
			if("代理(产权共有人)".equals(""+tv_signer.getText())){
				if (isNull("" + tv_select_gong_you_ren.getText())) {
					showToast("请填写代理人姓名！");
					return false;
				}
			}else{
				if (isNull("" + et_replacer_name.getText())) {
					showToast("请填写代理人姓名！");
					return false;
				}
			}
			 if (isNull("" + tv_rp_id_style.getText())) {
			 showToast("请选择代理人证件类型！");
			 return false;
			 }
			 if (isNull("" + et_rp_id_num.getText())) {
			 showToast("请填写代理人证件号码！");
			 return false;
			 }else if ("身份证"
					.equals(tv_rp_id_style.getText().toString())
					&& !idcardValidator.isValidatedAllIdcard(et_rp_id_num
							.getText().toString().trim())) {
				showToast("代理人证件号码格式不正确！");
				return false;
			}
		}
		if (isNull("" + chanquanDizhiEditText.getText())) {
			showToast("请填写产权地址！");
			return false;
		}
		// The owner's contact address must differ from the property address, compared as exact
		// text.
		if (chanquanDizhiEditText.getText().toString().equals(et_owner_addr.getText().toString())) {
			showToast("房源信息的业主联系地址与产权地址不能一致！");
			return false;
		}
		if (isNull("" + tv_ownershipType.getText())) {
			showToast("请选择房屋所有权类型！");
			return false;
		}
		if ("其他".equals(tv_ownershipType.getText().toString())
				&& isNull(othersuoyouquan.getText().toString())) {
			showToast("请填写其他所有权类型！");
			return false;
		}
		if (isNull("" + chanquanLeixingEditText.getText())) {
			showToast("请选择房产证明类型！");
			return false;
		}else if("其他房屋来源证明文件".equals(chanquanLeixingEditText.getText().toString())
				&& isNull(otherzhengjiantype.getText().toString())){
			showToast("请填写其他证件名称！");
			return false;
		}
		if (isNull(zhengshuBianhaoEditText.getText().toString())) {
			showToast("请填写证书编号！");
			return false;
		}
		// Each extra certificate row must hold a number, just as nextStep requires.
		int count = ll_certificate_no.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = ll_certificate_no.getChildAt(i);
			EditText et = (EditText) childView
					.findViewById(R.id.certificate_no);
			if(isNull(et.getText().toString())){
				showToast("请填写证书编号！");
				return false;
			}
		}
		if (isNull("" + kejuzhuRenshuEditText.getText())) {
			showToast("请填写最大居住人数！");
			return false;
		} 
		if (isNull("" + kaihuRenEditText.getText())) {
			showToast("请填写开户人姓名！");
			return false;
		} 
		if (isNull("" + tv_khr_id_style.getText())) {
			showToast("请选择开户人证件类型！");
			return false;
		} 		
		if (isNull("" + et_khr_id.getText())) {
			showToast("请填写开户人证件号码！");
			return false;
		} else if ("身份证"
				.equals(idTypeKhr)
				&& !idcardValidator.isValidatedAllIdcard(et_khr_id
						.getText().toString().trim())) {
			showToast("开户人证件号码格式不正确！");
			return false;
		}
		if (isNull("" + tv_zhanghao_style.getText())) {
			showToast("请选择账号类型！");
			return false;
		} 
		if (isNull("" + kaihuZhanghaoEditText.getText())) {
			showToast("请填写收款银行账号！");
			return false;
		} 
		if (isNull("" + kaihuYinhangEditText.getText())) {
			showToast("请填写银行名称！");
			return false;
		} 
		if (isNull("" + kaihuWangdianEditText.getText())) {
			showToast("请填写营业网点名称！");
			return false;
		} 
		if (isNull("" + et_suoshudiSheng.getText())) {
			showToast("请填写营业网点所在省！");
			return false;
		} 
		if (isNull("" + et_suoshudiShi.getText())) {
			showToast("请填写营业网点所在市！");
			return false;
		} 
		// With a room count, the occupant limit is fewRoom × 2 + 1. With fewRoom "2" the limit is
		// 5, so 6 occupants are refused.
		if(!isNull(fewRoom)){
			if(Integer.valueOf(""+kejuzhuRenshuEditText.getText())>Integer.valueOf(fewRoom)*2+1){
				showToast("此房源已经超越最大居住人数（"+(Integer.valueOf(fewRoom)*2+1)+"）！");
				return false;
			}
		}
		

		return true;
	}

	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
		case R.id.tv_id_front:
			if (!isNull(frontPicUrl)) {
				new AlertDialog.Builder(mContext).setTitle("是否删除当前图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								frontPicUrl = "";
								tv_id_front.setBackgroundResource(R.drawable.add_pic);
							}

						}).setNegativeButton("取消", null).show();
			}
			break;
		case R.id.tv_id_verso:
			if (!isNull(versoPicUrl)) {
				new AlertDialog.Builder(mContext).setTitle("是否删除当前图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								if (!isNull(versoPicUrl)) {
									versoPicUrl = "";
									tv_id_verso
											.setBackgroundResource(R.drawable.add_pic);
								}
							}

						}).setNegativeButton("取消", null).show();
			}
			break;
		case R.id.tv_id_three:
			if (!isNull(threePicUrl)) {
				new AlertDialog.Builder(mContext).setTitle("是否删除当前图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								if (!isNull(threePicUrl)) {
									threePicUrl = "";
									tv_id_three
											.setBackgroundResource(R.drawable.add_pic);
								}
							}

						}).setNegativeButton("取消", null).show();
			}
			break;
		case R.id.tv_id_four:
			if (!isNull(fourPicUrl)) {
				new AlertDialog.Builder(mContext).setTitle("是否删除当前图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								if (!isNull(fourPicUrl)) {
									fourPicUrl = "";
									tv_id_four
											.setBackgroundResource(R.drawable.add_pic);
								}
							}

						}).setNegativeButton("取消", null).show();
			}
			break;
		case R.id.tv_id_five:
			if (!isNull(fivePicUrl)) {
				new AlertDialog.Builder(mContext).setTitle("是否删除当前图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								if (!isNull(fivePicUrl)) {
									fivePicUrl = "";
									tv_id_five
											.setBackgroundResource(R.drawable.add_pic);
								}
							}

						}).setNegativeButton("取消", null).show();
			}
			break;
		case R.id.tv_id_six:
			if (!isNull(sixPicUrl)) {
				new AlertDialog.Builder(mContext).setTitle("是否删除当前图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								if (!isNull(sixPicUrl)) {
									sixPicUrl = "";
									tv_id_six
											.setBackgroundResource(R.drawable.add_pic);
								}
							}

						}).setNegativeButton("取消", null).show();
			}
			break;
		}
		// Returning true consumes the long press, so no click, and no photo dialog, follows.
		return true;
	}
	/**
	 * Any existing rows are removed and one row is built for each certificate. Each row's delete
	 * icon removes only its own row, and nextStep reads whatever rows remain.
	 */
	public void initCertificateNo(List<SFHouseCertificate> data) {
		ll_certificate_no.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			final View Item = View.inflate(mContext, R.layout.item_certificate_no, null);
			EditText editText = (EditText)Item.findViewById(R.id.certificate_no);
			ImageView delete = (ImageView) Item.findViewById(R.id.delete);
			if(!isNull(data.get(i).houseCertificateNO)){
				editText.setText(data.get(i).houseCertificateNO);
			}
			delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ll_certificate_no.removeView(Item);
				}
			});
			ll_certificate_no.addView(Item);
		}
	}
	

	/**
	 * A new blank row is added only when the main certificate number and every existing row are
	 * filled. With two rows and the second empty, a toast appears and no row is added.
	 */
	public void addCertificateNo() {
		if (isNull(zhengshuBianhaoEditText.getText().toString())) {
			showToast("请填写证书编号！");
			return;
		}
		
		int count = ll_certificate_no.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = ll_certificate_no.getChildAt(i);
			EditText et = (EditText) childView
					.findViewById(R.id.certificate_no);
			if(isNull(et.getText().toString())){
				showToast("请填写证书编号！");
				return;
			}
		}
		final View Item = View.inflate(mContext, R.layout.item_certificate_no, null);
		ImageView delete = (ImageView) Item.findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_certificate_no.removeView(Item);
			}
		});
		ll_certificate_no.addView(Item);	
	}
		
		/**
		 * The dictionary is requested by parent id; every call here passes 100030014. When isFlag
		 * is true, the callback selects the type matching this.data.ownershipType; when false, it
		 * opens the picker. An unsuccessful result shows its errorMsg.
		 */
		private void getDictData(final String ParentDictId, final boolean isFlag){
			GetDictDataRequest request = new GetDictDataRequest();
			request.setParentDictId(ParentDictId);
			request.setDeviceID(sp.getString("deviceID", ""));
			request.setDeviceType(sp.getString("deviceType", ""));
			request.setToken(sp.getString("token", ""));
			request.setVersion(sp.getString("version", ""));
			String str = JSONObject.toJSONString(request);
			MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.10:20005/api/getDictData",str, new MyNetSuccessListener() {

				@Override
				public void onSuccess(String response) {
					LogUtil.d("TAG", "所有权字典值"+response);
					if(isNull(response)){
						showToast("返回的json为空");
						return;
					}
					final ContactDictResult result = JSONObject.parseObject(response, ContactDictResult.class);
					if(result.success){
						suoyouquanList = result.data;
						if(isFlag){
							if (data!=null && !isNull(data.ownershipType)) {
								for (int i = 0; i < suoyouquanList.size(); i++) {
									if (data.ownershipType.equals(suoyouquanList.get(i).getId())) {
										tv_ownershipType.setText(suoyouquanList.get(i).getDictTypeName());
										if ("1000300140004".equals(suoyouquanList.get(i).getId())) {
											ll_othersuoyouquan_type.setVisibility(View.VISIBLE);
											othersuoyouquan.setText((isNull(data.otherOwnershipType)) ? "" :""+  data.otherOwnershipType);
										}
										break;
									}
								}
							}
						}else{
							chooseTaxRateListDialog(suoyouquanList);
						}
					}else{
						showToast(result.errorMsg);					
					}
				}
			});
			
		}
		/**
		 * This shares the reused chooseItem dialog. Picking the 其他 label shows the other-ownership
		 * row and any other label hides it, while setData and getDictData test the id
		 * 1000300140004 instead.
		 */
		private void chooseTaxRateListDialog(final List<DictTypeVO> list) {
			if (dialog == null) {
				dialog = new ProgressDialog(this);
			}
			dialog.show();
			dialog.setContentView(R.layout.items_dialog);
			ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
			lv_dialog.setAdapter(new TxtRateDialogAdapter(this, list));
			lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										final int position, long arg3) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					tv_ownershipType.setText(list.get(position).getDictTypeName());
					if("其他".equals(list.get(position).getDictTypeName())){
						ll_othersuoyouquan_type.setVisibility(View.VISIBLE);
					}else{
						ll_othersuoyouquan_type.setVisibility(View.GONE);
					}
				}
			});
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			if(receive != null)
			unregisterReceiver(receive);
		}

	}
