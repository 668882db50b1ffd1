/*
 * Enlarges a header layout inside this scroll view while the user drags down from the top, then
 * springs it back when the finger lifts. dispatchTouchEvent records the layout's size at touch
 * down and turns each move into a damped target height through DampOffset. On release it starts a
 * Scroller, and computeScroll replays each frame onto the layout. Stretching applies only while
 * the layout's window Y equals this view's screen Y, which windowAligned tracks. setMoveView must
 * be called before any touch arrives, because every touch dereferences moveView.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import com.prisatra.yiyuanqiangbao.util.LogUtil;

/**
 * 实现下拉的阻尼效果
 */
public class DampView extends ScrollView {
	private static final int DAMP_LIMIT = 200; // 拖动阻尼限制
	/**
	 * Extra height beyond the layout's current bottom that one drag step may reach; spring-back
	 * frames also stop resizing the layout at or below this height.
	 */
	private static final int BOTTOM_MARGIN = 200; // 拖动阻尼限制
	private static final int SCROLL_DURATION = 500; // 弹回阻尼的动画时间
	private Scroller scroller; // 用于底部弹性动画
	LinearLayout moveView; // 用于弹性的图片
	DampOffset dampBounds; // 在不同时刻的拖动阻尼边界值
	int startLeft;
	int startBottom;
	int viewWidth;
	int viewHeight;
	int moveViewHeight;
	private boolean windowAligned;
	float touchX, touchY;
	float touchDownX, touchDownY;
	/**
	 * Y of the previous move, compared with the current Y to tell whether the finger goes up or
	 * down.
	 */
	private float lastTouchY;
	boolean isZooming; // 是否正在放大
	int scrollTarget;
	private int[] viewLocation = new int[2], screenLocation = new int[2];

