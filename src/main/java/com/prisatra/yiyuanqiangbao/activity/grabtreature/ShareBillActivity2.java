/*
 * Shows a pull-to-refresh list of shared order posts, loaded page by page from the server.
 * initView builds the screen, registers a login receiver and shows a loading dialog. initData
 * reads the saved login state, queues the first page through a new ShareBillResponse and listens
 * for the answer. onSuccess refills the shared list, sets a fresh ShareBillListAdapter and stores
 * the next page for onLoadMore. The adapter reuses row views through a ShareBillViewHolder kept in
 * each view's tag, and binds one post per row along with its click listeners.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.ImageGridAdapter;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShareBillActivity2 extends BaseActivity implements DataCallback<ShareBill>,
		PullToRefreshLayout.OnRefreshListener {
	private ShareBillResponse loader;
	private LinearLayout backLayout;
	private TextView titleText;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private RelativeLayout emptyView;
	private Button grabButton;

	/**
	 * Next page for onLoadMore: CurrentPage + 1 from the last non-empty successful response, and 0
	 * before one arrives.
	 */
	int nextPage;
	/**
	 * Page that initData always requests; it is never advanced, so refresh returns to page 1.
	 */
	private int page = 1;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab1_sharebill);

		titleText = (TextView) findViewById(R.id.tv_title_name);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.prl_sharebill_layout);
		listView = (PullableListView) findViewById(R.id.prl_sharebill);
		emptyView = (RelativeLayout) findViewById(R.id.rl_sharebill_nothing);
		// Shown only when a successful response carries an empty list.
		emptyView.setVisibility(View.GONE);
		grabButton = (Button) findViewById(R.id.btn_sharebill_grabTreasure);
		titleText.setText("");
		backLayout.setOnClickListener(new ShareBill2FinishListener(this));
		refreshLayout.setOnRefreshListener(this);

		// Registered once here and unregistered in onDestroy.
		registerResultReceiver();

		// Closed by onError and by the non-null branches of onSuccess; a null result leaves it on
		// screen.
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("");
		loadingDialog.show();
	}

	@Override
	protected void initData() {
		// Preferences are read on every call, so the request follows the current login. A missing
		// "isfirstlogin" means the user counts as first-time.
		boolean isFirstLogin = PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
				"isfirstlogin", true);// 未保存时默认为首次登录
		String loginToken = PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
				"loginToken", null);
		int userId = PrefsUtil.get(YiYuanDuoBaoApplication.appContext, "userId",
				-1);
		// A fresh loader on each call; this also drops any ShareBill2Callback that onLoadMore set
		// on the old one.
		loader = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
		// First-time users send only the page. Others also send the token and user id, which
		// appear as "null" and -1 in the query if never saved.
		if (isFirstLogin) {
			loader.enqueueJson("http://new.api.shop.example/api/order/OrderShareList?page=" + page, (List) null);
		} else {
			loader.enqueueJson("https://new.api.shop.example/api/order/OrderShareList?page=" + page + "&token="
					+ loginToken + "&userid=" + userId, (List) null);
		}
		// Answers to this request reach onSuccess and onError.
		loader.setListener(this);
		grabButton.setOnClickListener(new ShareBill2GoHomeListener(this));
	}

	private LoadingDialog loadingDialog;

	@Override
	public void onSuccess(ShareBill shareBill) {
		if (shareBill != null) {
			// Success needs Code == 1 and Result true; anything else toasts the server Message.
			if (shareBill.Code == 1 && shareBill.Result) {
				// Cleared before the size check, so an empty page empties the shared list too.
				shareBills.clear();
				if (shareBill.Data.List.size() != 0) {
					emptyView.setVisibility(View.GONE);
					loadingDialog.dismiss();
					shareBills.addAll(shareBill.Data.List);
					// A new adapter over the same shareBills list is set each time data arrives.
					adapter = new ShareBillListAdapter(shareBills);
					listView.setAdapter(adapter);
					// For example, CurrentPage 3 makes onLoadMore ask for page 4.
					nextPage = shareBill.Data.CurrentPage + 1;
				} else {
					loadingDialog.dismiss();
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.show(getApplicationContext(), shareBill.Message);
				loadingDialog.dismiss();
			}
		}

	}

	ShareBillListAdapter adapter;
	/**
	 * Backing list shared by every adapter this activity creates.
	 */
	ArrayList<ShareBill.Data.ShareBillList> shareBills = new ArrayList<>();

	class ShareBillListAdapter extends BaseAdapter {
		private ArrayList<ShareBill.Data.ShareBillList> shareBills;
		/**
		 * selectedPosition is not set anywhere here. hasLike and likeCount are overwritten by each
		 * getView call, so they hold the values of the row bound most recently.
		 */
		int selectedPosition;
		int hasLike = 0;
		int likeCount = 0;
		final ShareBillActivity2 activity = ShareBillActivity2.this;


		/**
		 * Keeps the given list itself, not a copy, so later changes to shareBills show through
		 * getCount and getBill.
		 */
		public ShareBillListAdapter(ArrayList<ShareBill.Data.ShareBillList> list) {
			super();
			shareBills = list;
		}

		@Override
		public int getCount() {
			return shareBills.size();
		}

		public ShareBill.Data.ShareBillList getBill(int position) {
			return shareBills.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getBill(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as its id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			ShareBillViewHolder shareBillViewHolder = null;
			// A new row is inflated and its child views are looked up once, then the holder is
			// stored in the view's tag. A recycled row gets its holder back from that tag.
			if (convertView == null){
				shareBillViewHolder = new ShareBillViewHolder();
				convertView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_sharebill, null);
				shareBillViewHolder.shareLayout = (LinearLayout)
						convertView.findViewById(R.id.rl_sharelist);
				shareBillViewHolder.createTimeView = (TextView)
						convertView.findViewById(R.id.tv_creatTime);// 创建时间
				shareBillViewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_headImg);// 头像
				shareBillViewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_userName);// 昵称
				shareBillViewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);// 内容
				shareBillViewHolder.imageGrid = (PowerGridView)
						convertView.findViewById(R.id.gridView_img);// 图片
				shareBillViewHolder.goodsNameView = (TextView) convertView.findViewById(R.id.tv_goodsname);// 商品名称
				shareBillViewHolder.likeLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_support);
				shareBillViewHolder.likeCountView = (TextView)
						convertView.findViewById(R.id.tv_support_num);
				shareBillViewHolder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_supprot);
				shareBillViewHolder.luckView = (TextView) convertView
						.findViewById(R.id.tv_support_xingyun);
				shareBillViewHolder.tryButton = (TextView)
						convertView.findViewById(R.id.btn_sharebill_try);
				shareBillViewHolder.presentGoldView = (TextView)
						convertView.findViewById(R.id.tv_presentGold);
				convertView.setTag(shareBillViewHolder);
			} else {
				shareBillViewHolder = (ShareBillViewHolder) convertView.getTag();
			}
			ShareBill.Data.ShareBillList shareBillList = getBill(position);
			// The row's like flag and count are copied into the adapter fields before the
			// listeners are built.
			hasLike = shareBillList.HasLike;
			likeCount = shareBillList.LikeCount;
			// Listeners are set again on every bind, because a recycled view still carries the
			// listeners of the post it showed before.
			shareBillViewHolder.shareLayout.setOnClickListener(
					new ShareBillItemClickListener2(this, shareBillList));
			ImageLoader.displayImage(shareBillList.HeadImage, shareBillViewHolder.headImage, null);
			shareBillViewHolder.userNameView.setText(shareBillList.UserName);
			String[] times = shareBillList.CreateTime.split("");
			shareBillViewHolder.createTimeView.setText(times[0] + " " + times[1]);
			shareBillViewHolder.contentView.setText(shareBillList.Content);
			// Number is followed directly by the goods name.
			shareBillViewHolder.goodsNameView.setText("" + shareBillList.Number + "" + shareBillList.GoodsName);
			String Images = shareBillList.ShareImage;
			// Image URLs are separated by ';'. For example "x.png;y.png" fills two cells, and the
			// same array lets a tapped index find its URL.
			final String[] urls = Images.split(";");
			if (urls != null && urls.length > 0) {
				shareBillViewHolder.imageGrid.setAdapter(new ImageGridAdapter(urls, ShareBillActivity2.this));
				shareBillViewHolder.imageGrid.setOnItemClickListener(
						new ShareBillOptionClickListener(this, urls));
			} else {
				shareBillViewHolder.imageGrid.setVisibility(View.GONE);
			}
			// Both visibility states are set, so a recycled row that showed gold hides it again
			// for a post with PresentGold 0.
			if (shareBillList.PresentGold == 0){
				shareBillViewHolder.presentGoldView.setVisibility(View.GONE);
			}else {
				shareBillViewHolder.presentGoldView.setVisibility(View.VISIBLE);
				shareBillViewHolder.presentGoldView.setText(""+shareBillList.PresentGold+"");
			}
			// HasLike 0 draws gray and attaches a like listener that also gets the holder, so it
			// can restyle this row. 1 draws red with a toast-only listener. Any other value keeps
			// whatever the recycled view already showed.
			if (shareBillList.getHasLike() == 0) {
				shareBillViewHolder.likeCountView.setTextColor(getResources().getColor(R.color.gray));
				shareBillViewHolder.likeCountView.setText(""+shareBillList.LikeCount);
				shareBillViewHolder.luckView.setTextColor(getResources().getColor(R.color.gray));
				shareBillViewHolder.likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.no_support));
				shareBillViewHolder.likeLayout.setOnClickListener(
						new ShareBillLikeClickListener(this, shareBillList, shareBillViewHolder));
			} else if (shareBillList.getHasLike() == 1) {
				shareBillViewHolder.likeCountView.setTextColor(getResources().getColor(R.color.commonRed));
				shareBillViewHolder.luckView.setTextColor(getResources().getColor(R.color.commonRed));
				shareBillViewHolder.likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.hassupport));
				shareBillViewHolder.likeCountView.setText(""+shareBillList.getLikeCount());
				shareBillViewHolder.likeLayout.setOnClickListener(
						new ShareBillAlreadyLikedToastListener(this));
			}
			// The try button gets the post so its listener can open the matching order details.
			shareBillViewHolder.tryButton.setOnClickListener(
					new OpenTreatureDetailClickListener(this,shareBillList));
			// Returns the filled view, whether it is new or recycled.
			return convertView;
		}

		/**
		 * Starts ImagePagerActivity with the URLs in "image_urls" and the index to show first in
		 * "image_index".
		 */
		final void openImagePager(int position, String[] urls) {
			Intent intent = new Intent(ShareBillActivity2.this, ImagePagerActivity.class);
			intent.putExtra("image_urls", urls);
			intent.putExtra("image_index", position);
			startActivity(intent);
		}
	}

	// 列表项控件缓存
	class ShareBillViewHolder {
		LinearLayout shareLayout;
		TextView createTimeView, userNameView, contentView,
				goodsNameView, likeCountView, luckView, presentGoldView;
		ImageView headImage, likeIcon;
		PowerGridView imageGrid;
		TextView tryButton;
		LinearLayout likeLayout;
	}


	@Override
	public void onError(String message) {
		ToastUtil.show(getApplicationContext(), message);
		loadingDialog.dismiss();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {// 刷新
		initData();
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {// 加载更多
		boolean isFirstLogin = PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
				"isfirstlogin", true);// 未保存时默认为首次登录
		String loginToken = PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
				"loginToken", null);
		int userId = PrefsUtil.get(YiYuanDuoBaoApplication.appContext, "userId",
				-1);
		if (isFirstLogin) {
			loader.enqueueJson("http://new.api.shop.example/api/order/OrderShareList?page=" + nextPage, (List) null);
		} else {
			loader.enqueueJson("https://new.api.shop.example/api/order/OrderShareList?page=" + nextPage
					+ "&token=" + loginToken + "&userid=" + userId, (List) null);
		}
		loader.setListener(new ShareBill2Callback(this, pullToRefreshLayout));
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session hooks paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Created together with the activity and registered in registerResultReceiver.
	 */
	private BroadcastReceiver loginReceiver = new ShareBill2LoginReceiver(this);

	@Override
	public void registerResultReceiver() {
		// Filters only for LoginActivity.loginAction.
		IntentFilter filter = new IntentFilter();
		filter.addAction(LoginActivity.loginAction);
		registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver before super.onDestroy.
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
}
