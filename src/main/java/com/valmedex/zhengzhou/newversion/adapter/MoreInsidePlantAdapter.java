/*
 * Shows entries that each have a name and an icon taken from a resource id, drawn from a private
 * copy of the given list with the element at index 4 removed. Rows are inflated and bound here,
 * with no click handling.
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
import com.valmedex.zhengzhou.newversion.bean.InsidePlantBean;

import java.util.ArrayList;
import java.util.List;

public class MoreInsidePlantAdapter extends RecyclerView.Adapter<MoreInsidePlantAdapter.ViewHolder> {
    private final Context mContext;

    /**
     * Owned by the adapter, so later changes to the caller's list do not reach it.
     */
    private List<InsidePlantBean> mPlantBeanList = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param list    数据源
     */
    public MoreInsidePlantAdapter(Context context, List<InsidePlantBean> list) {
        mContext = context;
        // Copies first, so the removal below leaves the caller's list unchanged.
        mPlantBeanList.addAll(list);
        // Drops the fifth element by index, so the given list needs at least five entries or this
        // throws IndexOutOfBoundsException. A list of 8 gives 7 rows.
        mPlantBeanList.remove(4);
    }

    @Override
    public MoreInsidePlantAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_more_inside, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MoreInsidePlantAdapter.ViewHolder holder, int position) {
        InsidePlantBean bean = mPlantBeanList.get(position);
        holder.mTvInsideName.setText(bean.name);
        // bean.id is used as a drawable resource id for the icon background, so it must name an
        // existing resource.
        holder.mIvIcon.setBackgroundResource(bean.id);
    }

    @Override
    public int getItemCount() {
        // Same as the list size.
        return mPlantBeanList.isEmpty() ? 0 : mPlantBeanList.size();
    }

    /**
     * 自定义的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标题名称
         */
        TextView mTvInsideName;
        /**
         * 标题图片
         */
        ImageView mIvIcon;

        /**
         * 构造函数
         *
         * @param itemView 列表项View
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvInsideName = itemView.findViewById(R.id.tv_inside_name);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
