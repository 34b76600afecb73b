package com.valmedex.zhengzhou.newversion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.PrinceRangeModel;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

/**
 * 待租房源的价格弹框：每行一个价格区间
 */
public class PopPrinceAdapter extends RecyclerView.Adapter<PopPrinceAdapter.ViewHolder> {

    private List<PrinceRangeModel> mList;
    private RecyclerViewOnItemClickListener<PrinceRangeModel> mOnItemClickListener;

    public PopPrinceAdapter(List<PrinceRangeModel> list) {
        mList = list;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<PrinceRangeModel> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_filter, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_pop_filter.setText(mList.get(position).text);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pop_filter;

        public ViewHolder(View view) {
            super(view);
            tv_pop_filter = (TextView) view.findViewById(R.id.tv_pop_filter);
        }
    }
}
