/*
 * Builds an owner-information confirmation screen with a title bar, a search box and a
 * pull-to-refresh XListView bound to an adapter over list. The keyboard search action,
 * pull-to-refresh and load-more all route into refreshData(String). Search and load-more pass the
 * trimmed search text, while onRefresh first clears list and sets pageNum to 0, then goes through
 * RefreshData, which passes an empty string. onFinish stops the list's refresh and load indicators
 * and stamps the refresh time.
 */
package com.valmedex.zhengzhou.myjourney;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.YeZhuXinXiQueRenAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;

import org.app.houseKeeper.vo.GetListHouseGrabVO;

/**
 * 业主信息确认
 */
public class YeZhuXinxiQuerenActivity extends BaseActivity implements XListView.IXListViewListener ,View.OnClickListener{
    private ArrayList<GetListHouseGrabVO> list;
    private ImageView iv_title_left;
    private XListView listView;
    private YeZhuXinXiQueRenAdapter adapter;
    private TextView tv_title_middle;
    private EditText et_search;
    /**
     * Starts at 0; within this class only onRefresh writes it, setting it back to 0.
     */
    private int pageNum=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yezhu_info_confirm);
        init();
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }

    public void init(){
        list=new ArrayList<>();
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_middle.setText("业主信息确认");
        iv_title_left.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.lv_yezhuinfo_list);
        et_search = (EditText)findViewById(R.id.et_yezhuinfo_search);
        // Places the search icon at the left edge of the box, with no drawables on the other three
        // sides.
        et_search.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.home_search_icon), null, null, null);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true; any
                // other action returns false and gets the default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    String key = et_search.getText().toString().trim();
                    refreshData(key);
                    return true;
                }
                return false;
            }
        });
        // The adapter is built over the same list instance that onRefresh clears.
        adapter = new YeZhuXinXiQueRenAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break ;
        }
    }
    @Override
    public void onRefresh() {
        // A refresh ignores the search text and always passes an empty string.
        pageNum=0;
        list.clear();
        RefreshData();

    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current trimmed search text as the key.
        refreshData(et_search.getText().toString().trim());

    }
    public void RefreshData(){
        refreshData("");
    }
    public void refreshData(String str){
    }
    /**
     * Stops both indicators and updates the refresh time shown by the list.
     */
    private void onFinish() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }
}
