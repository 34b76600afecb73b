/*
 * Builds and shows a full-screen menu for the contract details, entirely in code. Builder holds
 * the Activity and the detail data, and show constructs a BlurPopWin. Its constructor lays out a
 * vertically centered column of text items and decides from the data which optional items appear.
 * It paints a blurred capture of the current window as the background and wraps everything in a
 * focusable PopupWindow shown at the screen center. Each item forwards its click to a listener
 * field read at click time, so listeners can be attached to the instance that show returns.
 */
package com.valmedex.zhengzhou.newversion.widght.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.bean.EntrustContractDetailsBean;

/**
 * 委托合同详情的更多功能菜单：全屏弹窗，背景是当前屏幕的模糊截图，点空白处关闭。
 * 菜单项：特权密码、获取密码(只对 1000400070001/1000400070004 两个角色且 applyForPassword 为 "1" 时显示)、
 * 签署协议、沟通记录(有 reminderId 时显示)。点菜单项只回调监听，关闭由监听方决定。
 */
public class BlurPopWin {

    // 模糊半径
    private static final int RADIUS = 5;

    /**
     * Created once in the constructor; each show builds a new BlurPopWin with its own window.
     */
    private final PopupWindow popupWindow;
    private PrerogativePwdOnClickListener mPrerogativePwdOnClickListener;
    private GetPwdOnClickListener mGetPwdOnClickListener;
    private SignAgreementOnClickListener mSignAgreementOnClickListener;
    private View.OnClickListener mCommunicationOnClickListener;

    /**
     * builder.mData is read only here, so later changes to the Builder do not affect this menu.
     */
    private BlurPopWin(Builder builder) {
        Activity activity = builder.activity;
        EntrustContractDetailsBean data = builder.mData;

        RelativeLayout root = new RelativeLayout(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        root.addView(menu, menuParams);

        // Requires non-null data, applyForPassword exactly "1" and loginRole equal to one of the
        // two listed codes; comparing on the literals keeps null fields false.
        boolean canApplyPwd = data != null && "1".equals(data.applyForPassword)
                && ("1000400070001".equals(data.loginRole) || "1000400070004".equals(data.loginRole));
        // 特权密码 and 签署协议 are added whatever the data holds; with null data they are the only two
        // items.
        addItem(menu, "特权密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrerogativePwdOnClickListener != null) {
                    mPrerogativePwdOnClickListener.onPrerogativePwdClick(v);
                }
            }
        });
        if (canApplyPwd) {
            addItem(menu, "获取密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGetPwdOnClickListener != null) {
                        mGetPwdOnClickListener.onGetPwdClick(v);
                    }
                }
            });
        }
        addItem(menu, "签署协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSignAgreementOnClickListener != null) {
                    mSignAgreementOnClickListener.signAgreement(v);
                }
            }
        });
        // Shown only when reminderId is neither null nor empty; its listener is a plain
        // View.OnClickListener.
        if (data != null && !TextUtils.isEmpty(data.reminderId)) {
            addItem(menu, "沟通记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCommunicationOnClickListener != null) {
                        mCommunicationOnClickListener.onClick(v);
                    }
                }
            });
        }

        // If the window has no size yet, root gets no background and the popup still shows.
        Bitmap background = getBlurScreen(activity);
        if (background != null) {
            root.setBackground(new BitmapDrawable(activity.getResources(), background));
        }

        // The final true makes the popup focusable, so it receives key input such as Back while
        // shown.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 点到菜单项以外的地方就关闭
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that no item consumes, including gaps inside the menu column, falls
                // through to root and closes the popup on first contact.
                popupWindow.dismiss();
                return true;
            }
        });
    }

    private void addItem(LinearLayout menu, String text, View.OnClickListener listener) {
        Context context = menu.getContext();
        // 14 dp above and below each item, which is 42 px at density 3.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        // setTextSize with a bare number uses sp units.
        item.setTextSize(16);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(listener);
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 把当前窗口画成位图再模糊；窗口还没有尺寸时返回 null。
     */
    private static Bitmap getBlurScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            return null;
        }
        // A bitmap the size of the whole window at 4 bytes per pixel: 1080 x 1920 takes about 8.3
        // MB.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        // The drawn bitmap is passed to FastBlur with RADIUS, and the result becomes the
        // background.
        return FastBlur.fastBlur(bitmap, RADIUS);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnPrerogativePwdClickListener(PrerogativePwdOnClickListener listener) {
        mPrerogativePwdOnClickListener = listener;
    }

    public void setOnGetPwdClickListener(GetPwdOnClickListener listener) {
        mGetPwdOnClickListener = listener;
    }

    public void setOnSignAgreementOnClickListener(SignAgreementOnClickListener listener) {
        mSignAgreementOnClickListener = listener;
    }

    public void setOnCommunicationOnClickListener(View.OnClickListener listener) {
        mCommunicationOnClickListener = listener;
    }

    /**
     * setData 要在 show 之前调用；每次 show 都新建一个弹窗(重新截屏)。
     */
    public static class Builder {

        private final Activity activity;
        private EntrustContractDetailsBean mData;

        /**
         * A Context that is not an Activity makes the cast throw ClassCastException.
         */
        public Builder(Context context) {
            // 需要 Activity 来截屏和取窗口
            this.activity = (Activity) context;
        }

        /**
         * Must be called before show, because the constructor reads the data only at that point.
         */
        public void setData(EntrustContractDetailsBean data) {
            this.mData = data;
        }

        public BlurPopWin show(View anchor) {
            // Each call captures the screen again and creates a new popup; any earlier popup is
            // not dismissed here.
            BlurPopWin blurPopWin = new BlurPopWin(this);
            blurPopWin.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            return blurPopWin;
        }
    }
}
