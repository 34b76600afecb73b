/*
 * Builds photo-entry rows, one per category in cateList. Each row lists the images whose room id
 * and category match the row's first two entries and ends with an add button. The images are
 * rebuilt on every bind, and taps, long presses and add taps go to the OnClickImageListener.
 * setGourp replaces both lists and refreshes.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valmedex.zhengzhou.R;

import java.util.List;

import org.app.contactresult.vo.SeeSignPicInfo;

/**
 * 实勘录入：每行一个房间类别(cateList 的一项：{房间id, 类别, 房间名})，
 * 行内是该类别已有的图片和一个添加按钮。
 * 点击图片看大图，长按图片删除，点击添加按钮为该行(类别下标)添加图片。
 */
public class ShikanInputAdapter extends BaseAdapter {

    private Context mContext;
    private List<SeeSignPicInfo> mImageList;
    private List<String[]> mCateList;
    /**
     * Called without null checks, so it must be non-null before any row is tapped.
     */
    private OnClickImageListener mListener;

    public ShikanInputAdapter(Context context, List<SeeSignPicInfo> imageList, List<String[]> cateList,
                              OnClickImageListener listener) {
        this.mContext = context;
        this.mImageList = imageList;
        this.mCateList = cateList;
        this.mListener = listener;
    }

    /**
     * Both lists are replaced together before notifying, so rows are never bound with a mixed
     * pair.
     */
    public void setGourp(List<SeeSignPicInfo> imageList, List<String[]> cateList) {
        this.mImageList = imageList;
        this.mCateList = cateList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows cateList, not the images; a category with no images still gets a
        // row with its add button.
        return mCateList == null ? 0 : mCateList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_shikan_input, null);
            holder = new ViewHolder();
            holder.tv_shikan_room = (TextView) convertView.findViewById(R.id.tv_shikan_room);
            holder.ll_shikan_images = (LinearLayout) convertView.findViewById(R.id.ll_shikan_images);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String[] cate = mCateList.get(position);
        // The room name at index 2 is shown only when the array has three entries; indices 0 and 1
        // are read without a check in isOfCategory, so each entry needs at least two.
        holder.tv_shikan_room.setText(cate.length > 2 ? cate[2] : "");
        // Clearing is required because a recycled row still holds the previous category's image
        // views.
        holder.ll_shikan_images.removeAllViews();

        // The 80dp thumbnail size is converted to pixels: at density 2.0 it is 160 px, with a 20
        // px right margin.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        if (mImageList != null) {
            // Every row scans the whole image list, so each image is shown only in the row whose
            // category it matches.
            for (final SeeSignPicInfo picInfo : mImageList) {
                // 末尾的添加按钮没有图片地址，不属于任何类别
                if (TextUtils.isEmpty(picInfo.getPicURL()) || !isOfCategory(picInfo, cate)) {
                    continue;
                }
                ImageView imageView = newImageView(size);
                // Loads the image asynchronously into the new view through the shared ImageLoader
                // instance.
                ImageLoader.getInstance().displayImage(picInfo.getPicURL().toString(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClickImage(picInfo.getPicURL().toString());
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mListener.onLongClick(picInfo);
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
                holder.ll_shikan_images.addView(imageView);
            }
        }

        // The add button is always placed last, exactly once per row.
        ImageView addView = newImageView(size);
        addView.setImageResource(R.drawable.add_pic);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position identifies the category (its index in cateList) for the new
                // image.
                mListener.onAddImage(position);
            }
        });
        holder.ll_shikan_images.addView(addView);
        return convertView;
    }

    private boolean isOfCategory(SeeSignPicInfo picInfo, String[] cate) {
        // The room id is compared as text, so room id 12 matches "12". The category comparison
        // treats two nulls as equal.
        return String.valueOf(picInfo.getRoomId()).equals(cate[0])
                && TextUtils.equals(picInfo.getCategory(), cate[1]);
    }

    private ImageView newImageView(int size) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // The margin is one eighth of the side length, spacing the thumbnails in a row.
        params.rightMargin = size / 8;
        imageView.setLayoutParams(params);
        // Center crop fills the square with the image while keeping its proportions.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    class ViewHolder {
        private TextView tv_shikan_room;
        private LinearLayout ll_shikan_images;
    }

    /**
     * Callbacks for the row actions: add for a category index, open by image URL, and long-press
     * with the picture record.
     */
    public interface OnClickImageListener {
        void onAddImage(int position);

        void onClickImage(String imgUrl);

        void onLongClick(SeeSignPicInfo picInfo);
    }
}
