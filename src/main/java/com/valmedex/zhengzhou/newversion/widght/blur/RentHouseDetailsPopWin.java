/*
 * Shows a full-screen popup whose background is a blurred capture of the current activity screen,
 * with rows for pricing, bargaining and getting a password. Which rows appear depends on the house
 * data and login role given to Builder.setData. Builder collects the activity, blur radius and
 * data. build() runs the private constructor, which lays out the view, takes the screenshot and
 * stores the instance in builder.blurPopWin, which show and dismiss then use. Row taps are
 * forwarded to listener fields that are read at tap time, and any touch on the content view
 * dismisses the popup.
 */
package com.valmedex.zhengzhou.newversion.widght.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;

public class RentHouseDetailsPopWin {

    private PopupWindow popupWindow;
    private Bitmap localBit;
    /**
     * Shared with the Builder. show() and dismiss() reach the window through builder.blurPopWin
     * rather than through this instance's own field.
     */
    private Builder builder;
    /**
     * Radius passed to FastBlur. It is copied from builder.radius, or set to 5 when that is 0.
     */
    private int radius;//模糊度
    // 弹出位置
    private static final String GRAVITY_CENTER = "CENTER"; //中
    /**
     * Kept as a field because checkData shows or hides this row separately from the other rows.
     */
    private LinearLayout mLlMakeABargain;
    private ChangePriceOnClickListener mChangePriceOnClickListener;
    private MakeBargainOnClickListener mMakeBargainOnClickListener;
    private FeedbackOnClickListener mFeedbackOnClickListener;
    private GetPwdOnClickListener mGetPwdOnClickListener;

    /**
     * initBlurPopWin returns this, so builder.blurPopWin ends up pointing at the instance being
     * constructed.
     */
    private RentHouseDetailsPopWin(Builder builder, RentHouseDetailsBean.DataBean mData, String mIsLock,String mLoginRole) {
        this.builder = builder;
        builder.blurPopWin = initBlurPopWin(builder, mData, mIsLock, mLoginRole);
    }

