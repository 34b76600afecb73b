/*
 * Shows community search results, one row per entry with its project name and district. Each
 * holder gets one click listener when it is created. On a click it reports the holder's current
 * adapter position and the bean stored on it by the last bind, so a recycled row always reports
 * the community it now shows.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.PlotBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

/**
 * 选择小区的搜索结果：小区名和所在区域。
 * 点击回调的位置取自 RecyclerView(XRecyclerView 含刷新头)，数据取自该行绑定的小区。
 */
public class PlotAdapter extends RecyclerView.Adapter<PlotAdapter.ViewHolder> {

    private Context mContext;
    private List<PlotBean.DataBean> mList;
    /**
     * Optional; while null, row clicks are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PlotAdapter(Context context, List<PlotBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plot, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.bean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlotBean.DataBean bean = mList.get(position);
        // Storing the bean on the holder is what lets the click listener, created once, read the
        // row's current data.
        holder.bean = bean;
        holder.tv_plot_name.setText(TextMatterUtils.isTextIsEmpty(bean.getProjectName()));
        holder.tv_plot_district.setText(TextMatterUtils.isTextIsEmpty(bean.inDistrictNm));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_plot_name, tv_plot_district;
        /**
         * Set on every bind; null until the holder is first bound.
         */
        PlotBean.DataBean bean;

        public ViewHolder(View view) {
            super(view);
            tv_plot_name = (TextView) view.findViewById(R.id.tv_plot_name);
            tv_plot_district = (TextView) view.findViewById(R.id.tv_plot_district);
        }
    }
}
