/*
 * Binds appointment rows (project, tenant name and phone, visit date, rent price and rent type)
 * into item_about_password and routes three kinds of taps to listeners supplied by the caller.
 * Row, get-password and address taps are wired once per holder in onCreateViewHolder. Those
 * handlers look the row up by adapter position minus one, while onBindViewHolder indexes mData
 * with the raw position. Tapping the phone number opens a confirmation dialog from DialogUtils
 * before PhoneUtils places the call. The get-password button is shown only for rows whose visit
 * date passes DateTimeUtils.isNow.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.AboutPasswordBean;
import com.valmedex.zhengzhou.newversion.interf.OnAddressViewListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.DateTimeUtils;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.PhoneUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：关于密码的Adapter
 */
public class AboutPasswordAdapter extends RecyclerView.Adapter<AboutPasswordAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, not copied. Callers that change this list must notify the adapter
     * themselves.
     */
    private final List<AboutPasswordBean.DataBean> mData;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnViewListener mOnViewListener;
    private OnAddressViewListener mOnAddressViewListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnViewListener(OnViewListener viewListener) {
        this.mOnViewListener = viewListener;
    }

    public void setOnAddressViewListener(OnAddressViewListener addressViewListener) {
        this.mOnAddressViewListener = addressViewListener;
    }

    public AboutPasswordAdapter(Context context, List<AboutPasswordBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public AboutPasswordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_about_password, parent, false);
        AboutPasswordAdapter.ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is shifted down by one, so adapter position 1 maps to index 0. The
                // row listener receives null instead of the bean.
                int pos = viewHolder.getAdapterPosition() - 1;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos, null);
                }
            }
        });
        viewHolder.mGetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition() - 1;
                // Uses the same one-row shift as the row click. The bean at that index is passed
                // along with the shifted position.
                AboutPasswordBean.DataBean dataBean = mData.get(pos);
                if (mOnViewListener != null) {
                    mOnViewListener.onViewClick(v, pos, dataBean);
                }
            }
        });
        viewHolder.mAdminAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition() - 1;
                AboutPasswordBean.DataBean dataBean = mData.get(pos);
                if (mOnAddressViewListener != null) {
                    mOnAddressViewListener.onAddressViewClick(v, pos, dataBean);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AboutPasswordAdapter.ViewHolder holder, final int position) {
        // TextMatterUtils.isTextIsEmpty supplies the displayed text for each field that may be
        // empty.
        holder.mHouseName.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).projectName));
        holder.mRentName.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).tenantName));
        holder.mRentNum.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).tenantPhone));
        // The listener captures the position at bind time and reads that row's phone. An empty
        // phone shows a toast instead of the dialog.
        holder.mRentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mData.get(position).tenantPhone)) {
                    showAlert(mData.get(position).tenantPhone);
                } else {
                    ToastUtil.showToast("该租客电话为空");
                }
            }
        });
        holder.mTime.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).visitPlanTime));
        // The price view's paint toggles fake bold on for a real price and off for the
        // placeholder. Both branches set it, along with the unit view's visibility, because a
        // recycled holder keeps whatever the previous row set.
        TextPaint tp = holder.mCost.getPaint();
        if (!TextUtils.isEmpty(mData.get(position).rentPrice)) {
            holder.mCost.setText(mData.get(position).rentPrice);
            tp.setFakeBoldText(true);
            holder.mMonad.setVisibility(View.VISIBLE);
        } else {
            holder.mCost.setText("未定价");
            tp.setFakeBoldText(false);
            holder.mMonad.setVisibility(View.INVISIBLE);
        }
        // Cleared first so a recycled holder never keeps the previous row's rent-type label.
        holder.mIcon1.setText("");
        if (!TextUtil.isEmpty(mData.get(position).rentType)) {
            String rentType = mData.get(position).rentType;
            // Only "1" and "2" set a label. Other values, and an empty rentType, leave mIcon1
            // empty.
            switch (rentType) {
                case "1":
                    holder.mIcon1.setText("整租");
                    break;
                case "2":
                    holder.mIcon1.setText("分租");
                    break;
            }
        }
        // Hidden by default, so a row with an empty visit date never inherits a visible button
        // from recycling.
        holder.mGetPwd.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mData.get(position).visitPlanTime)) {
            // SimpleDateFormat.parse reads from the start of the string, so text that begins with
            // a yyyy-MM-dd date parses even if more text follows. Text that does not start that
            // way throws ParseException, which is only printed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(mData.get(position).visitPlanTime);
                boolean isNow = DateTimeUtils.isNow(date);
                // The get-password button shows only when DateTimeUtils.isNow accepts the visit
                // date. If the date is empty or can't be parsed, the button stays hidden.
                if (isNow) {
                    holder.mGetPwd.setVisibility(View.VISIBLE);
                } else {
                    holder.mGetPwd.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Evaluates to mData.size() in both branches.
        return mData.isEmpty() ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mHouseName;
        private final TextView mTime;
        private final TextView mCost;
        private final TextView mRentName;
        private final TextView mRentNum;
        private final TextView mIcon1;
        private final TextView mIcon2;
        private final TextView mGetPwd;
        private final TextView mAdminAddress;
        private final TextView mMonad;

        public ViewHolder(View itemView) {
            super(itemView);
            mHouseName = (TextView) itemView.findViewById(R.id.tv_house_name);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mCost = (TextView) itemView.findViewById(R.id.tv_cost);
            mRentName = (TextView) itemView.findViewById(R.id.tv_rent_name);
            mRentNum = (TextView) itemView.findViewById(R.id.tv_rent_num);
            mIcon1 = (TextView) itemView.findViewById(R.id.tv_icon1);
            mIcon2 = (TextView) itemView.findViewById(R.id.tv_icon2);
            mGetPwd = (TextView) itemView.findViewById(R.id.tv_get_pwd);
            mAdminAddress = (TextView) itemView.findViewById(R.id.tv_look_admin_address);
            mMonad = (TextView) itemView.findViewById(R.id.tv_monad);
        }
    }

    /**
     * The confirm listener dismisses the dialog and then dials. The cancel listener only
     * dismisses. PhoneUtils.call receives the adapter's context.
     */
    private void showAlert(final String phone) {
        String contentMessage = "确认要拨打该电话 " + phone;
        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                call(phone);
            }
        };
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogUtils.getConfirmDialog(mContext, contentMessage, listener1, listener2).show();
    }

    private void call(String phone) {
        PhoneUtils.call(mContext, phone);
    }
}
