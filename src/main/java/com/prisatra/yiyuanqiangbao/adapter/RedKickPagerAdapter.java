package com.prisatra.yiyuanqiangbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisatra.yiyuanqiangbao.fragment.FragmentFactory;

/**
 * 红包的页签：已使用、未使用
 */
public class RedKickPagerAdapter extends FragmentPagerAdapter {

	private static final String[] TITLES = { "已使用", "未使用" };

	public RedKickPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentFactory.createOrderFragment(position);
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
