/*
 * Drives a photo grid where every cell but the last loads an image from the string at that
 * position through the shared ImageLoader, and the last cell always shows the add-photo drawable.
 * setDate replaces the list and rebinds, and the list's final entry is never loaded as an image,
 * whatever it holds.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valmedex.zhengzhou.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class AddRepairOrderAdapter extends BaseAdapter {

	private List<String> arrayList;
	private Context context;
	DisplayMetrics display;

	int tempPosition = 0;
	private int screenW;
	private DisplayImageOptions options;

	public AddRepairOrderAdapter(Context context,List<String> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
		screenW = (context.getResources().getDisplayMetrics().widthPixels) / 4;
		// Images are cached in memory and on disk, rotated by their EXIF data, faded in over 500
		// ms, and replaced by the add-photo drawable if loading fails.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnFail(R.drawable.add_pic)
				.displayer(new FadeInBitmapDisplayer(500))
				.build();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}
    public void setDate(List<String> str){
    	this.arrayList=str;
    	notifyDataSetChanged();
    }
	@Override
	public Object getItem(int item) {
		return arrayList.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View v = view;
		ViewHolder holder;
		if (v == null) {
			v = View.inflate(context, R.layout.item_gridview_addphoto, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.iv);
			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();

		// Every call binds the cell, so a recycled one never keeps an earlier position's image.
		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Clearing the bitmap first blanks the cell while the asynchronous load runs.
		holder.imageView.setImageBitmap(null);
		// With three entries, positions 0 and 1 load images and position 2 shows the add-photo
		// drawable.
		if(position !=arrayList.size()-1 ){
		ImageLoader.getInstance().displayImage(arrayList.get(position), holder.imageView,options);
		}else{
			holder.imageView.setImageResource(R.drawable.add_pic);
		}


		return v;
	}

	class ViewHolder{
		ImageView imageView;
	}
}
