/*
 * Shows a key/value list of property details in a RecyclerView, built from a map that is copied
 * into two parallel lists when the adapter is constructed. Rows at positions 2, 6 and 15 use one
 * layout and every other row uses a second layout. Row 1 is turned into a tappable call button
 * whenever its value is non-empty. Tapping that row hands the raw value to the listener set
 * through setOnViewClickListener.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.OnViewOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrivateGustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Map<String, String> mMap;
    private final Context mContext;
    /**
     * Both lists are filled in the map's iteration order, so index i of each list is one entry.
     * The map's own ordering therefore decides which entry lands at position 1, 2, 6 or 15.
     */
    private List<String> mListKey = new ArrayList<>();
    private List<String> mListValue = new ArrayList<>();
    private OnViewOnClickListener mOnViewOnClickListener;

    public PrivateGustAdapter(Context context, Map<String, String> map) {
        mContext = context;
        mMap = map;
        Set<Map.Entry<String, String>> entries = mMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            mListKey.add(entry.getKey());
            mListValue.add(entry.getValue());
        }
    }

    public void setOnViewClickListener(OnViewOnClickListener onViewOnClickListener) {
        mOnViewOnClickListener = onViewOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(mContext);

        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns the position itself, so viewType here is the row index.
        // Positions 2, 6 and 15 get ItemTypeViewHolder, and everything else gets
        // DefaultViewHolder.
        switch (viewType) {
            case 2:
            case 6:
                View inflate = from.inflate(R.layout.item_housedetails_type2, parent, false);
                holder = new ItemTypeViewHolder(inflate);
                break;
            case 15:
                inflate = from.inflate(R.layout.item_housedetails_type2, parent, false);
                holder = new ItemTypeViewHolder(inflate);
                break;
            default:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_private_housedetails, parent, false);
                holder = new DefaultViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DefaultViewHolder) {
            final DefaultViewHolder mDefaultHolder = (DefaultViewHolder) holder;
            mDefaultHolder.mTvInfoKey.setText(mListKey.get(position));
            mDefaultHolder.mTvInfoValue.setText(mListValue.get(position));
            // With keys [name, phone, address], position 1 is the phone entry. If its value is
            // non-empty, the value text is replaced by the call label and styled as a button.
            if (position == 1 && !TextUtils.isEmpty(mListValue.get(position))) {
                setPhoneValue(holder, position, "拨打电话");
                mDefaultHolder.mTvInfoValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value is looked up again at click time. The listener therefore
                        // receives the real stored value, not the label shown on screen.
                        int adapterPosition = mDefaultHolder.getAdapterPosition();
                        String add = mListValue.get(adapterPosition);
                        if (mOnViewOnClickListener != null) {
                            mOnViewOnClickListener.onViewClick(v, adapterPosition,add);
                        }
                    }
                });

            }
        } else if (holder instanceof ItemTypeViewHolder) {
            ItemTypeViewHolder holder2 = (ItemTypeViewHolder) holder;
            holder2.mTvInfoKey.setText(mListKey.get(position));
            holder2.mTvInfoValue.setText(mListValue.get(position));
        }
    }

    /**
     * Applies the button look (label, padding, background drawable, text colour) to row 1 only.
     * The caller's own position == 1 check is repeated inside.
     */
    private void setPhoneValue(RecyclerView.ViewHolder holder, int position, String text) {
        if (position == 1) {
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
            defaultViewHolder.mTvInfoValue.setText(text);
            defaultViewHolder.mTvInfoValue.setPadding(20, 10, 20, 10);
            defaultViewHolder.mTvInfoValue.setBackgroundResource(R.drawable.tv_look_address);
            // An ARGB int, with a fully opaque alpha of ff followed by the RGB colour 8E5CC8.
            defaultViewHolder.mTvInfoValue.setTextColor(0xff8E5CC8);
        }
    }

    @Override
    public int getItemCount() {
        // Matches the sizes of the two lists only as long as the map is not changed after
        // construction.
        return mMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because every position has its own view type, RecyclerView reuses a holder only at the
        // same position. The call-button styling on row 1 therefore never reaches another row.
        return position;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvInfoValue;
        private final TextView mTvInfoKey;

        public DefaultViewHolder(View view) {
            super(view);
            mTvInfoKey = (TextView) view.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) view.findViewById(R.id.tv_info_value);
        }
    }

    public class ItemTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvInfoValue;
        private final TextView mTvInfoKey;

        public ItemTypeViewHolder(View view) {
            super(view);
            mTvInfoKey = (TextView) view.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) view.findViewById(R.id.tv_info_value);
        }
    }
}
