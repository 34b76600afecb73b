/*
 * A ScrollView that reports each new vertical scroll offset to one registered listener before the
 * usual scroll handling runs. Registering a listener replaces the previous one, and passing null
 * stops the reports.
 */
package com.valmedex.zhengzhou.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyListenerScrollView extends ScrollView {
	private ScrollListener scrollListener;

	public interface ScrollListener {
		void onMyScrollListener(int y);

	}

	public MyListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MyListenerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListenerScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		if (scrollListener != null) {
			// t is the new top scroll position in pixels; the old position and horizontal values
			// are not passed on.
			scrollListener.onMyScrollListener(t);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

}
