/*
 * Shows one row per MyNewsData message, with its type as the title, its alert as the content and
 * its creation time as the date. getView reuses rows through a ViewHolder tag, and setData swaps
 * the list that getCount and getView read. ToSBC is a standalone helper that maps half-width
 * characters to full-width ones.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.MyNewsResult;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;

public class MyNewsAdapter extends BaseAdapter {

	private Context ctx ;
	private ArrayList<MyNewsResult.MyNewsData> data;

	public MyNewsAdapter(Context ctx, ArrayList<MyNewsResult.MyNewsData> data) {
		this.ctx = ctx;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// The item_myinfo layout is inflated only when no recycled row is offered; its three text
		// views are cached in the tag.
		if (convertView==null){
			convertView = View.inflate(ctx, R.layout.item_myinfo, null);
			holder = new ViewHolder();
			holder.news_title = (TextView) convertView.findViewById(R.id.tv_news_title);
			holder.news_content = (TextView) convertView.findViewById(R.id.tv_news_content);
			holder.news_detail_date = (TextView) convertView.findViewById(R.id.tv_news_detail_date);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		MyNewsResult.MyNewsData message = data.get(position);
		// Each field is set only when non-empty. An empty field is cleared, so a recycled row shows
		// no earlier text.
		if(!CommonUtils.isNull(message.type)) {
			holder.news_title.setText(message.type);
		} else {
			holder.news_title.setText("");
		}
		if(!CommonUtils.isNull(message.createTime)) {
			holder.news_detail_date.setText(message.createTime);
		} else {
			holder.news_detail_date.setText("");
		}
		if(!CommonUtils.isNull(message.alert)) {
			holder.news_content.setText(message.alert);
		} else {
			holder.news_content.setText("");
		}
		return convertView;
	}

	public void setData(ArrayList<MyNewsResult.MyNewsData> data ){
		// Only the reference changes; the caller must call notifyDataSetChanged before the list
		// view shows the new messages.
		this.data = data ;
	}

	// 半角字符转全角字符
	public String ToSBC(String input) {
		// Space (32) becomes the ideographic space 12288, and every other char below 127 is
		// shifted up by 65248, so 'A' (65) becomes 65313, full-width A. Chars 127 and above stay
		// unchanged, and a null input throws at toCharArray.
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 32) {
				c[i] = (char) 12288;
				continue;
			}
			if (c[i]<127)
				c[i] = (char) (c[i] + 65248);
		}
		return new String(c);
	}

	/**
	 * Caches the title, content and date views for reuse across getView calls.
	 */
	private class ViewHolder {
		private TextView news_title;
		private TextView news_content;
		private TextView news_detail_date;
	}
}
