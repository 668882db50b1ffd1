package com.prisatra.yiyuanqiangbao.widgets.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局。
 * Its child in the layout file is the content (a Pullable view, or another view that scrolls); the
 * layout adds its own refresh header above it and load-more footer below it. A pull past the header's
 * (footer's) height, once released, calls OnRefreshListener.onRefresh (onLoadMore), and the indicator
 * stays until refreshFinish (loadMoreFinish) is called.
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** refreshFinish / loadMoreFinish result of a load that worked; any other value is a failure. */
	private static final int SUCCEED = 0;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	/** How long the result text stays before the header or footer hides. */
	private static final int RESULT_DELAY = 500;
	/** Finger travel per pixel of pull. */
	private static final float RADIO = 2f;

	private int state = INIT;
	private OnRefreshListener refreshListener;

	/** Header offset (>= 0) and footer offset (<= 0). */
	private float pullDownY;
	private float pullUpY;

	private float lastY;
	/** Set when a second finger goes down or up, so that move is skipped. */
	private boolean skipMove;
	private boolean pulling;

	private boolean pullEnabled = true;
	private boolean loadMoreEnabled = true;

	private View contentView;
	private LinearLayout headerView;
	private LinearLayout footerView;
	private TextView headerText;
	private TextView footerText;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;

	private ValueAnimator animator;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 上拉加载更多 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/** Turns pull-down refresh on or off. */
	public void setPullEnabled(boolean enabled) {
		this.pullEnabled = enabled;
	}

	/** Turns pull-up load-more on or off. */
	public void setLoadMoreEnabled(boolean enabled) {
		this.loadMoreEnabled = enabled;
	}

	/**
	 * Ends a refresh: shows the result for a moment, then hides the header.
	 *
	 * @param refreshResult 0 success, anything else failure
	 */
	public void refreshFinish(int refreshResult) {
		headerProgress.setVisibility(View.GONE);
		headerText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		finish(true);
	}

	/**
	 * Ends a load-more: shows the result for a moment, then hides the footer.
	 *
	 * @param loadResult 0 success, anything else failure
	 */
	public void loadMoreFinish(int loadResult) {
		footerProgress.setVisibility(View.GONE);
		footerText.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
		finish(false);
	}

	private void finish(boolean header) {
		// A finish for the side that is not showing leaves the other side alone.
		if (header ? pullDownY <= 0 && state != REFRESHING : pullUpY >= 0 && state != LOADING) {
			return;
		}
		changeState(DONE);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (state == DONE) {
					changeState(INIT);
				}
				if (!pulling) {
					hide();
				}
			}
		}, RESULT_DELAY);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = getChildAt(0);
		Context context = getContext();
		headerView = createIndicator(context);
		headerText = (TextView) headerView.getChildAt(1);
		headerProgress = (ProgressBar) headerView.getChildAt(0);
		footerView = createIndicator(context);
		footerText = (TextView) footerView.getChildAt(1);
		footerProgress = (ProgressBar) footerView.getChildAt(0);
		addView(headerView, 0);
		addView(footerView);
		changeState(INIT);
	}

	private LinearLayout createIndicator(Context context) {
		float density = getResources().getDisplayMetrics().density;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
		ProgressBar progress = new ProgressBar(context);
		int size = (int) (24 * density);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
		progressParams.rightMargin = (int) (8 * density);
		layout.addView(progress, progressParams);
		TextView text = new TextView(context);
		text.setTextColor(0xff666666);
		text.setTextSize(14);
		layout.addView(text);
		return layout;
	}

	private void changeState(int to) {
		state = to;
		switch (to) {
		case INIT:
			headerProgress.setVisibility(View.GONE);
			headerText.setText("下拉刷新");
			footerProgress.setVisibility(View.GONE);
			footerText.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			headerText.setText("释放立即刷新");
			break;
		case REFRESHING:
			headerProgress.setVisibility(View.VISIBLE);
			headerText.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			footerText.setText("释放立即加载");
			break;
		case LOADING:
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("正在加载...");
			break;
		default:
			break;
		}
	}

	private boolean canPullDown() {
		if (contentView instanceof Pullable) {
			return ((Pullable) contentView).canPullDown();
		}
		return !contentView.canScrollVertically(-1);
	}

	private boolean canPullUp() {
		if (contentView instanceof Pullable) {
			return ((Pullable) contentView).canPullUp();
		}
		return !contentView.canScrollVertically(1);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			skipMove = false;
			pulling = false;
			if (animator != null) {
				animator.cancel();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			skipMove = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			if (skipMove) {
				skipMove = false;
				break;
			}
			if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && pullEnabled && state != LOADING && canPullDown())) {
				pullDownY = Math.max(0, pullDownY + dy / RADIO);
				pulling = true;
			} else if (pullUpY < 0 || (dy < 0 && pullDownY == 0 && loadMoreEnabled && state != REFRESHING && canPullUp())) {
				pullUpY = Math.min(0, pullUpY + dy / RADIO);
				pulling = true;
			} else {
				pulling = false;
			}
			if (pulling) {
				if (pullDownY > 0 && (state == INIT || state == RELEASE_TO_REFRESH)) {
					changeState(pullDownY >= headerView.getHeight() ? RELEASE_TO_REFRESH : INIT);
				} else if (pullUpY < 0 && (state == INIT || state == RELEASE_TO_LOAD)) {
					changeState(-pullUpY >= footerView.getHeight() ? RELEASE_TO_LOAD : INIT);
				}
				requestLayout();
				// The content gets no scroll or click from a pull.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				if (refreshListener != null) {
					refreshListener.onLoadMore(this);
				}
			}
			hide();
			break;
		default:
			break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	/** Moves the header or footer back: to its full height while refreshing or loading, else away. */
	private void hide() {
		if (animator != null) {
			animator.cancel();
		}
		final boolean header = pullDownY > 0;
		float from = header ? pullDownY : pullUpY;
		float to = 0;
		if (header && state == REFRESHING) {
			to = Math.min(pullDownY, headerView.getHeight());
		} else if (!header && state == LOADING) {
			to = Math.max(pullUpY, -footerView.getHeight());
		}
		if (from == to) {
			return;
		}
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				if (header) {
					pullDownY = value;
				} else {
					pullUpY = value;
				}
				requestLayout();
			}
		});
		animator.start();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int offset = (int) (pullDownY + pullUpY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				child.layout(child.getLeft(), child.getTop() + offset, child.getRight(), child.getBottom() + offset);
			}
		}
		int top = contentView.getTop();
		headerView.layout(0, top - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), top);
		int bottom = contentView.getBottom();
		footerView.layout(0, bottom, footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
	}
}
