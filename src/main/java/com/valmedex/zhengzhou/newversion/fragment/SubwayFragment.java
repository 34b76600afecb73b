/*
 * Two-column subway filter: a line list and a station list, each backed by a list this fragment
 * owns and refreshes through its adapter. getInstance stores the previously chosen line id and a
 * comma-separated station string as arguments, and initView restores them as selections. initData
 * fetches the lines from the server and appends them after a fixed "不限" entry. Clicking a line
 * reports it through the FilterSelectedListener and swaps in that line's stations; clicking a
 * station only reports it. setFilterSelected must be called before any item is clicked.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.FilterSubwayLineAdapter;
import com.valmedex.zhengzhou.newversion.adapter.FilterSubwayStationAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.bean.SubwayInfo;
import com.valmedex.zhengzhou.newversion.bean.SubwayLine;
import com.valmedex.zhengzhou.newversion.bean.SubwayStation;
import com.valmedex.zhengzhou.newversion.interf.FilterSelectedListener;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 地铁信息
 */

public class SubwayFragment extends BaseFragment {

    private FilterSubwayLineAdapter mLineAdapter;
    private FilterSubwayStationAdapter mStationAdapter;
    /**
     * Both lists are changed in place and their adapter notified; they are never replaced after
     * initView.
     */
    private List<SubwayLine> mSubwayLines;
    private List<SubwayStation> mSubwayStations;

    /**
     * Holds the line id chosen before this fragment opened; it is empty when there is none.
     */
    private String mSelectedSubwayLine;
    private FilterSelectedListener mFilterSelectedListener;

    /**
     * Create the fragment through this method so that initView finds its arguments; subwayStation
     * is a comma-separated string.
     */
    public static SubwayFragment getInstance(String subwayLine, String subwayStation) {
        Bundle bundle = new Bundle();
        SubwayFragment subwayFragment = new SubwayFragment();

        bundle.putString("subwayLine", subwayLine);
        bundle.putString("subwayStation", subwayStation);
        subwayFragment.setArguments(bundle);
        return subwayFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subway;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        mSelectedSubwayLine = bundle.getString("subwayLine", "");
        // This is null when no stations were given, otherwise the split values.
        List<String> selectedStation = getSelectedStation(bundle.getString("subwayStation", ""));

        mSubwayLines = new ArrayList<SubwayLine>();
        // Index 0 is a "不限" line with an empty id and an empty station list. Server lines are
        // appended after it, so click positions count this entry.
        mSubwayLines.add(new SubwayLine("", new ArrayList<SubwayStation>(1), "不限"));
        mSubwayStations = new ArrayList<SubwayStation>();

        RecyclerView rvSubwayLine = (RecyclerView) view.findViewById(R.id.rv_subway_line);
        rvSubwayLine.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLineAdapter = new FilterSubwayLineAdapter(mSubwayLines);
        mLineAdapter.setSelectedItem(mSelectedSubwayLine);
        rvSubwayLine.setAdapter(mLineAdapter);
        mLineAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<SubwayLine>() {
            @Override
            public void onItemClick(SubwayLine data, int position) {
                // Reports the line id (empty for 不限) with its row position, then rebuilds the
                // station column from that line's stations.
                mFilterSelectedListener.filterSelected(new FilterModel("subwayLine", data.id), position);
                setSubwayStation(data.stationList);
            }
        });

        RecyclerView rvSubwayStation = (RecyclerView) view.findViewById(R.id.rv_subway_station);
        rvSubwayStation.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mStationAdapter = new FilterSubwayStationAdapter(mSubwayStations);
        mStationAdapter.setSelectedStations(selectedStation);
        rvSubwayStation.setAdapter(mStationAdapter);
        mStationAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<SubwayStation>() {
            @Override
            public void onItemClick(SubwayStation data, int position) {
                // A station click only reports upward; the line column is unaffected.
                mFilterSelectedListener.filterSelected(new FilterModel("subwayStation", data.id), position);
            }
        });
    }

    /**
     * Splits on commas, so "12,15" gives ["12", "15"]; the list from Arrays.asList is fixed-size.
     * An empty string gives null instead of a list.
     */
    private List<String> getSelectedStation(String station) {
        if (TextUtil.isEmpty(station)) {
            return null;
        }
        return Arrays.asList(station.split(","));
    }

    private void setSubwayStation(List<SubwayStation> subwayStationList) {
        // Rebuilds the station column with its own "不限" entry first, so position 0 here means no
        // station filter.
        mSubwayStations.clear();
        mSubwayStations.add(new SubwayStation("", "不限"));
        mSubwayStations.addAll(subwayStationList);
        mStationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Fetches all lines with their stations in one request with no extra parameters.
        HttpHelper.get("/subway/getSubWayInfo", new ArrayMap<String, String>(), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                SubwayInfo subwayInfo = JsonUtil.toObject(response, SubwayInfo.class);
                // On success the lines are added; otherwise the server's errorMsg is shown as a
                // toast.
                if (subwayInfo.success) {
                    setSubwayLine(subwayInfo.data.lineList);
                } else {
                    ToastUtil.showToast(subwayInfo.errorMsg);
                }
            }
        });
    }

    private void setSubwayLine(List<SubwayLine> subwayLineList) {
        mSubwayLines.addAll(subwayLineList);
        mLineAdapter.notifyDataSetChanged();
        // With no preselected line, index 0 is the 不限 entry with an empty station list, so only
        // the station 不限 row shows. Otherwise the stations of the line whose id matches are shown.
        initSubwayStation(TextUtil.isEmpty(mSelectedSubwayLine) ? mSubwayLines.get(0).stationList : getInitStationList(mSubwayLines));
    }

    /**
     * Linear search by id that stops at the first match. It returns null when no line matches,
     * which initSubwayStation accepts.
     */
    private List<SubwayStation> getInitStationList(List<SubwayLine> subwayLines) {
        List<SubwayStation> subwayStationList = null;
        for (SubwayLine subwayLine : subwayLines) {
            if (mSelectedSubwayLine.equals(subwayLine.id)) {
                subwayStationList = subwayLine.stationList;
                break;
            }
        }
        return subwayStationList;
    }

    public void setFilterSelected(FilterSelectedListener listener) {
        mFilterSelectedListener = listener;
    }

    /**
     * Does the same rebuild as setSubwayStation, but accepts null and then shows only the 不限 row.
     */
    private void initSubwayStation(List<SubwayStation> subwayStationList) {
        mSubwayStations.clear();
        mSubwayStations.add(new SubwayStation("", "不限"));
        if (subwayStationList != null) {
            mSubwayStations.addAll(subwayStationList);
        }
        mStationAdapter.notifyDataSetChanged();
    }
}
