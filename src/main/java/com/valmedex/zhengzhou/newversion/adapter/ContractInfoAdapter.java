/*
 * Turns a map of labels to values into a list of label/value rows, choosing one of three row
 * layouts from the label text. The constructor copies the map's keys and values into two parallel
 * lists in the map's iteration order, and all other methods index those lists by adapter position.
 * getItemViewType maps each key to a view type, onCreateViewHolder picks the layout and holder
 * class for that type, and onBindViewHolder fills the holder according to its class. Only the
 * value text of default-holder rows is clickable, and those clicks are reported through the
 * OnViewOnClickListener.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * desc:合同信息适配器
 */
public class ContractInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private OnViewOnClickListener mOnViewOnClickListener;
    /**
     * Read only by getItemCount, while rows come from the lists copied in the constructor, so the
     * count and the rows match only while the map keeps its size after construction.
     */
    private final Map<String, Object> mMap;
    /**
     * Element i here and element i of mListValue come from the same map entry, so one adapter
     * position indexes both.
     */
    private List<String> mListKey = new ArrayList();
    private List<Object> mListValue = new ArrayList();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public ContractInfoAdapter(Context context, Map<String, Object> map) {
        this.mContext = context;
        this.mMap = map;
        Set<Map.Entry<String, Object>> entries = map.entrySet();
        // Row order is whatever order the map iterates in, so a map with a defined order is needed
        // for the rows to appear in a defined order.
        for (Map.Entry<String, Object> key : entries) {
            mListKey.add(key.getKey());
            mListValue.add(key.getValue());
        }
    }

    public void setOnViewClickListener(OnViewOnClickListener onViewOnClickListener) {
        this.mOnViewOnClickListener = onViewOnClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        RecyclerView.ViewHolder mViewHolder;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Types -1 and -4 get the default holder with a clickable value, -2 gets the key-only
        // layout, and -3 or any non-negative position-valued type falls through to the default
        // branch, which uses the same layout as the first case but attaches no click handler.
        switch (viewType) {
            case -1:
            case -4:
                mView = inflater.inflate(R.layout.item_private_housedetails, parent, false);
                mViewHolder = new DefaultViewHolder(mView);
                ((DefaultViewHolder) mViewHolder).mTvInfoValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the holder is rebound over
                        // its lifetime; the value there must be a String, or the cast throws
                        // ClassCastException.
                        int position = mViewHolder.getAdapterPosition();
                        String value = (String)mListValue.get(position);
                        if (mOnViewOnClickListener != null) {
                            mOnViewOnClickListener.onViewClick(v, position, value);
                        }
                    }
                });
                break;
            case -2:
                mView = inflater.inflate(R.layout.item_contract_details_type1, parent, false);
                mViewHolder = new ItemType1ViewHolder(mView);
                break;
            default:
                mView = inflater.inflate(R.layout.item_private_housedetails, parent, false);
                mViewHolder = new ItemType2ViewHolder(mView);
                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key = mListKey.get(position);
        Object value = mListValue.get(position);

        // The branch is chosen by holder class, which follows the view type; an
        // ItemType1ViewHolder row shows only its key and ignores the value.
        if (holder instanceof DefaultViewHolder) {
            ((DefaultViewHolder) holder).mTvInfoKey.setText(key);
            String value1 = (String) value;
            ((DefaultViewHolder) holder).mTvInfoValue.setText(value1);
            // Both colors are set on every bind because holders of types -1 and -4 are reused
            // among rows; values equal to either of the two prompt strings get the first color,
            // and all other values get the second.
            if (StringUtils.isEquals(value1, "查看联系方式") || StringUtils.isEquals(value1, "查看行政地址")) {
                ((DefaultViewHolder) holder).mTvInfoValue.setTextColor(0xFFF5A623);
            } else {
                ((DefaultViewHolder) holder).mTvInfoValue.setTextColor(0xFF585858);
            }
        } else if (holder instanceof ItemType1ViewHolder) {
            ((ItemType1ViewHolder) holder).mTvInfoKey.setText(mListKey.get(position));
        } else if (holder instanceof ItemType2ViewHolder) {
            ((ItemType2ViewHolder) holder).mTvInfoKey.setText(mListKey.get(position));
            ((ItemType2ViewHolder) holder).mTvInfoValue.setText((String) value);
        }
    }

    @Override
    public int getItemCount() {
        return mMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tests run in order, so a key that contains both 共同承租人 and 电话 gets -3, and the exact key
        // 行政地址 gets -1 even if it would match a later test.
        String key = mListKey.get(position);
        int unit = -1;
        if ("行政地址".equals(key)) {
            unit = -1;
        } else if ("房屋信息".equals(key) || "合同信息".equals(key) || "租客信息".equals(key)) {
            unit = -2;
        } else if (key.contains("共同承租人")) {
            unit = -3;
        } else if (key.contains("电话")) {
            unit = -4;
        } else {
            // An ordinary key returns its own position, which is zero or more and never collides
            // with the negative types; for example, the key at position 5 gets type 5, so each
            // such row has its own type and its holder is never reused for another row.
            unit = position;
        }
        return unit;
    }

    /**
     * Holder for types -1 and -4; its value view carries the click handler added in
     * onCreateViewHolder.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvInfoKey;
        private final TextView mTvInfoValue;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) itemView.findViewById(R.id.tv_info_value);
        }
    }

    /**
     * Holder for the -2 section rows, which show only the key and no value.
     */
    public class ItemType1ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvInfoKey;

        public ItemType1ViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
        }
    }

    /**
     * Holder for type -3 and every position-valued type; it shows both key and value and has no
     * click handling.
     */
    public class ItemType2ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvInfoKey;
        private final TextView mTvInfoValue;

        public ItemType2ViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) itemView.findViewById(R.id.tv_info_value);
        }
    }
}
