/*
 * Left column of subway lines, single choice, keyed by line id rather than position, with a null
 * id treated as the empty string. The row whose id equals mSelectedLine gets a grey background and
 * selected text. A click stores the line id, cancels any pending report, notifies the listener and
 * redraws. After setSelectedItem, the first bind of the matching row reports that line to the
 * listener once, so the page learns the restored line without a tap.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.SubwayLine;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

/**
 * 地铁线路(左列)：单选，按线路 id 记住高亮行。
 * 点击时回调监听；由 setSelectedItem 恢复的线路在它第一次绑定时回调一次，页面由此得知已选线路。
 */
public class FilterSubwayLineAdapter extends RecyclerView.Adapter<FilterSubwayLineAdapter.ViewHolder> {
    private List<SubwayLine> mSubwayLines;
    private RecyclerViewOnItemClickListener<SubwayLine> mOnItemClickListener;
    /**
     * The empty string is both the starting value and the id of the "不限" line, so that row is
     * highlighted before anything is chosen.
     */
    private String mSelectedLine = "";
    /**
     * True from setSelectedItem until the matching row binds or the user clicks. If no row
     * matches, it stays true.
     */
    private boolean mReportSelected = false;

    public FilterSubwayLineAdapter(List<SubwayLine> subwayLines) {
        mSubwayLines = subwayLines;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<SubwayLine> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * null 或空串即"不限"(id 为空串的线路)
     */
    public void setSelectedItem(String lineId) {
        // null is normalised to "" so that it matches lines whose id is null or empty in
        // onBindViewHolder.
        mSelectedLine = lineId == null ? "" : lineId;
        mReportSelected = true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_adapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTvItemFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                SubwayLine line = mSubwayLines.get(position);
                mSelectedLine = line.id == null ? "" : line.id;
                // A click supersedes a restored selection that has not been reported yet, so the
                // listener is not fired twice.
                mReportSelected = false;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(line, position);
                }
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubwayLine line = mSubwayLines.get(position);
        holder.mTvItemFilter.setText(line.lineName);
        // Both sides are normalised to non-null before comparing contents, so null and "" ids
        // match each other.
        boolean selected = TextUtils.equals(mSelectedLine, line.id == null ? "" : line.id);
        holder.mFlItemContent.setBackgroundColor(Color.parseColor(selected ? "#f5f5f5" : "#ffffff"));
        holder.mTvItemFilter.setSelected(selected);
        // The flag is cleared before the listener is called, so the report happens once. Example:
        // after setSelectedItem("3"), the first bind of line "3" calls the listener; later rebinds
        // of that row do not.
        if (selected && mReportSelected && mOnItemClickListener != null) {
            mReportSelected = false;
            mOnItemClickListener.onItemClick(line, position);
        }
    }

    @Override
    public int getItemCount() {
        return mSubwayLines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mFlItemContent;
        TextView mTvItemFilter;

        public ViewHolder(View view) {
            super(view);
            mFlItemContent = view.findViewById(R.id.fl_item_content);
            mTvItemFilter = view.findViewById(R.id.tv_item_filter);
        }
    }
}
