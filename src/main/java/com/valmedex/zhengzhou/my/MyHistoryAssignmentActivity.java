/*
 * Lists past assignments under four filter headers: village, type, time and sort. Tapping a header
 * marks its arrow icon selected and opens a popup list through BaseActivity.alertPopup. Before the
 * popup opens, a dismiss listener is registered that turns every arrow back to unselected. The
 * position picked in the popup is only logged, and the list rows are shown through
 * MyHistoryAssignmentAdapter over the list field.
 */
package com.valmedex.zhengzhou.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.MyHistoryAssignmentAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.MyHistoryAssignmentResult;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryAssignmentActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView back;
    private TextView title;
    private MyHistoryAssignmentAdapter adapter;
    private XListView listview;
    private ArrayList<MyHistoryAssignmentResult> list = new ArrayList<MyHistoryAssignmentResult>();
    private LinearLayout myhistory_assignment_village, myhistory_assignment_type,myhistory_assignment_time,
            myhistory_assignment_sort;
    /**
     * Arrow icons, one per filter header; the selected state marks the header whose popup is open
     * and is cleared when that popup is dismissed.
     */
    private ImageView myhistory_assignment_village_dropdown,myhistory_assignment_type_dropdown,
        myhistory_assignment_time_dropdown,myhistory_assignment_sort_dropdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myhistory_assignment);

        initWidget();
    }

    @Override
    protected void addToList() {
        if (null != app) {
            app.addActivity(this);
        }
    }


    /**
     * Must run after setContentView, because every lookup below reads the assignment layout; the
     * four headers and the back arrow all report to this activity's onClick.
     */
    private void initWidget() {
        title = (TextView) findViewById(R.id.tv_title_middle);
        back = (ImageView) findViewById(R.id.iv_title_left);
        title.setText(getResources().getString(R.string.my_history_assignment));

        listview = (XListView) findViewById(R.id.myhistory_assignment_xlistview);
        myhistory_assignment_village = (LinearLayout) findViewById(R.id.myhistory_assignment_village);
        myhistory_assignment_type = (LinearLayout) findViewById(R.id.myhistory_assignment_type);
        myhistory_assignment_time = (LinearLayout) findViewById(R.id.myhistory_assignment_time);
        myhistory_assignment_sort = (LinearLayout) findViewById(R.id.myhistory_assignment_sort);
        myhistory_assignment_village_dropdown = (ImageView) findViewById(R.id.myhistory_assignment_village_dropdown);
        myhistory_assignment_type_dropdown = (ImageView) findViewById(R.id.myhistory_assignment_type_dropdown);
        myhistory_assignment_time_dropdown = (ImageView) findViewById(R.id.myhistory_assignment_time_dropdown);
        myhistory_assignment_sort_dropdown = (ImageView) findViewById(R.id.myhistory_assignment_sort_dropdown);

        myhistory_assignment_village.setOnClickListener(this);
        myhistory_assignment_type.setOnClickListener(this);
        myhistory_assignment_time.setOnClickListener(this);
        myhistory_assignment_sort.setOnClickListener(this);
        back.setOnClickListener(this);

        adapter = new MyHistoryAssignmentAdapter(mContext, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each header case marks its own arrow, builds five copies of one label and opens the
        // popup anchored on the tapped header; for example, tapping the time header offers five
        // entries reading 时间.
        switch (v.getId()) {
            case R.id.myhistory_assignment_village:
                myhistory_assignment_village_dropdown.setSelected(true);
                List<String> strList1 = new ArrayList<String>();
                for (int i = 0; i < 5; i++) {
                    strList1.add("小区");
                }
                onConditionClick(v, strList1);
                break;
            case R.id.myhistory_assignment_type:
                myhistory_assignment_type_dropdown.setSelected(true);
                List<String> strList2 = new ArrayList<String>();
                for (int i = 0; i < 5; i++) {
                    strList2.add("类型");
                }
                onConditionClick(v, strList2);
                break;
            case R.id.myhistory_assignment_time:
                myhistory_assignment_time_dropdown.setSelected(true);
                List<String> strList3 = new ArrayList<String>();
                for (int i = 0; i < 5; i++) {
                    strList3.add("时间");
                }
                onConditionClick(v, strList3);
                break;
            case R.id.myhistory_assignment_sort:
                myhistory_assignment_sort_dropdown.setSelected(true);
                List<String> strList4 = new ArrayList<String>();
                for (int i = 0; i < 5; i++) {
                    strList4.add("排序");
                }
                onConditionClick(v, strList4);
                break;
            case R.id.iv_title_left:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The dismiss listener is set before alertPopup, so closing the popup by any route resets the
     * arrows through changeIconToGray; the click callback only logs the chosen position.
     */
    private void onConditionClick(View v, List<String> list) {
        setMyDismissListener(new BaseActivity.MyDismissListener() {
            @Override
            public void onMyDismiss() {
                LogUtil.e("property", "onMyDismiss==>");
                changeIconToGray();
            }

        });

        alertPopup(v , list,
                new BaseActivity.MyItemClickListener() {

                    @Override
                    public void click(int position, PopupWindow p) {
                        LogUtil.e("property", "position==>" + position);
                    }
                });
    }

    /**
     * Clears all four arrows rather than only the tapped one, so no arrow stays selected whichever
     * header opened the popup.
     */
    private void changeIconToGray() {
        myhistory_assignment_village_dropdown.setSelected(false);
        myhistory_assignment_sort_dropdown.setSelected(false);
        myhistory_assignment_time_dropdown.setSelected(false);
        myhistory_assignment_type_dropdown.setSelected(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
