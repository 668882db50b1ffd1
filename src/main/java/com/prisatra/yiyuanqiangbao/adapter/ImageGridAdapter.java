/*
 * Grid adapter over a fixed array of image URLs. Each cell is a square ImageView made once and
 * reused through convertView, and ImageLoader fills it from the URL at that position.
 */
package com.prisatra.yiyuanqiangbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

/**
 * 晒单图片九宫格
 */
public class ImageGridAdapter extends BaseAdapter {

	private String[] urls;
	private Context context;

	public ImageGridAdapter(String[] urls, Context context) {
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// urls must not be null; an empty array gives an empty grid.
		return urls.length;
	}

	@Override
	public String getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// 90 dp converted to pixels, so the cell has the same physical size on every screen
			// density.
			int size = ImageLoader.dpToPx(context, 90);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageLoader.displayImage(urls[position], imageView, ImageOptions.defaultOptions);
		return imageView;
	}
}
