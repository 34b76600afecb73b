/*
 * A LinearLayout whose touch handling can be switched off and on through flg.
 */
package com.valmedex.zhengzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ClickAbleLayout extends LinearLayout {

	private boolean flg = true;

	public ClickAbleLayout(Context context) {
		super(context);
	}

	public ClickAbleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickAbleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isFlg() {
		return flg;
	}

	public void setFlg(boolean flg) {
		this.flg = flg;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With flg false, every touch event is refused before dispatch, so neither this layout nor
		// its children receive it; true, the default, restores normal dispatch.
		if(flg)return super.dispatchTouchEvent(event);
		return false;
	}

}
