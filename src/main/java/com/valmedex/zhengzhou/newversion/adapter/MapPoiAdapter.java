/*
 * Lists Baidu map search suggestions, highlighting the search text inside each suggestion's key
 * and showing its district beside it. The search text is fixed at construction, so highlighting a
 * different query takes a new adapter. A tap looks up the suggestion at the holder's current
 * adapter position and hands it to the optional listener. If that list slot is null, a toast is
 * shown instead.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.List;

/**
 * <p>描述：地址搜索适配器</p>
 */
public class MapPoiAdapter extends RecyclerView.Adapter<MapPoiAdapter.ViewHolder> {
    private final Context mContext;
    private final List<SuggestionResult.SuggestionInfo> mData;
    /**
     * The substring highlighted in each key. It must be non-null whenever a key is non-null,
     * because key.contains is called with it.
     */
    private final String mSearchName;
    /**
     * 点击事件监听
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据源
     */
    public MapPoiAdapter(Context context, List<SuggestionResult.SuggestionInfo> data, String mSearchName) {
        mContext = context;
        mData = data;
        this.mSearchName = mSearchName;
    }

    /**
     * 启动Item的点击事件监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.map_poi_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the unshifted adapter position, so position 0 maps to mData.get(0) and the
                // listener gets that same index.
                final int position = viewHolder.getAdapterPosition();
                // A null list entry cannot be forwarded, so the user is told the city location is
                // wrong and asked to search again.
                if (null != mData.get(position)) {
                    final SuggestionResult.SuggestionInfo suggestionInfo = mData.get(position);
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, position, suggestionInfo);
                    }
                } else {
                    ToastUtil.showToast("城市位置有误,请重新搜索");
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row is bound if either key or district has text. If both are empty, the holder's views
        // are cleared.
        if (!TextUtils.isEmpty(mData.get(position).key) || !TextUtils.isEmpty(mData.get(position).district)) {
            // richText gets the view, the full key and the search text, and is used only when the
            // key contains the search text. Otherwise the key is shown plainly: with search
            // "Main", the key "Main Street" is highlighted and "Oak Road" is not.
            if (mData.get(position).key != null && mData.get(position).key.contains(mSearchName)) {
                TextMatterUtils.richText(holder.mTvSearchName, mData.get(position).key, mSearchName);
            }else{
                holder.mTvSearchName.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).key));
            }
            holder.mTvDistrict.setText(TextMatterUtils.isTextIsEmpty(mData.get(position).district));
        } else {
            holder.mTvSearchName.setText("");
            holder.mTvDistrict.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Equivalent to mData.size().
        return mData.isEmpty() ? 0 : mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 搜索位置
         */
        private final TextView mTvSearchName;
        /**
         * 位置信息
         */
        private final TextView mTvDistrict;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSearchName = itemView.findViewById(R.id.tv_search_name);
            mTvDistrict = itemView.findViewById(R.id.tv_district);
        }
    }
}
