/*
 * Shows the user's smart locks grouped by project in an expandable list. On creation it builds
 * empty collections, hands them to the adapter, and requests the lock list by posting the stored
 * device and session values as JSON. The parsed response travels to the Handler as a message, and
 * the Handler refills those same collections and refreshes the adapter. Tapping a lock opens its
 * detail screen with that lock as an extra, and the back icon finishes the activity.
 */
package com.valmedex.zhengzhou.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.LockExpandAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.IntelligentLockListEntity;
import com.valmedex.zhengzhou.bean.UpRepairList;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.MyExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的智能锁界面
 */
public class IntelligentLockActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backImg;
    private TextView title;
    private LockExpandAdapter lockExpandAdapter;
    private MyExpandableListView expListViewLock;
    /**
     * Holds one click counter per group, in the same order as zoneDatas. Every counter is reset to
     * 0 on each successful load.
     */
    private List<Integer> group_checked;
    private List<IntelligentLockListEntity.DataEntity> zoneDatas;
    /**
     * Maps a project name to its locks. Child clicks look up locks through the group's project
     * name, so two groups with the same name share whichever list was put last.
     */
    private Map<String, List<IntelligentLockListEntity.DataEntity.SmartLockListEntity>> hourseInfo;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * network result is applied to the lists and the adapter on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The value 128 must match the what set in the success callback of
                // getIntelligentLockList.
                case 128://查询我的电子锁列表
                    IntelligentLockListEntity lockListEntity = (IntelligentLockListEntity) msg.obj;
                    if (lockListEntity.isSuccess()) {
                        // The collections are emptied in place rather than replaced, because the
                        // adapter was given these exact instances.
                        group_checked.clear();
                        zoneDatas.clear();
                        hourseInfo.clear();
                        // When a successful response has null data, the collections stay empty and
                        // the response's error message is shown instead.
                        if (lockListEntity.getData()!=null){

                        zoneDatas.addAll(lockListEntity.getData());
                        for (int i = 0; i < lockListEntity.getData().size(); i++) {
                            hourseInfo.put(lockListEntity.getData().get(i).getProjectName(),lockListEntity.getData().get(i).getSmartLockList());
                            // Adding a 0 per group keeps group_checked the same length as
                            // zoneDatas, so onGroupClick can index it by group position.
                            group_checked.add(0);
                        }
                        lockExpandAdapter.notifyDataSetChanged();
                        }else showToast(lockListEntity.getErrorMsg());
                    }else {
                        showToast("获取智能锁列表失败");
                    }
                    break;
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        expListViewLock = (MyExpandableListView)findViewById(R.id.expListViewLock);
        backImg = (ImageView) findViewById(R.id.iv_title_left);
        title = (TextView) findViewById(R.id.tv_title_middle);
        title.setText("我的智能锁");
        // Passing null removes the default expand/collapse arrow.
        expListViewLock.setGroupIndicator(null);
        backImg.setOnClickListener(this);
        initViewAndData();

    }
/**
 * The collections must exist before getIntelligentLockList runs, since the handler clears and
 * fills them when the response arrives.
 */
private void initViewAndData(){
    group_checked = new ArrayList<>();
    zoneDatas = new ArrayList<>();
    hourseInfo = new HashMap<>();
    lockExpandAdapter = new LockExpandAdapter(this, zoneDatas, hourseInfo, group_checked);
    expListViewLock.setAdapter(lockExpandAdapter);

    expListViewLock.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            //记录分组的点击次数
            group_checked.set(groupPosition, group_checked.get(groupPosition) + 1);
            // Returning false leaves expanding and collapsing to the list's default handling.
            return false;
        }
    });

    expListViewLock.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            //打开智能锁详情
            Intent intent = new Intent(IntelligentLockActivity.this, IntelligentLockInfo.class);
            Bundle bundle = new Bundle();
            // The lookup goes from group index to project name, then to that project's lock list,
            // then to the child index. The lock is cast to Serializable so the bundle can carry
            // it.
            bundle.putSerializable("item",(Serializable) hourseInfo.get(zoneDatas.get(groupPosition).getProjectName()).get(childPosition));
            intent.putExtras(bundle);
            // Request code 100 tags any result that comes back from the detail screen.
            startActivityForResult(intent,100);
            return false;
        }
    });

    getIntelligentLockList();
}
    private void getIntelligentLockList() {
        UpRepairList lockUpRepairList = new UpRepairList();
        // The device and session values come from the base class's shared preferences, and each
        // defaults to empty when absent.
        lockUpRepairList.deviceType = sp.getString("deviceType","");
        lockUpRepairList.deviceID = sp.getString("deviceID","");
        lockUpRepairList.token=sp.getString("token","");
        lockUpRepairList.version=sp.getString("version","");
        String url = "https://api.example:8080/app/api/houseKeeper/smartlock/smartlockList" ;
        // The body is the UpRepairList serialized by fastjson. Only a success listener is passed,
        // so the handler sees only responses that reach onSuccess.
        MyHttpRequest.sendNetVoRequest(IntelligentLockActivity.this,url,JSONObject.toJSONString(lockUpRepairList),new MyHttpRequest.MyNetSuccessListener(){

            @Override
            public void onSuccess(String result) {
                // The response is parsed here before posting, so the handler receives a typed
                // entity under what 128.
                IntelligentLockListEntity lockListEntity = JSON.parseObject(result,IntelligentLockListEntity.class);
                Message msg = Message.obtain();
                msg.what = 128;
                msg.obj = lockListEntity;
                handler.sendMessage(msg);

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addToList() {
        // Registers this activity with the application object when that object is available.
        if (app != null)
            app.addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_left:
                this.finish();
                break;
        }
    }
}
