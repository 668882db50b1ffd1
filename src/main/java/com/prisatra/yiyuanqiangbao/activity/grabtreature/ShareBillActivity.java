/*
 * Shows a pull-to-refresh list of shared order posts, fetched page by page from the server.
 * initView builds the screen, registers a login broadcast receiver and shows a loading dialog.
 * initData reads the saved login state, queues a request through a new ShareBillResponse and makes
 * this activity its listener, so onSuccess or onError close the dialog. onSuccess replaces the
 * list contents with a fresh adapter and records the page that onLoadMore asks for next. Each row
 * is a ShareItemHolder that binds one post and attaches its detail, image, like and try listeners.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.adapter.ImageGridAdapter;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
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

public class ShareBillActivity extends BaseActivity implements DataCallback<ShareBill>,
		PullToRefreshLayout.OnRefreshListener {
	private ShareBillResponse loader;
	private LinearLayout backLayout;
	private TextView titleText;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private RelativeLayout emptyView;
	private Button grabButton;

	/**
	 * Page that onLoadMore requests, set to CurrentPage + 1 after each successful non-empty
	 * response; it stays 0 until the first such response arrives.
	 */
	int nextPage;
	/**
	 * Page requested by initData; nothing here changes it, so every refresh starts again from page
	 * 1.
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
		// Kept hidden until a successful response arrives with an empty list.
		emptyView.setVisibility(View.GONE);
		grabButton = (Button) findViewById(R.id.btn_sharebill_grabTreasure);
		titleText.setText("");
		backLayout.setOnClickListener(new ShareBillFinishListener(this));
		refreshLayout.setOnRefreshListener(this);

		// Paired with unregisterReceiver in onDestroy.
		registerResultReceiver();

		// The dialog is dismissed in onError and in each branch of onSuccess that has a non-null
		// result; a null result leaves it showing.
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("");
		loadingDialog.show();
	}

	@Override
	protected void initData() {
		// Login state is read again on every call, so a refresh after logging in or out sends the
		// current token and user id.
		boolean isFirstLogin = PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
				"isfirstlogin", true);// 未保存时默认为首次登录
		String loginToken = PrefsUtil.get(YiYuanDuoBaoApplication.appContext,
				"loginToken", null);
		int userId = PrefsUtil.get(YiYuanDuoBaoApplication.appContext, "userId",
				-1);
		// A new loader is built on each call, which also replaces any listener that onLoadMore set
		// on the previous one.
		loader = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
		// A missing "isfirstlogin" key counts as true, so only the page is sent. Otherwise the
		// token and user id are appended; a missing key becomes "null" or -1 in the query text.
		if (isFirstLogin) {
			loader.enqueueJson("http://new.api.shop.example/api/order/OrderShareList?page=" + page, (List) null);
		} else {
			loader.enqueueJson("https://new.api.shop.example/api/order/OrderShareList?page=" + page + "&token="
					+ loginToken + "&userid=" + userId, (List) null);
		}
		// Responses to this request come back to onSuccess and onError below.
		loader.setListener(this);
		grabButton.setOnClickListener(new ShareBillGoHomeListener(this));
	}

	private LoadingDialog loadingDialog;

	@Override
	public void onSuccess(ShareBill shareBill) {
		if (shareBill != null) {
			// A response only counts as a success when Code is 1 and Result is true; any other
			// response shows the server's Message instead.
			if (shareBill.Code == 1 && shareBill.Result) {
				// The list is cleared before the size check, so an empty page also leaves the
				// shared list empty.
				shareBills.clear();
				if (shareBill.Data.List.size() != 0) {
					emptyView.setVisibility(View.GONE);
					loadingDialog.dismiss();
					shareBills.addAll(shareBill.Data.List);
					// Each success builds a new adapter over the same shareBills list and puts it
					// on the list view.
					adapter = new ShareBillAdapter(shareBills);
					listView.setAdapter(adapter);
					// For example, CurrentPage 1 makes the next load-more request page 2.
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

	ShareBillAdapter adapter;
	/**
	 * The single backing list handed to every adapter built in onSuccess.
	 */
	ArrayList<ShareBill.Data.ShareBillList> shareBills = new ArrayList<>();

	/**
	 * BaseListAdapter asks createViewHolder for one holder per position; this adapter only
	 * supplies ShareItemHolder.
	 */
	class ShareBillAdapter extends BaseListAdapter<ShareBill.Data.ShareBillList> {

		public ShareBillAdapter(ArrayList<ShareBill.Data.ShareBillList> list) {
			super(list);
		}

		@Override
		public BaseViewHolder<ShareBill.Data.ShareBillList> createViewHolder(
				int position) {
			return new ShareItemHolder(position);
		}

	}

	class ShareItemHolder extends BaseViewHolder<ShareBill.Data.ShareBillList> {

		private int position;
		private ImageView headImage;
		private TextView userNameView, presentGoldView;

		private LinearLayout shareLayout;
		private TextView createTimeView, contentView, goodsNameView;
		private PowerGridView imageGrid;
		private TextView tryButton;
		LinearLayout likeLayout;
		TextView likeCountView, luckView;
		ImageView likeIcon;
		/**
		 * Per-row view references and a copy of the row's like state, kept so the listeners
		 * created in bindData can work on this holder.
		 */
		int spareIndex;
		/**
		 * Outer activity reference that listeners reach through the holder.
		 */
		final ShareBillActivity activity = ShareBillActivity.this;
		int hasLike = 0;
		int likeCount = 0;

		public ShareItemHolder(int position) {
			this.position = position;
		}

		@Override
		public View createView() {
			// Inflated with the application context and no parent; the caller attaches the
			// returned view.
			View convertView = View.inflate(YiYuanDuoBaoApplication.appContext,
					R.layout.item_tab1_sharebill, null);
			shareLayout = (LinearLayout) convertView
					.findViewById(R.id.rl_sharelist);
			createTimeView = (TextView) convertView
					.findViewById(R.id.tv_creatTime);// 创建时间
			headImage = (ImageView) convertView.findViewById(R.id.iv_headImg);// 头像
			userNameView = (TextView) convertView.findViewById(R.id.tv_userName);// 昵称
			contentView = (TextView) convertView.findViewById(R.id.tv_content);// 内容
			imageGrid = (PowerGridView) convertView
					.findViewById(R.id.gridView_img);// 图片
			goodsNameView = (TextView) convertView.findViewById(R.id.tv_goodsname);// 商品名称
			likeLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_support);
			likeCountView = (TextView) convertView
					.findViewById(R.id.tv_support_num);
			likeIcon = (ImageView) convertView.findViewById(R.id.iv_supprot);
			luckView = (TextView) convertView
					.findViewById(R.id.tv_support_xingyun);
			tryButton = (TextView) convertView.findViewById(R.id.btn_sharebill_try);
			presentGoldView = (TextView) convertView.findViewById(R.id.tv_presentGold);
			return convertView;
		}

		@Override
		public void bindData(ShareBill.Data.ShareBillList shareBillList) {
			// The like flag and count are copied into the holder so the like listener can read and
			// change them for this row.
			hasLike = shareBillList.HasLike;
			likeCount = shareBillList.LikeCount;
			shareLayout.setOnClickListener(new ShareBillDetailClickListener(this, shareBillList));
			ImageLoader.displayImage(shareBillList.HeadImage, headImage, null);
			userNameView.setText(shareBillList.UserName);
			String[] times = shareBillList.CreateTime.split("");
			createTimeView.setText(times[0] + " " + times[1]);
			contentView.setText(shareBillList.Content);
			// Shows the post's Number directly followed by GoodsName.
			goodsNameView.setText("" + shareBillList.Number + "" + shareBillList.GoodsName);
			String Images = shareBillList.ShareImage;
			// ShareImage holds image URLs separated by ';'. For example "a.jpg;b.jpg" gives two
			// grid cells, and the same array goes to the item listener so a tapped index matches
			// its URL.
			final String[] urls = Images.split(";");
			if (urls != null && urls.length > 0) {
				imageGrid.setAdapter(new ImageGridAdapter(urls, ShareBillActivity.this));
				imageGrid.setOnItemClickListener(new ShareBillItemClickListener(
						this, urls));
			} else {
				imageGrid.setVisibility(View.GONE);
			}
			// PresentGold 0 hides the gold label; any other value shows it with the amount.
			if (shareBillList.PresentGold == 0){
				presentGoldView.setVisibility(View.GONE);
			}else {
				presentGoldView.setVisibility(View.VISIBLE);
				presentGoldView.setText(""+shareBillList.PresentGold+"");
			}
			// HasLike 0 draws the row gray and allows a like; 1 draws it red and only shows a
			// toast on tap. Any other value leaves the inflated look and sets no like listener.
			if (shareBillList.getHasLike() == 0) {
				likeCountView.setTextColor(getResources().getColor(R.color.gray));
				likeCountView.setText(""+shareBillList.LikeCount);
				luckView.setTextColor(getResources().getColor(R.color.gray));
				likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.no_support));
				likeLayout.setOnClickListener(new LikeClickListener(this, shareBillList));
			} else if (shareBillList.getHasLike() == 1) {
                likeCountView.setTextColor(getResources().getColor(R.color.commonRed));
				luckView.setTextColor(getResources().getColor(R.color.commonRed));
                likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.hassupport));
                likeCountView.setText(""+shareBillList.getLikeCount());
				likeLayout.setOnClickListener(new AlreadyLikedToastClickListener(this));
			}
			// The try button gets the whole post so its listener can open the matching order.
			tryButton.setOnClickListener(new OrderDetailClickListener(this,shareBillList));
		}

		/**
		 * Starts ImagePagerActivity with the URL array under "image_urls" and the starting index
		 * under "image_index".
		 */
		final void openImagePager(int position, String[] urls) {
			Intent intent = new Intent(ShareBillActivity.this, ImagePagerActivity.class);
			intent.putExtra("image_urls", urls);
			intent.putExtra("image_index", position);
			startActivity(intent);
		}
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
		loader.setListener(new ShareBillCallback(this, pullToRefreshLayout));
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports resume and pause to the analytics agent so it can time the visit to this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Built with this activity when the field is set up, and registered in registerResultReceiver.
	 */
	private BroadcastReceiver loginReceiver = new LoginReceiver(this);

	@Override
	public void registerResultReceiver() {
		// Listens only for LoginActivity.loginAction.
		IntentFilter filter = new IntentFilter();
		filter.addAction(LoginActivity.loginAction);
		registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in initView before the activity is torn down.
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
}
