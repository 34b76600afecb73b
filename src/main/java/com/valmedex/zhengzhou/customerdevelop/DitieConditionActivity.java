/*
 * Lets the user pick subway stations across several lines and returns the choice to the caller.
 * The selection lives in one set of "lineId:stationId" keys. The incoming lsList seeds it, station
 * clicks change it, and it is read back whenever a line's stations are shown and when the result
 * is built. Lines load once from /subway/getSubWayInfo, and the first line's stations appear as
 * soon as they arrive. On confirm, lines and stations are walked in the server's order, so the
 * result follows that order and not the click order.
 */
package com.valmedex.zhengzhou.customerdevelop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.bean.SubwayInfo;
import com.valmedex.zhengzhou.newversion.bean.SubwayLine;
import com.valmedex.zhengzhou.newversion.bean.SubwayStation;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;

import org.app.tenantinfo.vo.LineInfoVO;
import org.app.tenantinfo.vo.StationInfoVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * 地铁沿线条件：选线路，再勾选该线路的站点（可多条线路、多个站点）。
 * 传入 lsList（每项为 线路id -> 站点id）作为已选；确定时返回
 * selectStationName（如 "A:s1,s2,B:s3,"）、lineInfo（List<LineInfoVO>）和 whereFrom。
 */
public class DitieConditionActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv_line;
    private ListView lv_station;
    /**
     * Replaced by the server list on load. Confirming before load returns an empty result, and any
     * seeded selections are dropped from it.
     */
    private List<SubwayLine> mLines = new ArrayList<>();
    /**
     * Null until showStations first runs. The station list has no rows before that, so a station
     * click never sees it null.
     */
    private SubwayLine mCurrentLine;
    /** 已选站点，每项为 线路id + ":" + 站点id */
    private Set<String> mSelected = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ditie_condition);
        // Each map entry becomes one key, so {"L1":"S3"} adds "L1:S3". A map holds one station per
        // line key, so several stations on one line need separate maps.
        List<Map<String, String>> lsList = (List<Map<String, String>>) getIntent().getSerializableExtra("lsList");
        if (lsList != null) {
            for (Map<String, String> map : lsList) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // This "line:station" format must stay identical to the keys built in the
                    // station click handler, showStations and the confirm loop, or lookups stop
                    // matching.
                    mSelected.add(entry.getKey() + ":" + entry.getValue());
                }
            }
        }
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("地铁沿线");
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setText("确定");
        tv_title_right.setOnClickListener(this);
        lv_line = (ListView) findViewById(R.id.lv_line);
        lv_station = (ListView) findViewById(R.id.lv_station);
        // Multiple-choice mode makes the ListView keep each row's checked state, which the click
        // handler reads.
        lv_station.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showStations(mLines.get(position));
            }
        });
        lv_station.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the ListView toggles the row before calling this
                // listener. isItemChecked therefore gives the new state: checked adds the key, and
                // unchecked removes it.
                String key = mCurrentLine.id + ":" + mCurrentLine.stationList.get(position).id;
                if (lv_station.isItemChecked(position)) {
                    mSelected.add(key);
                } else {
                    mSelected.remove(key);
                }
            }
        });
        // Called after both listeners are set, so the rows that arrive are already clickable.
        initData();
    }

    @Override
    protected void addToList() {

    }

    private void initData() {
        // Both the error and the response callback dismiss this loading view.
        showLoading(null);
        HttpHelper.get("/subway/getSubWayInfo", new ArrayMap<String, String>(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("亲,网络有问题,请检查网络!");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                SubwayInfo subwayInfo = JsonUtil.toObject(response, SubwayInfo.class);
                // A successful response that lacks data or lineList also takes the else branch and
                // shows errorMsg.
                if (subwayInfo.success && subwayInfo.data != null && subwayInfo.data.lineList != null) {
                    // names is built from mLines in the same order, so a row position in lv_line
                    // indexes straight into mLines.
                    mLines = subwayInfo.data.lineList;
                    List<String> names = new ArrayList<>();
                    for (SubwayLine line : mLines) {
                        names.add(line.lineName);
                    }
                    lv_line.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
                    // Guards an empty line list, which would otherwise fail on get(0).
                    if (!mLines.isEmpty()) {
                        showStations(mLines.get(0));
                    }
                } else {
                    showToast(subwayInfo.errorMsg);
                }
            }
        });
    }

    /**
     * 显示线路的站点，并勾选已选的站点
     */
    private void showStations(SubwayLine line) {
        // Set before the adapter so that a station click's position indexes this line's
        // stationList.
        mCurrentLine = line;
        List<String> names = new ArrayList<>();
        for (SubwayStation station : line.stationList) {
            names.add(station.stationName);
        }
        lv_station.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < line.stationList.size(); i++) {
            // Check marks are restored from mSelected after the new adapter is set, so each line
            // shows its own saved picks. For example, station S5 on line L2 is checked only if
            // "L2:S5" is in the set.
            lv_station.setItemChecked(i, mSelected.contains(line.id + ":" + line.stationList.get(i).id));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no
                // extras.
                finish();
                break;
            case R.id.tv_title_right:
                // 按线路顺序组装已选站点：线路名只写在该线路第一个站点前，每个站点后跟逗号
                ArrayList<LineInfoVO> lineInfo = new ArrayList<>();
                StringBuilder stationName = new StringBuilder();
                // Walks the loaded lines rather than mSelected, so keys for lines or stations
                // absent from the server data are left out of the result.
                for (SubwayLine line : mLines) {
                    List<StationInfoVO> stations = new ArrayList<>();
                    for (SubwayStation station : line.stationList) {
                        if (mSelected.contains(line.id + ":" + station.id)) {
                            StationInfoVO stationInfo = new StationInfoVO();
                            stationInfo.id = station.id;
                            stationInfo.stationName = station.stationName;
                            stations.add(stationInfo);
                            // stations.size() equals 1 only right after the line's first match is
                            // added, and that is how the line name gets written just once.
                            stationName.append(stations.size() == 1 ? line.lineName + ":" : "")
                                    .append(station.stationName).append(",");
                        }
                    }
                    // Lines with no selected station add no LineInfoVO entry.
                    if (!stations.isEmpty()) {
                        LineInfoVO lineInfoVO = new LineInfoVO();
                        lineInfoVO.id = line.id;
                        lineInfoVO.lineName = line.lineName;
                        lineInfoVO.stationInfo = stations;
                        lineInfo.add(lineInfoVO);
                    }
                }
                Intent intent = new Intent();
                // whereFrom lets the caller tell which condition screen produced this result.
                intent.putExtra("whereFrom", "DitieConditionActivity");
                intent.putExtra("selectStationName", stationName.toString());
                intent.putExtra("lineInfo", lineInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
