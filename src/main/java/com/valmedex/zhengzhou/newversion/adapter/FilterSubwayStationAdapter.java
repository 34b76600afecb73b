/*
 * Right column of subway stations with multi-selection, kept as a list of station ids. The empty
 * id stands for "不限" and is never selected together with real stations. A click updates the list,
 * drops pending reports, notifies the listener and redraws; selected rows show selected text and
 * the check icon. setSelectedStations restores a selection and queues each id in mToReport, so the
 * first bind of each matching row reports it once, the way a click would.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.SubwayStation;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地铁站点(右列)：可多选，选中行显示勾。"不限"(id 为空串)与具体站点互斥。
 * 点击时回调监听；由 setSelectedStations 恢复的站点在各自第一次绑定时回调一次。
 */
public class FilterSubwayStationAdapter extends RecyclerView.Adapter<FilterSubwayStationAdapter.ViewHolder> {
    private List<SubwayStation> mSubwayStations;
    private RecyclerViewOnItemClickListener<SubwayStation> mOnItemClickListener;
    /**
     * Never left empty by any path shown: when nothing else is chosen it holds "", which checks
     * the "不限" row. It starts that way.
     */
    private List<String> mSelectedIds = new ArrayList<>();
    /**
     * Ids of restored selections not yet reported. Each is removed when its row binds.
     */
    private List<String> mToReport = new ArrayList<>();

    public FilterSubwayStationAdapter(List<SubwayStation> subwayStations) {
        mSubwayStations = subwayStations;
        mSelectedIds.add("");
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener<SubwayStation> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * null 或空列表即"不限"
     */
    public void setSelectedStations(List<String> stationIds) {
        // Replaces the selection rather than merging. Example: null or an empty list gives [""];
        // ["s1","s2"] selects both and queues both for reporting.
        mSelectedIds.clear();
        if (stationIds == null || stationIds.isEmpty()) {
            mSelectedIds.add("");
        } else {
            mSelectedIds.addAll(stationIds);
        }
        mToReport.clear();
        mToReport.addAll(mSelectedIds);
    }

    /**
     * A null id is normalised to "" so it compares equal to the "不限" marker.
     */
    private static String idOf(SubwayStation station) {
        return station.id == null ? "" : station.id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment_adapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFlItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                SubwayStation station = mSubwayStations.get(position);
                String id = idOf(station);
                // Choosing "不限" drops every station id.
                if (TextUtils.isEmpty(id)) {
                    mSelectedIds.clear();
                    mSelectedIds.add("");
                } else {
                    // A real station first removes "", then toggles itself. Example: from [""],
                    // tap s1 gives [s1], tap s2 gives [s1,s2], tap s1 gives [s2], and tap s2
                    // empties the list, which becomes [""].
                    mSelectedIds.remove("");
                    if (!mSelectedIds.contains(id)) {
                        mSelectedIds.add(id);
                    } else {
                        mSelectedIds.remove(id);
                        if (mSelectedIds.isEmpty()) {
                            mSelectedIds.add("");
                        }
                    }
                }
                // A click drops any restored ids not yet reported, so rows bound later will not
                // report them.
                mToReport.clear();
                if (mOnItemClickListener != null) {
                    // The listener gets the tapped station whether it was added or removed, so it
                    // cannot tell which from the arguments alone.
                    mOnItemClickListener.onItemClick(station, position);
                }
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubwayStation station = mSubwayStations.get(position);
        holder.mTvItemFilter.setText(station.stationName);
        boolean selected = mSelectedIds.contains(idOf(station));
        holder.mTvItemFilter.setSelected(selected);
        holder.mIvItemFilterSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        // remove returns true only if the id was queued, so each restored id fires at most once.
        // Because of the && order, the remove runs only for selected rows when a listener is set.
        if (selected && mOnItemClickListener != null && mToReport.remove(idOf(station))) {
            mOnItemClickListener.onItemClick(station, position);
        }
    }

    @Override
    public int getItemCount() {
        return mSubwayStations.size();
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
