/*
 * Fills a grid of chosen pictures where element 0 of gridlist supplies the add-picture icon and
 * later elements supply picture URLs. Cells show the pictures first and the icon last, so cell i
 * shows element i + 1. Each picture cell has a delete icon that removes its element from the
 * shared list and refreshes the grid.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.GridBean;

import java.util.ArrayList;

/**
 * 为gridview添加图片的适配器
 */
public class ImageShowAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GridBean> gridlist;

    public ImageShowAdapter(Context context, ArrayList<GridBean> gridlist) {
        this.mContext = context;
        this.gridlist = gridlist;
    }

    @Override
    public int getCount() {
        return gridlist.size();
    }

    @Override
    public Object getItem(int position) {
        return gridlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled view carries its ViewHolder in the tag, so findViewById runs once per
        // inflated view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_gridview, null);
            viewHolder.iv_add_picture = (ImageView) view.findViewById(R.id.iv_add_picture);
            viewHolder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        int length = gridlist.size();

        viewHolder.iv_add_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // With only the icon element, the single cell shows the add icon and no delete button.
        // With [icon, A, B], cells 0 and 1 load A and B through Glide and cell 2 shows the icon.
        if (length == 1) {
            viewHolder.iv_add_picture.setImageResource(gridlist.get(0).getIcons());
            viewHolder.iv_delete.setVisibility(View.GONE);
        } else if (length > 1) {
            if (position == length - 1) {
                viewHolder.iv_add_picture.setImageResource(gridlist.get(0).getIcons());
                viewHolder.iv_delete.setVisibility(View.GONE);
            } else {
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
                String url = gridlist.get(position + 1).getUrlpath();
                Glide.with(mContext).load(url).into(viewHolder.iv_add_picture);
            }
        }
        //用来更新适配器
        notifyDataSetChanged();
        //对删除图片的的图标设置点击事件
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断集合中是否有图片，有就将选择的移除集合，无就直接显示为默认的图标
                if (gridlist.size() > 0) {
                    // The delete icon is visible only on picture cells, where position + 1 is the
                    // element that cell shows. Removing it shifts later pictures one cell down,
                    // and notifyDataSetChanged redraws the grid.
                    gridlist.remove(position + 1);
                } else {
                    viewHolder.iv_add_picture.setImageResource(R.drawable.add_pic);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView iv_add_picture;
        ImageView iv_delete;
    }
}
