/*
 * Base adapter for dialog lists: each row inflates item_dialog_text and shows the one piece of
 * text that a subclass's text(item) returns for the item at that position. The list is kept by
 * reference and not copied, so later changes to it appear after notifyDataSetChanged.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;

import java.util.List;

/**
 * 弹框列表的共同部分：每行(item_dialog_text)显示一项的一条文字，子类只说显示哪条
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

    private Context ctx;
    private List<T> list;

    public TextListAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        this.list = list;
    }

    protected abstract CharSequence text(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse. Otherwise the recycled row's holder
        // is read back from its tag, which avoids another findViewById.
        if (view == null) {
            view = View.inflate(ctx, R.layout.item_dialog_text, null);
            holder = new ViewHolder();
            holder.tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is set on every bind, because a recycled row still shows the text of the item
        // it held last.
        holder.tv_dialog_text.setText(text(list.get(position)));
        return view;
    }

    private class ViewHolder {
        private TextView tv_dialog_text;
    }
}
