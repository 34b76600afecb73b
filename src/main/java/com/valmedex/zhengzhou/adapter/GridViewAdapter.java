/*
 * Shows a grid of bitmaps as square, center-cropped image cells, each a quarter of the screen
 * width wide. The constructor fixes the cell size once. setDate swaps in a new list capped at nine
 * bitmaps. getView inflates or reuses a cell, sizes it and sets its bitmap.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valmedex.zhengzhou.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> arrayList;
    private int screenW;
    DisplayMetrics display;

    public GridViewAdapter(Context context, List<Bitmap> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Cell side in pixels is the screen width divided by four with integer division, e.g. 1080
        // / 4 = 270, so each image view becomes 270×270.
        this.screenW = context.getResources().getDisplayMetrics().widthPixels / 4;

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Keeps only the first nine bitmaps. subList returns a view backed by the caller's list, so
     * later changes to that list show through. getCount reads the new list the next time it is
     * called.
     */
    public void setDate(List<Bitmap> list) {
        if (list.size() > 9) {
            list = list.subList(0, 9);
        }
        arrayList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview_addphoto,null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(screenW, screenW));

        if (arrayList != null && arrayList.size() > 0) {
            // The bitmap's own width and height are stored as an int array tag on the image view,
            // so code handling the cell can read the pixel size without the bitmap.
            int[] WH = {arrayList.get(position).getWidth(), arrayList.get(position).getHeight()};
            holder.imageView.setTag(WH);
            holder.imageView.setImageBitmap(arrayList.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }

}