    /**
     * Centres the popup on the window that contains rr, with no offset.
     */
    public void show(View rr) {
        builder.blurPopWin.popupWindow.showAtLocation(rr, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (builder != null && builder.blurPopWin != null) {
            builder.blurPopWin.popupWindow.dismiss();
        }
    }

    public void setOnChangePriceClickListener(ChangePriceOnClickListener mChangePriceOnClickListener) {
        this.mChangePriceOnClickListener = mChangePriceOnClickListener;
    }
    public void setOnMakeBargainClickListener(MakeBargainOnClickListener mMakeBargainOnClickListener) {
        this.mMakeBargainOnClickListener = mMakeBargainOnClickListener;
    }
    public void setOnFeedbackClickListener(FeedbackOnClickListener mFeedbackOnClickListener) {
        this.mFeedbackOnClickListener = mFeedbackOnClickListener;
    }
    public void setOnGetPwdClickListener(GetPwdOnClickListener mGetPwdOnClickListener) {
        this.mGetPwdOnClickListener = mGetPwdOnClickListener;
    }
    /**
     * Returns the decor view's drawing cache with the top rect.top rows cut off, then blurred. For
     * example, on a 1080x1920 display with rect.top 72, the crop starts at y=72 and is 1080x1848.
     */
    private Bitmap getIerceptionScreen() {
        //截取当前屏幕
        View view = builder.activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect rect = new Rect();
        builder.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int stautsHeight = rect.top;

        bitmap = Bitmap.createBitmap(bitmap, 0, stautsHeight, builder.activity.getWindowManager().getDefaultDisplay().getWidth(), builder.activity.getWindowManager().getDefaultDisplay().getHeight() - stautsHeight);
        // Releases the cache once the cropped bitmap has been made from it.
        view.destroyDrawingCache();

        bitmap = FastBlur.fastBlur(bitmap, radius);

        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    /**
     * Needs builder.activity and the data set through setData. mData and mLoginRole are
     * dereferenced unconditionally, and mIsLock is dereferenced when the role matches.
     */
    private RentHouseDetailsPopWin initBlurPopWin(Builder builder, RentHouseDetailsBean.DataBean mData, String mIsLock, String mLoginRole) {

        if (builder == null) {
            throw new NullPointerException("---> BlurPopWin ---> initBlurPopWin --->builder=null");
        }
        final View contentView = builder.activity.getLayoutInflater().inflate(R.layout.pop_rent_house_details, null, false);

        // The last argument makes the window focusable, so it receives key events while shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On API 21 and above only the touch-to-dismiss is added. Below that, focus, outside
        // touch, a null background and a BACK key listener are set up by hand so the popup can
        // still be closed.
        if (Build.VERSION.SDK_INT >= 21) {
            setClickPopHide();
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            setClickPopHide();
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                    }
                    // Returning false leaves the BACK event unconsumed after dismissing.
                    return false;
                }
            });
        }
        RelativeLayout popRootLayout = (RelativeLayout) contentView.findViewById(R.id.pop_root_layout);
        LinearLayout mLlChangePrice = (LinearLayout) contentView.findViewById(R.id.ll_change_price);
        mLlChangePrice.setSelected(true);
        TextView mTvChangePrice = (TextView) contentView.findViewById(R.id.tv_change_price);
        ImageView mIvChangePrice = (ImageView) contentView.findViewById(R.id.iv_change_price);
        mLlMakeABargain = (LinearLayout) contentView.findViewById(R.id.ll_make_a_bargain);
        mLlMakeABargain.setSelected(true);
        LinearLayout mLlGetPassword = (LinearLayout) contentView.findViewById(R.id.ll_get_password);
        mLlGetPassword.setSelected(true);
        // "1" shows the row labelled 定价, "2" shows it labelled 调价, and any other value hides the
        // price row.
        String isPricing = mData.getIsPricing();
        if (StringUtils.isEquals("1", isPricing)) {
            mLlChangePrice.setVisibility(View.VISIBLE);
            mTvChangePrice.setText("定价");
            mIvChangePrice.setImageResource(R.mipmap.details_icon_pricing);
        } else if (StringUtils.isEquals("2", isPricing)) {
            mLlChangePrice.setVisibility(View.VISIBLE);
            mTvChangePrice.setText("调价");
            mIvChangePrice.setImageResource(R.mipmap.details_icon_pricea);
        } else {
            mLlChangePrice.setVisibility(View.GONE);
        }

        // checkData also sets the bargain row's visibility as a side effect, so it must run after
        // mLlMakeABargain is assigned.
        if(checkData(mIsLock, mLoginRole)){
            mLlGetPassword.setVisibility(View.VISIBLE);
        }else{
            mLlGetPassword.setVisibility(View.GONE);
        }
        // The listener fields are read only when a row is tapped, so the setters may be called
        // after build() as long as it is before the first tap.
        mLlChangePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePriceOnClickListener.onChangePriceClick(v);
            }
        });
        mLlMakeABargain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMakeBargainOnClickListener.onMakeBargainClick(v);
            }
        });
        mLlGetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetPwdOnClickListener.onGetPwdClick(v);
            }
        });
        if (builder.radius != 0) {
            radius = builder.radius;
        } else {
            radius = 5;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //根据类型改变PopwindowWindow弹出位置
        if (builder.showAtLocationType.equals(GRAVITY_CENTER)) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        // The capture happens during construction, before the popup is shown, so the blurred image
        // is of the screen underneath it.
        if (localBit == null)
            localBit = getIerceptionScreen();

        // The blurred screenshot becomes the background of the popup's root layout.
        popRootLayout.setBackground(new BitmapDrawable(localBit));
        return this;
    }

    /**
     * Returns true only when the role is one of the two listed codes and mIsLock is "1". For those
     * roles it also shows the bargain row, and for any other role it hides that row. Example: a
     * matching role with mIsLock "0" shows the bargain row and hides the password row.
     */
    private boolean checkData(String mIsLock, String mLoginRole) {
        if(mLoginRole.equals("1000400070001") || mLoginRole.equals("1000400070004")){

        }else{
            mLlMakeABargain.setVisibility(View.GONE);
            return false;
        }

        mLlMakeABargain.setVisibility(View.VISIBLE);
        if(mIsLock.equals("1")){
            return true;
        }else{
            return false;
        }

    }

    /**
     * popupWindow 点击任意区域消失的代码
     */
    private void setClickPopHide() {
        // Any touch reaching the content view dismisses the popup, and returning true consumes the
        // touch.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Collects the settings for a popup. setData must be called before build() or show(), because
     * the data is read immediately.
     */
    public static class Builder {

        protected String title;

        protected String content;

        private RentHouseDetailsBean.DataBean mData;
        private String mIsLock;
        private String mLoginRole;

        /**
         * 图片高斯模糊因子
         */
        protected int radius;

        boolean isCancelable;

        /**
         * Defaults to centre. It is only compared against GRAVITY_CENTER inside initBlurPopWin.
         */
        String showAtLocationType = GRAVITY_CENTER;

        protected Context context;
        protected Activity activity;
        RentHouseDetailsPopWin blurPopWin;

        public Builder(Context mContext) {
            // The context is cast to Activity, so a non-Activity context makes the constructor
            // throw ClassCastException.
            this.activity = (Activity) mContext;
            this.context = mContext;
            isCancelable = true;
        }

        /**
         * A value of 0 makes the popup use its default radius of 5.
         */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * Each call inflates a new popup and takes a new screenshot.
         */
        public RentHouseDetailsPopWin build() {
            return new RentHouseDetailsPopWin(this, mData, mIsLock, mLoginRole);
        }

        /**
         * Builds and immediately shows a new popup, returning it so the caller can set listeners
         * or dismiss it later.
         */
        public RentHouseDetailsPopWin show(View rr) {
            RentHouseDetailsPopWin popWin = build();
            popWin.show(rr);
            return popWin;
        }
public void setData(RentHouseDetailsBean.DataBean mData, String mIsLock, String mLoginRole){
    this.mData = mData;
    this.mIsLock = mIsLock;
    this.mLoginRole = mLoginRole;
}
    }
}
