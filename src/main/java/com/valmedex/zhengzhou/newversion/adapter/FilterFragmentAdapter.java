/*
 * Renders a single-choice list of FilterModel entries, marking every row whose value equals
 * mSelectedCondition with a selected text state and a visible check image. Selection is tracked by
 * value, not by position. A tap stores the tapped value and redraws the list. The listener is not
 * called by the tap itself; onBindViewHolder calls it whenever a matching row is bound.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import java.util.List;

public class FilterFragmentAdapter extends RecyclerView.Adapter<FilterFragmentAdapter.ViewHolder> {
    private List<FilterModel> mFilterModels;
    private RecyclerViewOnItemClickListener<FilterModel> mOnItemClickListener;
    /**
     * Starts null. setSelectedCondition must run before the first bind, because onBindViewHolder
     * calls equals on this field.
     */
    private String mSelectedCondition = null;

    public FilterFragmentAdapter(List<FilterModel> filterModel) {
        mFilterModels = filterModel;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<FilterModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectedCondition(String condition){
        // A condition that TextUtil.isEmpty accepts is stored as the empty string, so it then
        // matches a model whose value is empty. No notify call follows, so a caller changing the
        // condition from outside must refresh the list itself.
        mSelectedCondition = TextUtil.isEmpty(condition) ? "" : condition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment_adapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFlItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener check only gates the tap; without a listener, the selection does
                // not move.
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    FilterModel filterModel = mFilterModels.get(position);
                    mSelectedCondition = filterModel.value;
                    notifyDataSetChanged();
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterModel filterModel = mFilterModels.get(position);
        holder.mTvItemFilter.setText(filterModel.text);
        // Because the listener fires here, it runs again each time the selected row is rebound,
        // such as on every refresh or when the row scrolls back into view. It also runs once for
        // each row when several models share the selected value.
        if (mSelectedCondition.equals(filterModel.value)) {
            holder.mTvItemFilter.setSelected(true);
            holder.mIvItemFilterSelected.setVisibility(View.VISIBLE);
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(filterModel, position);
            }
        } else {
            holder.mTvItemFilter.setSelected(false);
            holder.mIvItemFilterSelected.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mFilterModels.isEmpty() ? 0 : mFilterModels.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mFlItemContent;
        TextView mTvItemFilter;
        ImageView mIvItemFilterSelected;

        public ViewHolder(View view) {
            super(view);
            mFlItemContent = view.findViewById(R.id.fl_item_content);
            mTvItemFilter = view.findViewById(R.id.tv_item_filter);
            mIvItemFilterSelected = view.findViewById(R.id.iv_item_filter_selected);
        }
    }
}
