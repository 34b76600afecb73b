/*
 * Compound list view for lessee tasks: it inflates its own layout, creates a MoreTaskInfoAdapter
 * over an internal list, and enables both pull gestures. Nothing here loads data; the list view,
 * adapter and list are exposed through getters for outside code.
 */
package com.valmedex.zhengzhou.moretask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.MoreTaskInfoAdapter;
import com.valmedex.zhengzhou.bean.RentOutList;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LesseeTaskView extends LinearLayout {

    private View rent_view;
    private XListView lv_lessee_task;
    private Context ctx;
    private MoreTaskInfoAdapter adapter;
    /**
     * Created at field initialisation, so it exists before the constructor's initView passes it to
     * the adapter.
     */
    private List<RentOutList.RentOutData> taskInfoList = new ArrayList<RentOutList.RentOutData>();

    public LesseeTaskView(Context context) {
        super(context);
        initView(context);
    }

    public LesseeTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context ctx) {
        this.ctx = ctx;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root the layout is attached to this view, and the returned view is this
        // LinearLayout itself.
        rent_view = inflater.inflate(R.layout.activity_lessee_task, this);
        initWidget(rent_view);
    }

    private void initWidget(View view) {
        lv_lessee_task = (XListView) view.findViewById(R.id.lv_lessee_task);
        adapter = new MoreTaskInfoAdapter(ctx, taskInfoList);
        lv_lessee_task.setAdapter(adapter);
        // Both pull gestures are enabled, but no listener is set here.
        lv_lessee_task.setPullLoadEnable(true);//可上拉加载
        lv_lessee_task.setPullRefreshEnable(true);
    }

    public XListView getLv_lessee_task() {
        return lv_lessee_task;
    }

    public MoreTaskInfoAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the same list instance that was given to the adapter.
     */
    public List<RentOutList.RentOutData> getTaskInfoList() {
        return taskInfoList;
    }
}
