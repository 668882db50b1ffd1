/*
 * Two-page pager whose count and titles come from TITLES, while each page comes from
 * FragmentFactory.createCenterFragment by its index.
 */
package com.prisatra.yiyuanqiangbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisatra.yiyuanqiangbao.fragment.FragmentFactory;

/**
 * Tabs over FragmentFactory.createCenterFragment: unshared wins, then published shares.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	/**
	 * The order must match the indexes createCenterFragment is given: 0 is 未晒单 and 1 is 已晒单.
	 * Adding a title adds a page.
	 */
	private static final String[] TITLES = { "未晒单", "已晒单" };

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentFactory.createCenterFragment(position);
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
