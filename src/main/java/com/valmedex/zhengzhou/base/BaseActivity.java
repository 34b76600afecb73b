/*
 * Shared base for older screens. onCreate sets the context, the private "config" preferences, the
 * application object and the image loader, then calls addToList; onDestroy removes the page from
 * the application again. The class also offers a short toast, one reusable loading dialog, and a
 * drop-down option list whose item clicks and dismissal are reported through the two listener
 * interfaces at the bottom.
 */
package com.valmedex.zhengzhou.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valmedex.zhengzhou.newversion.base.MyApplication;

import java.util.List;

/**
 * 旧版页面基类: 提供 sp(与 SpUtils 同一个 "config" 文件)、app、imageLoader、提示和加载框
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected SharedPreferences sp;
    protected MyApplication app;
    protected ImageLoader imageLoader;
    /**
     * Created on the first showLoading call and reused afterwards; null until then.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * One listener per activity, shared by every popup that alertPopup opens; whichever listener
     * is set when a popup closes is the one called.
     */
    private MyDismissListener myDismissListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        app = MyApplication.getInstance();
        imageLoader = ImageLoader.getInstance();
        // Runs after app is set, so implementations can use it.
        addToList();
    }

    /**
     * 把页面加入 app 的页面列表
     */
    protected abstract void addToList();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        // The same dialog is reused, so repeated calls only replace the message. Touching outside
        // the dialog does not close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty msg falls back to the default loading text.
        mLoadingDialog.setMessage(TextUtils.isEmpty(msg) ? "正在加载中,请稍后…" : msg);
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden, so it can be called
        // more than once, as onDestroy does.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setMyDismissListener(MyDismissListener myDismissListener) {
        this.myDismissListener = myDismissListener;
    }

    /**
     * 在 v 下方弹出选项列表
     */
    public void alertPopup(View v, List<String> list, final MyItemClickListener listener) {
        ListView listView = new ListView(this);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list));
        // Full width, as tall as its rows, and focusable, so it takes touches and the back key
        // while it is open.
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The popup is not closed here. The listener receives it and must call dismiss
                    // itself if the choice should close it. With a null listener, item clicks do
                    // nothing.
                    listener.click(position, popupWindow);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (myDismissListener != null) {
                    myDismissListener.onMyDismiss();
                }
            }
        });
        // Anchors the popup below v. The rows are the given strings, in the given order.
        popupWindow.showAsDropDown(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.removeActivity(this);
        // Closes a loading dialog that is still showing, so it does not outlive the page.
        dismissLoading();
    }

    public interface MyDismissListener {
        void onMyDismiss();
    }

    public interface MyItemClickListener {
        void click(int position, PopupWindow popupWindow);
    }
}
