/*
 * Two-page pager: createSubTabFragment builds each page from its index, and TITLES gives the count
 * and labels.
 */
package com.prisatra.yiyuanqiangbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisatra.yiyuanqiangbao.fragment.FragmentFactory;

/**
 * 我的晒单的页签：已晒单、未晒单
 */
public class ShareBillPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Here 已晒单 comes first at position 0, the reverse of FragmentAdapter's order.
	 */
	private static final String[] TITLES = { "已晒单", "未晒单" };

	public ShareBillPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentFactory.createSubTabFragment(position);
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
