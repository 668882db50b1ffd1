package com.prisatra.yiyuanqiangbao.widgets.banner;

import android.app.Fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播（广告栏）。
 * In cycle mode the caller's view list is padded: the last image, then every image, then the first
 * (C,A,B,C,A for A,B,C). Landing on a padding page jumps to the real one, so the banner wraps.
 * Call setCycle before setData; setAutoScroll(true) starts the timer.
 */
public class CycleViewPager extends Fragment {

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private List<ImageView> indicators = new ArrayList<ImageView>();

	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private OnBannerClickListener bannerClickListener;

	private boolean isCycle = false;
	private boolean isAutoScroll = false;
	/** 自动轮播间隔，毫秒 */
	private int interval = 5000;
	/** The page shown now, counted in the padded list. */
	private int currentPosition = 0;
	private boolean isScrolling = false;

	private final Handler handler = new Handler();
	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// A tick while the finger holds the pager is skipped.
			if (getActivity() != null && viewPager != null && isAutoScroll && !isScrolling
					&& imageViews.size() > 1) {
				viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
			}
			if (isAutoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_cycle_viewpager, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.vp_cycle_pager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_cycle_indicator);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		showData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(scrollRunnable);
	}

	/**
	 * @param views    the pages (padded as above in cycle mode)
	 * @param list     one entry per real image
	 * @param listener told of a tap on a page
	 */
	public void setData(List<ImageView> views, List<ADInfo> list, OnBannerClickListener listener) {
		this.imageViews = views;
		this.infos = list;
		this.bannerClickListener = listener;
		showData();
	}

	private void showData() {
		if (viewPager == null) {
			return;
		}
		indicatorLayout.removeAllViews();
		indicators.clear();
		int count = isCycle ? imageViews.size() - 2 : imageViews.size();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(indicatorLayout.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (7 * density), (int) (7 * density));
			params.leftMargin = params.rightMargin = (int) (3 * density);
			indicatorLayout.addView(dot, params);
			indicators.add(dot);
		}
		viewPager.setAdapter(new ViewAdapter());
		currentPosition = isCycle && imageViews.size() > 2 ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
		setIndicator(isCycle ? currentPosition - 1 : currentPosition);
	}

	private void setIndicator(int selected) {
		for (int i = 0; i < indicators.size(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == selected ? 0xffdd334f : 0x99ffffff);
			indicators.get(i).setImageDrawable(dot);
		}
	}

	public void setCycle(boolean cycle) {
		this.isCycle = cycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.isAutoScroll = autoScroll;
		handler.removeCallbacks(scrollRunnable);
		if (autoScroll) {
			handler.postDelayed(scrollRunnable, interval);
		}
	}

	public boolean isAutoScroll() {
		return isAutoScroll;
	}

	/** @param millis time between two pages while auto-scrolling */
	public void setScrollInterval(int millis) {
		this.interval = millis;
		// A running timer restarts, so the next page already waits the new interval.
		if (isAutoScroll) {
			handler.removeCallbacks(scrollRunnable);
			handler.postDelayed(scrollRunnable, interval);
		}
	}

	/** Puts the indicator dots in the middle of the bottom edge. */
	public void setIndicatorCenter() {
		if (indicatorLayout == null) {
			return;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		indicatorLayout.setLayoutParams(params);
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			int max = imageViews.size() - 1;
			currentPosition = position;
			if (isCycle && max > 1) {
				if (position == 0) {
					currentPosition = max - 1;
				} else if (position == max) {
					currentPosition = 1;
				}
				setIndicator(currentPosition - 1);
			} else {
				setIndicator(currentPosition);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
			// Off a padding page to the real one it copies, once the pager comes to rest.
			if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() != currentPosition) {
				viewPager.setCurrentItem(currentPosition, false);
			}
		}
	}

	private class ViewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = imageViews.get(position);
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bannerClickListener != null) {
						int index = isCycle ? currentPosition - 1 : currentPosition;
						if (index >= 0 && index < infos.size()) {
							bannerClickListener.onBannerClick(infos.get(index), currentPosition, v);
						}
					}
				}
			});
			container.addView(view);
			return view;
		}
	}

	/**
	 * 轮播图点击监听器
	 */
	public interface OnBannerClickListener {
		/**
		 * @param info     the tapped image's entry
		 * @param position the page in the padded list (index in the ADInfo list + 1 in cycle mode)
		 * @param view     the tapped page
		 */
		void onBannerClick(ADInfo info, int position, View view);
	}
}
