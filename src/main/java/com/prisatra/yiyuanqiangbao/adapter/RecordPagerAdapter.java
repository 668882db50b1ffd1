/*
 * Three-page pager: titles and count come from TITLES, and FragmentFactory.createTabFragment
 * builds each page from the page index.
 */
package com.prisatra.yiyuanqiangbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisatra.yiyuanqiangbao.fragment.FragmentFactory;

/**
 * 抢宝记录的页签：全部、进行中（未揭晓）、已揭晓
 */
public class RecordPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The index order is the contract with createTabFragment: 0 is 全部, 1 is 进行中, 2 is 已揭晓.
	 */
	private static final String[] TITLES = { "全部", "进行中", "已揭晓" };

	public RecordPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentFactory.createTabFragment(position);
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
