/*
 * Shows house details as a key-value list in which the row's position decides both its layout and
 * how it is bound. The constructor copies the map's entries into two parallel lists, so row i
 * shows key i and value i. getItemViewType returns the position, which makes each row its own view
 * type: onCreateViewHolder picks a layout per row number and attaches item clicks for rows 2, 3
 * and 6. onBindViewHolder then turns phone rows into button-style prompts and address rows 9 and
 * 10 into a lookup prompt, unless GetAdapterHttpUtils already holds that address.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.HouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.GetAdapterHttpUtils;
import com.valmedex.zhengzhou.newversion.utils.HouseInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 房源信息适配器
 */
public class HouseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final Map<String, String> mMap;
    /**
     * Filled from the map in its iteration order, index-aligned with mListValue; every position
     * rule below (2, 3, 6, 9, 10, 31) relies on the map yielding each field at that fixed index.
     */
    private List<String> mListKey = new ArrayList();
    private List<String> mListValue = new ArrayList();
    // 房源详情数据，查询地址时使用
    private HouseDetailsBean.DataBean mData;
    // 自定义点击事件
    private OnViewListener mOnViewListener;

    // 侦听不同类型的item点击事件
    public void setOnViewClickListener(OnViewListener onViewListener) {
        // The listener receives the clicked view, the row position and that row's raw value. Only
        // rows 2, 3 and 6 call it, from a click anywhere on the item.
        mOnViewListener = onViewListener;
    }

    // 自定义点击事件
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * mData is read only by the address click handler of rows 9 and 10, which passes its secrecy
     * fields on to the lookup.
     */
    public HouseInfoAdapter(Context context, Map<String, String> map, HouseDetailsBean.DataBean mData) {
        mContext = context;
        mMap = map;
        this.mData = mData;
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry: entries) {
            mListKey.add(entry.getKey());
            mListValue.add(entry.getValue());
        }
        int size = mListKey.size();
        int valueSize = mListValue.size();
    }

    /**
     * viewType is the row index, because getItemViewType returns the position. Rows 0, 7 and 20
     * use the key-only layout; rows 6, 19 and 39 use layout type 2; rows 35, 37 and 38 use type 4.
     * Rows 2 and 3 and every unlisted row use the default layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        View view;
        View view2;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
            case 7:
            case 20:
                mViewHolder = new ItemType1ViewHolder(inflater.inflate(R.layout.item_housedetails_type1, parent, false));
                break;
            case 6: {
                final RecyclerView.ViewHolder type2Holder = new ItemType2ViewHolder(inflater.inflate(R.layout.item_housedetails_type2, parent, false));
                view2 = type2Holder.itemView;
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, because the holder is only
                        // bound to a row after this method returns.
                        int position = type2Holder.getAdapterPosition();
                        String s = mListValue.get(position);
                        if (mOnViewListener != null) {
                            mOnViewListener.onViewClick(v, position, s);
                        }
                    }
                });
                mViewHolder = type2Holder;
            }
            break;
            case 19:
            case 39:
                mViewHolder = new ItemType2ViewHolder(inflater.inflate(R.layout.item_housedetails_type2, parent, false));
                break;
            case 2:
            case 3: {
                // 电话号码使用该样式
                view = LayoutInflater.from(mContext).inflate(R.layout.item_private_housedetails, parent, false);
                // Same click forwarding as row 6, on the default layout; onBindViewHolder and
                // setPhoneValue cast rows 2 and 3 to DefaultViewHolder.
                final RecyclerView.ViewHolder defaultHolder = new DefaultViewHolder(view);
                view2 = defaultHolder.itemView;
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = defaultHolder.getAdapterPosition();
                        String s = mListValue.get(position);
                        if (mOnViewListener != null) {
                            mOnViewListener.onViewClick(v, position, s);
                        }
                    }
                });
                mViewHolder = defaultHolder;
            }
            break;
            case 35:
            case 37:
            case 38:
                mViewHolder = new ItemType4ViewHolder(inflater.inflate(R.layout.item_housedetails_type4, parent, false));
                break;
            default:
                // Row 31 and other unlisted rows land here, so they are bound by the
                // DefaultViewHolder branch.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_private_housedetails, parent, false);
                mViewHolder = new DefaultViewHolder(view);
                break;
        }
        return mViewHolder;
    }

    /**
     * Dispatches first on the holder class and then on position. onCreateViewHolder fixes which
     * class each row gets, so each position case only meets the holder type it casts to.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DefaultViewHolder){
            // 行政地址 -10
            // 产权地址 -9
            // 固定电话 -3
            // 移动电话 -2
            // 查堪状态 -31
            DefaultViewHolder mHolder = (DefaultViewHolder) holder;
            mHolder.mTvInfoKey.setText(mListKey.get(position));
            // A non-empty phone number is replaced by a button-style prompt from setPhoneValue,
            // and the real number leaves the adapter only through the item click. An empty value
            // is shown as is.
            switch (position){
                case 2:{
                    // 移动电话
                    if (!TextUtils.isEmpty(mListValue.get(position))) {
                        setPhoneValue(mHolder, position, "拨打移动电话");
                    } else {
                        mHolder.mTvInfoValue.setText(mListValue.get(position));
                    }
                }
                break;
                case 3:{
                    // 固定电话
                    if (!TextUtils.isEmpty(mListValue.get(position))) {
                        setPhoneValue(mHolder, position, "拨打固定电话");
                    } else {
                        mHolder.mTvInfoValue.setText(mListValue.get(position));
                    }
                }
                break;
                case 9: {
                    // 产权地址
                    if (!TextUtils.isEmpty(mListValue.get(position))) {
                        // A non-empty value means the address can be requested. A property address
                        // already cached in GetAdapterHttpUtils is shown directly; otherwise
                        // setInfoValue shows a prompt whose click starts the lookup.
                        if (!TextUtils.isEmpty(GetAdapterHttpUtils.sEquityAddress)) {
                            mHolder.mTvInfoValue.setText(GetAdapterHttpUtils.sEquityAddress);
                        } else {
                            setInfoValue(mHolder, position, "查看产权地址");
                        }
                    } else {
                        mHolder.mTvInfoValue.setText(mListValue.get(position));
                    }
                }
                break;
                case 10: {
                    // 行政地址
                    if (!TextUtils.isEmpty(mListValue.get(position))) {
                        // Same flow as row 9, using the cached administrative address and the
                        // row-10 branch of setInfoValue.
                        if (!TextUtils.isEmpty(GetAdapterHttpUtils.sAdminAddress)) {
                            mHolder.mTvInfoValue.setText(GetAdapterHttpUtils.sAdminAddress);
                        } else {
                            setInfoValue(mHolder, position, "查看行政地址");
                        }
                    } else {
                        mHolder.mTvInfoValue.setText(mListValue.get(position));
                    }
                }
                break;
                case 31:{
                    // 查堪状态
                    String value = mListValue.get(position);
                    // The stored survey value is turned into display text by
                    // HouseInfoUtils.getSurveyState rather than shown raw.
                    String surveyState = HouseInfoUtils.getSurveyState(value);
                    mHolder.mTvInfoValue.setText(surveyState);
                }
                break;
                default:
                    mHolder.mTvInfoValue.setText(mListValue.get(position));
                break;
            }
        } else if (holder instanceof ItemType1ViewHolder) {
            // The key-only layout has no value view, so the row's value is not displayed.
            ItemType1ViewHolder holder1 = (ItemType1ViewHolder) holder;
            holder1.mTvInfoKey.setText(mListKey.get(position));
        } else if (holder instanceof ItemType2ViewHolder){
            ItemType2ViewHolder mHolder = (ItemType2ViewHolder) holder;
            // Row 6 gets the same prompt treatment as rows 2 and 3 on its type-2 holder; other
            // type-2 rows (19, 39) show key and value as plain text.
            switch (position){
                case 6:{
                    // 代理人电话
                    if (!TextUtils.isEmpty(mListValue.get(position))) {
                        setPhoneValue(mHolder, position, "拨打代理人电话");
                    } else {
                        mHolder.mTvInfoValue.setText(mListValue.get(position));
                    }
                    mHolder.mTvInfoKey.setText(mListKey.get(position));
                }
                break;
                default:
                    mHolder.mTvInfoKey.setText(mListKey.get(position));
                    mHolder.mTvInfoValue.setText(mListValue.get(position));
                break;
            }
        } else if (holder instanceof ItemType4ViewHolder) {
            ItemType4ViewHolder mHolder = (ItemType4ViewHolder) holder;
            mHolder.mTvInfoKey.setText(mListKey.get(position));
            mHolder.mTvInfoValue.setText(mListValue.get(position));
        }
    }

    /**
     * 电话号码打码显示
     */
    private void isNotPhone(final int position, RecyclerView.ViewHolder holder) {
        // 固定电话 -3 / 移动电话 -2
        if (position == 2 || position == 3) {
            // Rows 2 and 3 are built as DefaultViewHolder, so this cast matches. A non-empty
            // number gets a phone icon on its left with 4 pixels of padding.
            DefaultViewHolder mHolder = (DefaultViewHolder) holder;
            if (!TextUtils.isEmpty(mListValue.get(position))) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_sipandetail_phone);
                // 图标放左边
                mHolder.mTvInfoValue.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mHolder.mTvInfoValue.setCompoundDrawablePadding(4);
            }
            // Keeps the first three characters and everything from index 7, so 13812345678 becomes
            // 138****5678. The value needs at least seven characters for substring(7), and an
            // empty value hides the view instead.
            if (!TextUtils.isEmpty(mListValue.get(position))) {
                String tel = mListValue.get(position);
                String substring1 = tel.substring(0, 3);
                String substring2 = tel.substring(7, tel.length());
                mHolder.mTvInfoValue.setText(substring1 + "****" + substring2);
            } else {
                mHolder.mTvInfoValue.setVisibility(View.GONE);
            }
        } else {
            // 代理人电话 -6
            if (position == 6) {
                // Row 6 gets the same icon and masking on its ItemType2ViewHolder.
                ItemType2ViewHolder mHolder = (ItemType2ViewHolder) holder;
                if (!TextUtils.isEmpty(mListValue.get(position))) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_sipandetail_phone);
                    // 图标放左边
                    mHolder.mTvInfoValue.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    mHolder.mTvInfoValue.setCompoundDrawablePadding(4);
                }

                if (!TextUtils.isEmpty(mListValue.get(position))) {
                    String tel = mListValue.get(position);
                    String substring1 = tel.substring(0, 3);
                    String substring2 = tel.substring(7, tel.length());
                    mHolder.mTvInfoValue.setText(substring1 + "****" + substring2);
                } else {
                    mHolder.mTvInfoValue.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 以按钮样式显示拨打电话的文字
     */
    private void setPhoneValue(RecyclerView.ViewHolder holder, int position, String s) {
        // 固定电话 -3 / 移动电话 -2
        if (position == 2 || position == 3) {
            // The cast follows onCreateViewHolder: rows 2 and 3 hold a DefaultViewHolder and row 6
            // an ItemType2ViewHolder; other positions are left untouched. Padding values are
            // pixels.
            DefaultViewHolder mHolder = (DefaultViewHolder) holder;
            mHolder.mTvInfoValue.setText(s);
            mHolder.mTvInfoValue.setPadding(20, 10, 20, 10);
            mHolder.mTvInfoValue.setBackgroundResource(R.drawable.tv_look_address);
            mHolder.mTvInfoValue.setTextColor(Color.parseColor("#8e5cc8"));
        } else if (position == 6) {
            // 代理人电话
            ItemType2ViewHolder mHolder = (ItemType2ViewHolder) holder;
            mHolder.mTvInfoValue.setText(s);
            mHolder.mTvInfoValue.setPadding(20, 10, 20, 10);
            mHolder.mTvInfoValue.setBackgroundResource(R.drawable.tv_look_address);
            mHolder.mTvInfoValue.setTextColor(Color.parseColor("#8e5cc8"));
        }
    }

    /**
     * 以按钮样式显示地址，点击后查询地址
     */
    private void setInfoValue(DefaultViewHolder holder, final int position, String s) {
        // Uses the same button styling as the phone prompts, so row 9 and row 10 look clickable
        // before their address is fetched.
        holder.mTvInfoValue.setText(s);
        holder.mTvInfoValue.setPadding(20, 10, 20, 10);
        holder.mTvInfoValue.setBackgroundResource(R.drawable.tv_look_address);
        holder.mTvInfoValue.setTextColor(Color.parseColor("#8e5cc8"));
        // The listener sits on the value TextView, not the row, so it works apart from
        // mOnViewListener. The captured position chooses which secrecy field of mData and which
        // event key are passed, and the event is reported before the lookup starts.
        holder.mTvInfoValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.onEvent(mContext, "a_hp_pubh_list_address");
                // 产权地址
                if (position == 9) {
                    // The TextView itself is handed over together with mData, so the lookup has
                    // the view it was started from.
                    GetAdapterHttpUtils.getHttpAddress(mContext, position, holder.mTvInfoValue,
                            mData.propertyAddressSecrecy, mData, "work_sf_view_propertyAddress");
                } else if (position == 10){
                    // 行政地址
                    GetAdapterHttpUtils.getHttpAddress(mContext, position, holder.mTvInfoValue,
                            mData.adminAddressSecrecy, mData, "work_sf_view_adminAddress");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The map size equals the size of both lists, since the constructor filled them from this
        // same map.
        return mMap.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * row it was created for and the position switches in both create and bind stay aligned.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvInfoKey;
        private final TextView mTvInfoValue;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) itemView.findViewById(R.id.tv_info_value);
        }
    }

    public class ItemType1ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvInfoKey;

        public ItemType1ViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
        }
    }

    public class ItemType2ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvInfoKey;
        private final TextView mTvInfoValue;

        public ItemType2ViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) itemView.findViewById(R.id.tv_info_value);
        }
    }

    public class ItemType3ViewHolder extends RecyclerView.ViewHolder {
        public ItemType3ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemType4ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvInfoKey;
        private final TextView mTvInfoValue;

        public ItemType4ViewHolder(View itemView) {
            super(itemView);
            mTvInfoKey = (TextView) itemView.findViewById(R.id.tv_info_key);
            mTvInfoValue = (TextView) itemView.findViewById(R.id.tv_info_value);
        }
    }
}
