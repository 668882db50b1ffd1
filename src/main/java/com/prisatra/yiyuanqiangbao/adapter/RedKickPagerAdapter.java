/*
 * Two-page pager whose pages come from FragmentFactory.createOrderFragment by index, and whose
 * titles and count come from TITLES.
 */
package com.prisatra.yiyuanqiangbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prisatra.yiyuanqiangbao.fragment.FragmentFactory;

/**
 * 红包的页签：未使用（type 0，可用，带“立即使用”按钮）、已使用（type 1，置灰）
 */
public class RedKickPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Position 0 is 未使用 and 1 is 已使用; the factory receives that same position.
	 */
	private static final String[] TITLES = { "未使用", "已使用" };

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
