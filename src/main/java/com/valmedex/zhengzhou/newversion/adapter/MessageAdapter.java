/*
 * Lists push messages about house-viewing appointments, showing a date plus the tenant, project
 * and appointment time parsed from each message's JSON body. Every row gets the same headline,
 * chosen from the login role that is read from SpUtils once, when the adapter is built. A tap and
 * a long press each resolve the row to the list element one index below its adapter position. Each
 * passes both to its optional listener.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.MessageBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerItemLongListener mOnItemLong = null;
    private List<MessageBean.DataBean> mData;
    /**
     * Read once in the constructor, so a role saved to SpUtils later is not seen until a new
     * adapter is created.
     */
    private final String loginRole;

    public MessageAdapter(Context mContext, List<MessageBean.DataBean> data) {
        this.mContext = mContext;
        mData = data;
        // A missing key yields "", which matches neither role code checked in onBindViewHolder.
        loginRole = SpUtils.getString("loginRole", "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.look_message_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = viewHolder.getAdapterPosition();
                // Reads the element one index below the adapter position, while the listener gets
                // the unshifted layoutPosition. A tap at position 2 sends index 2 together with
                // mData.get(1).
                MessageBean.DataBean dataBean = mData.get(layoutPosition-1);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, layoutPosition, dataBean);
                }
            }
        });
        inflate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = viewHolder.getAdapterPosition();
                MessageBean.DataBean dataBean = mData.get(layoutPosition-1);
                if (mOnItemLong != null) {
                    mOnItemLong.onItemLongClick(v, layoutPosition, dataBean);
                }
                // Returning true consumes the long press, so no ordinary click follows when the
                // finger lifts.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        /**
         * 获取推送消息的Bean
         */
        //时间
        String messageCreateTime = mData.get(position).getCreateTime();
        holder.tv_looktime.setText(messageCreateTime);
        //消息详情
        String message = mData.get(position).getMessage();
        // The message field is parsed as JSON on every bind. If parsing fails, the stack trace is
        // printed, and the name, project and appointment views are cleared.
        try {
            // optString returns "" for a missing key, so a message without tenantName shows an
            // empty name instead of throwing.
            JSONObject jsonObject = new JSONObject(message);
            //租客姓名
            String tenantName = jsonObject.optString("tenantName");
            holder.tv_lookname.setText(tenantName);
            //楼盘
            String projectName = jsonObject.optString("projectName");
            holder.tv_lookplot.setText(projectName);
            //看房时间
            String appointmentTime = jsonObject.optString("appointmentTime");
            holder.tv_lookhous_time.setText(appointmentTime);
        } catch (JSONException e) {
            e.printStackTrace();
            holder.tv_lookname.setText("");
            holder.tv_lookplot.setText("");
            holder.tv_lookhous_time.setText("");
        }
        // Only two role codes set a headline. For any other role, tv_news_lookhous keeps whatever
        // text it had from the layout or an earlier bind of this holder.
        if ("1000400070001".equals(loginRole)) {
            holder.tv_news_lookhous.setText("抢客列表来新客户啦~");
        } else if ("1000400070003".equals(loginRole)) {
            holder.tv_news_lookhous.setText("系统派给您一个预约看房客户~");
        }

    }

    @Override
    public int getItemCount() {
        // Counts every element, and mData must be non-null.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_looktime; //日期
        public TextView tv_lookhous_time; //看房时间
        public TextView tv_lookplot; //楼盘名
        public TextView tv_lookname; //客户名
        public TextView tv_news_lookhous;//预约看房
        /**
         * Looked up here but never bound by this adapter.
         */
        public ImageView iv_date_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_lookhous_time = itemView.findViewById(R.id.tv_lookhous_time);
            tv_lookname = itemView.findViewById(R.id.tv_lookname);
            tv_lookplot = itemView.findViewById(R.id.tv_lookplot);
            tv_looktime = itemView.findViewById(R.id.tv_looktime);
            tv_news_lookhous = itemView.findViewById(R.id.tv_news_lookhous);
            iv_date_icon = itemView.findViewById(R.id.iv_date_icon);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener itemLong) {
        mOnItemLong = itemLong;
    }
}
