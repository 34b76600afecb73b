/*
 * Lists owner or renter contracts, one row per OwnerInfoBean.Owner, and lets the user place a call
 * from a row. The tag passed as getType chooses the labels: "owner" and "renter" each set their
 * own money caption and payment text. When a row has a well-formed phone number, the number is
 * shown masked and the call icon's click runs callOwner. callOwner reads the user's own phone,
 * token and device fields from the "config" preferences, posts them as JSON, and reports the
 * server's answer in a toast. The preferences are opened once in the constructor but read on every
 * call, so values saved later are still picked up.
 */
package com.valmedex.zhengzhou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.CallBeanResult;
import com.valmedex.zhengzhou.bean.CallOwnerBean;
import com.valmedex.zhengzhou.bean.OwnerInfoBean;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class OwnerInfoAdapter extends BaseAdapter {

	private Context context;
	private List<OwnerInfoBean.Owner> list;
    private String tag;
    private SharedPreferences sp;
    private Dialog communicationDialog;
    private ImageView iv_communication_line;
    private EditText et_communication_remark;

	public OwnerInfoAdapter(Context context, List<OwnerInfoBean.Owner> list, String getType) {
		this.context = context;
		this.list = list;
        this.tag = getType;
        // Opened once here and kept for callOwner, which reads the stored values at click time
        // rather than at construction.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	public void setData(List<OwnerInfoBean.Owner> list){
		// Swaps the reference without a refresh, so the caller must notify the adapter afterwards.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so the same id points at a different contract once setData
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.items_house_owner, null);
			holder.tv_owner_name = (TextView) convertView.findViewById(R.id.tv_owner_name);
			holder.tv_owner_mobile = (TextView) convertView.findViewById(R.id.tv_owner_mobile);
			holder.tv_house_address = (TextView) convertView.findViewById(R.id.tv_house_address);
			holder.tv_house_payment = (TextView) convertView.findViewById(R.id.tv_house_payment);
			holder.tv_house_pay_money = (TextView) convertView.findViewById(R.id.tv_house_pay_money);
            holder.tv_contractId = (TextView) convertView.findViewById(R.id.tv_contractId);
            holder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
            holder.tv_contractDate = (TextView) convertView.findViewById(R.id.tv_contractDate);
            holder.contract_status = (TextView) convertView.findViewById(R.id.contract_status);
            holder.tv_house_money = (TextView) convertView.findViewById(R.id.tv_house_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(list!=null && list.size()>0){
			holder.tv_owner_name.setText(CommonUtils.isNull(list.get(position).customName) ? "" : list.get(position).customName);
			holder.tv_house_address.setText(CommonUtils.isNull(list.get(position).adminAddress) ? "" : list.get(position).adminAddress);
            // Any tag other than "owner" or "renter" sets neither the money caption nor the
            // payment text in this bind.
            if ("owner".equals(tag)) {
                holder.tv_house_money.setText("委托月租金");
                holder.tv_house_payment.setText(list.get(position).payType);
            } else if ("renter".equals(tag)) {
                holder.tv_house_money.setText("出房合同价");
                holder.tv_house_payment.setText(CommonUtils.isNull(list.get(position).payType) ? "" : list.get(position).payType);
            }
			// The suffix is added only when a price is present. For example, a price of 2500 shows
			// as 2500元/月, and a missing price shows nothing.
			holder.tv_house_pay_money.setText(CommonUtils.isNull(list.get(position).price) ? "" : list.get(position).price+"元/月");
            holder.tv_contractId.setText(CommonUtils.isNull(list.get(position).contractId) ? "" : list.get(position).contractId);
            holder.tv_contractDate.setText(list.get(position).contractDateStart + "     至" +list.get(position).contractDateEnd);
            // Masking and calling are enabled only for a number of exactly 11 characters, which
            // keeps the fixed cut points 3 and 7 inside the string. The mask joins the two jqStr
            // pieces with four asterisks between them.
            if (!CommonUtils.isNull(list.get(position).customPhone) && list.get(position).customPhone.length() == 11) {
                // The raw number, not the masked text, is captured for the click handler, so the
                // request carries the full number.
                final String phone = list.get(position).customPhone;
                final String mobileStr = CommonUtils.jqStr(phone, 0, 3) + "****" + CommonUtils.jqStr(phone, 7, phone.length());
                holder.tv_owner_mobile.setText(mobileStr);
                holder.iv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callOwner(phone);
                    }
                });
            } else {
                // The listener is cleared as well as the text, because a recycled row would
                // otherwise still dial the number of the row it showed before.
                holder.tv_owner_mobile.setText("");
                holder.iv_call.setOnClickListener(null);
            }
            holder.contract_status.setText(list.get(position).contractStateName);
		}
		return convertView;
	}

    /**
     * Builds a CallOwnerBean with the stored user phone as the caller and the row's number as the
     * callee. companyId and houseId are sent empty, and token and device fields come from the
     * preferences, falling back to empty strings.
     */
    private void callOwner(String phone) {

        CallOwnerBean bean = new CallOwnerBean();
        bean.fromPhone = sp.getString("phoneNumber", "");
        bean.toPhone = phone;
        bean.token = sp.getString("token", "");
        bean.companyId = "";
        bean.deviceType = sp.getString("deviceType", "");
        bean.deviceID = sp.getString("deviceID", "");
        bean.version = sp.getString("version", "");
        bean.houseId = "";
        // The bean is serialized with fastjson and sent as the single query parameter data,
        // although the request method is POST.
        String param = JSONObject.toJSONString(bean);
        RequestParams rp = new RequestParams();
        rp.addQueryStringParameter("data", param);
        MyHttpRequest.sendNetRequest(context, HttpRequest.HttpMethod.POST,
                "https://203.0.113.10:20005/api/houseKeeper/dail", rp, new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("TAG", "隐式拨打" + result);
                CallBeanResult callBeanResult;
                // A body that fails to parse as CallBeanResult is treated like a null result and
                // shows the generic failure toast.
                try {
                    callBeanResult = JSONObject.parseObject(result, CallBeanResult.class);
                } catch (Exception e) {
                    callBeanResult = null;
                }
                if (callBeanResult != null) {
                    if (callBeanResult.success) {
                        ToastUtil.showToast("拨打成功，请耐心等待接听电话");
                    } else {
                        // When success is false, the server's errorMsg is shown as given.
                        ToastUtil.showToast(callBeanResult.errorMsg);
                    }
                } else {
                    ToastUtil.showToast("拨打失败");
                }
            }
        }, new MyHttpRequest.MyFailListener() {
            @Override
            public void onFail(HttpException error, String msg) {
                // Transport failures are only logged; the user sees no toast on this path.
                LogUtil.e("隐式拨打失败", msg);
            }
        });
    }

    class ViewHolder {
		public TextView tv_owner_name;
		public TextView tv_owner_mobile;
		public TextView tv_house_address;
		public TextView tv_house_payment;
        public TextView tv_house_pay_money;
        public TextView tv_contractId;
        public TextView tv_contractDate;
        public ImageView iv_call;
        public TextView contract_status;
        public TextView tv_house_money;
    }
}