	public DampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scroller = new Scroller(context);
		windowAligned = true;
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scroller = new Scroller(context);
		windowAligned = true;
	}

	public DampView(Context context) {
		super(context);
		this.scroller = new Scroller(context);
		windowAligned = true;
	}

	/**
	 * 设置移动图片
	 * 
	 * @param moveView
	 */
	public void setMoveView(LinearLayout moveView) {
		this.moveView = moveView;
	}

	/**
	 * Returning 0 keeps ScrollView from scrolling on its own to bring a focused or requested child
	 * rectangle on screen.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		boolean isDispatch = true;
		int action = ev.getAction();
		// While the spring-back runs, touches go only to the normal scroll handling and no drag
		// state changes.
		if (!scroller.isFinished()) {
			isDispatch = super.onTouchEvent(ev); // 如果动画没有结束就把控制交给父类
		} else {
			touchX = ev.getX(); // 触摸点相对于视图左边的坐标
			touchY = ev.getY(); // 触摸点相对于视图上边的坐标
			moveView.getLocationInWindow(viewLocation);
			getLocationOnScreen(screenLocation);

			moveView.getTop();
			switch (action) {
			// 手指按下时进行拖动起点的记录
			case MotionEvent.ACTION_DOWN:
				// A touch that starts away from the top must not stretch the layout until the
				// content is scrolled back up.
				if (viewLocation[1] != screenLocation[1])
					windowAligned = false;
				startLeft = moveView.getLeft();
				startBottom = moveView.getBottom();
				viewWidth = getWidth();// 视图的宽度
				viewHeight = getHeight();// 视图的高度
				moveViewHeight = moveView.getHeight();// 移动视图的高度

				touchDownX = touchX;
				touchDownY = touchY;

				dampBounds = new DampOffset(moveView.getLeft(), moveView.getBottom(), moveView.getLeft(), moveView.getBottom() + BOTTOM_MARGIN);
				break;
			// 手指抬起时进行回弹动画
			case MotionEvent.ACTION_UP:
				if (viewLocation[1] == screenLocation[1]) {
					isZooming = true;
					// Animates from the current left and bottom to x 0 and the height recorded at
					// touch down, so the layout shrinks back to its original size.
					scroller.startScroll(moveView.getLeft(), moveView.getBottom(), 0 - moveView.getLeft(), moveViewHeight - moveView.getBottom(),
							SCROLL_DURATION);
					invalidate();
				}
				windowAligned = true;
				break;
			// 手指出于屏幕上时执行拖动逻辑
			case MotionEvent.ACTION_MOVE:
				// 从非顶部滚到顶部继续拖动
				if (!windowAligned && viewLocation[1] == screenLocation[1]) {
					touchDownY = touchY;
					touchDownX = touchX;
					windowAligned = true;
				}
				if (moveView.isShown() && moveView.getTop() >= 0) {
					if (dampBounds != null) {
						// Example: a bottom of 360 at touch down and a finger 100 px lower give t
						// = 360 + 100 / 2.5 = 400.
						int t = dampBounds.computeBottom(touchY - touchDownY); // 获取t值
						LogUtil.log("test------", "imageView-W" + moveView.getWidth() +
						 "---imageView-H:" + moveViewHeight + "---t值："
						 + t);
						// Moving up while still enlarged shrinks the layout to t, pins the scroll
						// at the top and rechecks alignment after the resize.
						if (!isZooming && touchY < lastTouchY && moveView.getHeight() > moveViewHeight) {
							scrollTo(0, 0);
							moveView.getLocationInWindow(viewLocation);
							getLocationOnScreen(screenLocation);
							ViewGroup.LayoutParams params = moveView.getLayoutParams();
							params.height = t;
							moveView.setLayoutParams(params);
							if (moveView.getHeight() == moveViewHeight && viewLocation[1] == screenLocation[1]) {
								isZooming = true;
							}
							if (windowAligned && viewLocation[1] != screenLocation[1]) {
								windowAligned = false;
							}
						}
						// Moving down grows the layout only while t stays between the original
						// bottom and the current bottom plus BOTTOM_MARGIN.
						if (t >= startBottom && t <= moveView.getBottom() + BOTTOM_MARGIN && viewLocation[1] == screenLocation[1] && touchY > lastTouchY) {
							ViewGroup.LayoutParams params = moveView.getLayoutParams();
							params.height = t;
							// The width follows the current width-to-height ratio: width 720 and
							// height 360 with t 400 set width 800.
							params.width = (int) ((float) params.height * moveView.getWidth() / moveView.getHeight());// 同比例放大图片
							moveView.setLayoutParams(params);
						}
					}
					isZooming = false;
				}
				lastTouchY = touchY;
				break;
			}
		}
		return isDispatch;
	}

	/**
	 * 在类中封装拖动的操作，只保存拖动前的左边界值和下边界值
	 * 
	 * @param left
	 *            拖动前的左边界值
	 * @param top
	 *            拖动前的下边界值
	 */
	public class DampOffset {
		/**
		 * top holds the bottom edge passed to the constructor; the right and bottom arguments are
		 * not kept.
		 */
		private int left, top;

		public DampOffset(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
		}

		public int computeLeft(float offsetX) {
			int nLeft = (int) (left + offsetX / 2.5f);
			return nLeft;
		}

		/**
		 * Divides the offset by 2.5 and truncates toward zero; a negative offset gives a value
		 * below the starting bottom.
		 */
		public int computeBottom(float offsetY) {
			int nBottom = (int) (top + offsetY / 2.5f);
			return nBottom;
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) { // 动画未结束时返回TRUE
			int theScrollerX = scroller.getCurrX(); // 动画当前帧的X值
			int theScrollerY = scroller.getCurrY(); // 动画当前帧的Y值
			// Each frame lays the layout out from the origin to the animated width offset and
			// bottom.
			moveView.layout(0, 0, theScrollerX + moveView.getWidth(), theScrollerY);
			invalidate(); // 每次调用invalidate都会导致重绘图片，会调用onDraw方法，当然也会调用computeScroll
			// Keeps the layout params in step with the animated bottom so the next layout pass
			// measures the same height.
			if (!scroller.isFinished() && isZooming && theScrollerY > BOTTOM_MARGIN) {
				ViewGroup.LayoutParams params = moveView.getLayoutParams();
				params.height = theScrollerY;
				moveView.setLayoutParams(params);
			}
		}
	}

}
