/*
 * Shows house listings with a cover image, community name, area, rent type and status, plus owner
 * name and monthly rent for one login role. The constructor fixes jumpType and builds the image
 * options once. getView inflates or recycles a row, starts the image load through the shared
 * ImageLoader and fills the texts from the HouseData at that position. The login role is read from
 * the config SharedPreferences on every bind, so a change there shows on the next redraw.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.HousereSourceListResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class SelectHouseAdapter extends BaseAdapter {

    private List<HousereSourceListResult.HouseData> list = null;
    private Context context;

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch of the jumpType check
     * in getView.
     */
    private String jumpType;
    private DisplayImageOptions options;

    /**
     * Assigned inside getView on each call, not in the constructor.
     */
    private SharedPreferences sp;

    public SelectHouseAdapter(Context context, List<HousereSourceListResult.HouseData> list, String jumpType) {
        this.list = list;
        this.context = context;
        this.jumpType = jumpType;

        // Built once and shared by every row. The default house image shows while loading, for an
        // empty URI and on failure, and resetViewBeforeLoading clears a recycled row's old image
        // first. Bitmaps are cached in memory and on disk and decoded as RGB_565, two bytes per
        // pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.details_lease_def) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.details_lease_def) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.details_lease_def) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer()) // 加载完成后直接显示图片
                .build(); // 构建完成
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_select_house, null);
            // Tagging before the lookups is fine because the holder is the same object that is
            // filled in just below.
            convertView.setTag(holder);

            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.project_name = (TextView) convertView.findViewById(R.id.project_name);
            holder.area_tv = (TextView) convertView.findViewById(R.id.area_tv);
            holder.sign_type = (TextView) convertView.findViewById(R.id.sign_type);
            holder.house_status = (TextView) convertView.findViewById(R.id.house_status);
            holder.tv_ting_shi = (TextView) convertView.findViewById(R.id.tv_ting_shi);

            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.name = (TextView) convertView.findViewById(R.id.name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is read from this one entry. For example, a space of 89 gives "89㎡", while
        // an empty space still shows the bare "㎡" unit.
        HousereSourceListResult.HouseData mHouseData = list.get(position);

        // The image arrives asynchronously; until then the placeholder from options is shown.
        ImageLoader.getInstance().displayImage(mHouseData.fmpica, holder.iv_icon, options);
        //小区名称
        holder.project_name.setText(CommonUtils.isNull(mHouseData.projectName) ? "" : mHouseData.projectName);
        //面积
        holder.area_tv.setText((CommonUtils.isNull(mHouseData.space) ? "" : mHouseData.space) + "㎡");//房源基本信息

        //出租方式
        if ("2".equals(mHouseData.rentType)) {
            // Rent types "2", "1" and "0" map to these labels; any other value clears the label.
            holder.sign_type.setText("整分皆可");
        } else if ("1".equals(mHouseData.rentType)) {
            holder.sign_type.setText("整租");
        } else if ("0".equals(mHouseData.rentType)) {
            holder.sign_type.setText("整租/分租");
        } else {
            holder.sign_type.setText("");
        }
        //房屋状态
        holder.house_status.setText(CommonUtils.isNull(mHouseData.signingStateName) ? "" : mHouseData.signingStateName);


        // Read on every bind. The default empty string matches no role, in which case this adapter
        // does not set the owner name or the price.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String loginRole = sp.getString("loginRole", "");
        // Only this role code gets the owner name and rent written.
        if ("1000400070001".equals(loginRole)) {
            //业主名称
            holder.name.setText(CommonUtils.isNull(mHouseData.ownerName) ? "" : mHouseData.ownerName);
            // An empty rePriceCap and the value "0.0" both show "0元/月"; any other value gets the
            // unit appended, so "1500" becomes "1500元/月".
            if (!CommonUtils.isNull(mHouseData.rePriceCap)) {
                if ("0.0".equals(mHouseData.rePriceCap)) {
                    holder.price.setText("0元/月");
                } else {
                    //租金
                    holder.price.setText(CommonUtils.isNull(mHouseData.rePriceCap) ? "" : mHouseData.rePriceCap + "元/月");//房源基本信息
                }
            } else {
                holder.price.setText("0元/月");
            }
        }

        /**
         * 查看 list 小户型
         * 传参 type==2,
         */

        if ("2".equals(jumpType)) {
            // fewRoom and fewHall are joined as they are, so 2 and 1 give "2室1厅"; in this mode
            // price and owner name are hidden.
            holder.tv_ting_shi.setText(mHouseData.fewRoom + "室" + mHouseData.fewHall + "厅");
            holder.tv_ting_shi.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        //小户型 布局
        TextView tv_ting_shi;
        ImageView iv_icon;// 房源图
        TextView project_name;//小区名
        TextView area_tv;//面积
        TextView sign_type;//出租方式
        TextView house_status;//房源状态
        TextView price;//租赁价格
        TextView name;//业主名称
    }

    public void setData(List<HousereSourceListResult.HouseData> list) {
        // Only the reference changes, so call notifyDataSetChanged to redraw.
        this.list = list;
    }
}
