package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentTypeModel;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

/**
 * 待租房源的出租类型弹框：每行一个出租类型
 */
public class PopRentTypeAdapter extends RecyclerView.Adapter<PopRentTypeAdapter.ViewHolder> {

    private List<RentTypeModel> mList;
    private RecyclerViewOnItemClickListener<RentTypeModel> mOnItemClickListener;

    public PopRentTypeAdapter(Context context, List<RentTypeModel> list) {
        mList = list;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<RentTypeModel> listener) {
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
