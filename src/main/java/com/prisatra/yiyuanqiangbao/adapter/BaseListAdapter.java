package com.prisatra.yiyuanqiangbao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over an ArrayList; each row's view comes from the holder that createViewHolder returns.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/** The caller's own list: rows added to it show after notifyDataSetChanged. */
	private ArrayList<T> list;

	public BaseListAdapter(ArrayList<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A holder is made for every row asked for: several holders keep the position they were made for,
	 * so a recycled view's holder would act on another row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder<T> holder = createViewHolder(position);
		holder.bindData(getItem(position));
		return holder.getRootView();
	}

	public void addAll(List<T> items) {
		list.addAll(items);
	}

	public abstract BaseViewHolder<T> createViewHolder(int position);
}
