/*
 * Lists the user's notices in a pull-to-refresh list. initData builds a token, userid and page=1
 * request to the notice-list endpoint and installs a NoticeLoadCallback, but only when the
 * "isfirstlogin" preference is false. onResume and pull-down refresh repeat initData whenever some
 * network reports connected. Pull-up loading sends the same request with the page field as the
 * page and installs a NoticeMoreCallback that also gets the layout. NotifyAdapter and
 * NotifyItemHolder turn each NotifyInfo into a row with its title, a reformatted time and an
 * unread dot.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Nofity;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.callback.NofityResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NotifyActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

	private LinearLayout backButton;
	private TextView titleText;
	private PullToRefreshLayout refreshLayout;
	PullableListView listView;
	RelativeLayout emptyView;
	private NofityResponse noticeRequest;
	NotifyAdapter adapter;
	/**
	 * Sent as the page parameter by onLoadMore; it starts at 0.
	 */
	int page;
	ArrayList<Nofity.Data.NotifyInfo> notifyList = new ArrayList<Nofity.Data.NotifyInfo>();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_notify);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);

		backButton = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		emptyView = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
		titleText.setText("通知");
		backButton.setOnClickListener(new NotifyBackListener(this));
		listView = (PullableListView) findViewById(R.id.lv_own_notif);
	}

	@Override
	protected void initData() {
		noticeRequest = new NofityResponse(YiYuanDuoBaoApplication.appContext);
		// Defaults to true, so if the flag was never stored no request is made.
		boolean isFirstLogin = PrefsUtil.getBoolean( YiYuanDuoBaoApplication.appContext, "isfirstlogin",
				true);
		if (!isFirstLogin) {
			HashMap<String, String> params = new HashMap<String, String>();
			String userToken = PrefsUtil.getString(
					YiYuanDuoBaoApplication.appContext, "loginToken", null);
			int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext,
					"userId", -1);
			params.put("token", userToken);
			params.put("userid", String.valueOf(userId));
			// The initial load always asks for the first page.
			params.put("page", "1");

			noticeRequest
					.enqueueParams("http://api.lottery.example/api/user/NoticeList", params);
			noticeRequest.setListener(new NoticeLoadCallback(this));
		}
	}

	/**
	 * Returns true as soon as any entry from getAllNetworkInfo is CONNECTED. A null
	 * ConnectivityManager, a null array or no connected entry all fall through to false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// When offline, no request is sent and only the indicator is closed.
		if (isNetworkAvailable(this)) {
			this.initData();
		}
		// Called straight after the request is queued rather than from a response callback, so the
		// pull indicator closes at once.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, String> params = new HashMap<String, String>();
		String userToken = PrefsUtil.getString(
				YiYuanDuoBaoApplication.appContext, "loginToken", null);
		int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext,
				"userId", -1);
		params.put("token", userToken);
		params.put("userid", String.valueOf(userId));
		// Concatenating with an empty string gives the decimal text, so 2 becomes "2".
		params.put("page", page + "");
		noticeRequest.enqueueParams("http://api.lottery.example/api/user/NoticeList", params);
		noticeRequest.setListener(new NoticeMoreCallback(this,
				pullToRefreshLayout));
		// As with refresh, the load-more indicator closes without waiting for NoticeMoreCallback.
		pullToRefreshLayout.loadMoreFinish(0);
	}

	/**
	 * List adapter over NotifyInfo items that makes a new NotifyItemHolder for each created view;
	 * the index argument is not used.
	 */
	class NotifyAdapter extends BaseListAdapter<Nofity.Data.NotifyInfo> {

		public NotifyAdapter(ArrayList<Nofity.Data.NotifyInfo> data) {
			super(data);
		}

		@Override
		public BaseViewHolder<Nofity.Data.NotifyInfo> createViewHolder(int index) {
			return new NotifyItemHolder();
		}

	}

	class NotifyItemHolder extends BaseViewHolder<Nofity.Data.NotifyInfo> {

		private TextView titleView;
		private TextView timeView;
		private ImageView redDot;

		@Override
		public View createView() {
			// Inflated with no parent; the three child views are kept in fields for bindData.
			View view = View.inflate(NotifyActivity.this, R.layout.item_tab4_notify,
					null);
			titleView = (TextView) view.findViewById(R.id.tv_notify_title);
			timeView = (TextView) view.findViewById(R.id.tv_notify_creatTime);
			redDot = (ImageView) view.findViewById(R.id.iv_redpoint);
			return view;
		}

		@Override
		public void bindData(Nofity.Data.NotifyInfo temp) {
			titleView.setText(temp.NoticeTitle);
			String time = temp.CreateTime;
			// A value of the form date + "T" + time is shown as date + " " + time, and any text
			// after a second "T" is dropped. Without a "T", times[1] throws
			// ArrayIndexOutOfBoundsException.
			String[] times = time.split("T");
			timeView.setText(times[0] + " " + times[1]);
			// Only IsRead 0 shows the red dot; any other value hides it.
			if (temp.IsRead == 0) {
				redDot.setVisibility(View.VISIBLE);
			} else {
				redDot.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs initData again on every resume while some network is connected, so the first page
		// is requested each time the screen comes back to the front.
		if (isNetworkAvailable(this)) {
			this.initData();
		}
		super.onResume();
	}
}
