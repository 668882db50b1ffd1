/*
 * Shows another user's profile header and three tabs of that user's records: participation, prizes
 * and shared posts. Each tab's data is fetched page by page through a request object; listener
 * classes receive the responses. Shared state ties the parts together. onClick sets currentTab and
 * currentUrl, and onRefresh reads them back to reload page 1. onLoadMore requests nextPage, and
 * the userId read in initData goes into every request. Each tab has an adapter and holder pair
 * that inflates and fills its row layout. initData reads views assigned in initView, so initView
 * has to run first.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.adapter.ImageGridAdapter;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord.Data.Record;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.bean.ShareBill.Data.ShareBillList;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.CircleImageView;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.PowerListView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人中心(TA的个人中心)
 */
public class UserCenterActivity extends BaseActivity implements OnClickListener, PullToRefreshLayout.OnRefreshListener {
	
	/**
	 * Tab codes, also passed to getRecordUrl as record types and stored in currentTab. They work
	 * as switch case labels only because they are final ints set from constants. Dropping final
	 * would break every switch below.
	 */
	public final int GRAB_TAB = 1;
	public final int PRIZE_TAB = 2;
	public final int SHARE_TAB = 3;
	private LinearLayout backLayout;
	private TextView titleText;
	private PullToRefreshLayout refreshLayout;
	PowerListView contentList;
	private PullableScrollView scrollView;
	private TextView userIdText;
	private TextView userNameText;
	private CircleImageView headImage;
	private TextView grabRecordTab;
	private TextView prizeRecordTab;
	private TextView shareRecordTab;
	private TextView hideGrabRecordTab;
	private TextView hidePrizeRecordTab;
	private TextView hideShareRecordTab;
	RelativeLayout emptyLayout;
	private TextView grabLine;
	private TextView prizeLine;
	private TextView shareLine;
	private LoadingDialog loadingDialog;
	ShareBillAdapter shareBillAdapter;
	PrizeRecordAdapter prizeAdapter;
	GrabRecordAdapter grabAdapter;
	private GreatureRecordResponse grabRequest;
	private GreatureRecordResponse prizeRequest;
	private ShareBillResponse shareRequest; 
	/**
	 * Read from the intent in initData, defaulting to -1 when no extra is present, and sent as the
	 * "userid" parameter in every request.
	 */
	int userId;
	/**
	 * Page sent by onLoadMore. It starts at 2 because every tab's first load, refresh or tab
	 * switch requests page 1.
	 */
	public int nextPage = 2;
	/**
	 * Endpoint of the selected tab, set together with currentTab so onRefresh reloads the same
	 * address.
	 */
	private String currentUrl;
	/**
	 * Starts on the participation tab, matching the first load that initData queues.
	 */
	public int currentTab = GRAB_TAB;
	/**
	 * Row data for the tabs; each adapter class below takes an ArrayList of one of these element
	 * types as its backing list.
	 */
	ArrayList<Record> grabRecords = new ArrayList<GreatureRecord.Data.Record>();
	ArrayList<Record> prizeRecords = new ArrayList<GreatureRecord.Data.Record>();
	ArrayList<ShareBillList> shareBills = new ArrayList<ShareBill.Data.ShareBillList>();
	ArrayList<GreatureRecord.Data.Record> pendingRecords = new ArrayList<GreatureRecord.Data.Record>();
	ArrayList<ShareBill.Data.ShareBillList> shareBillItems = new ArrayList<ShareBill.Data.ShareBillList>();
	
	@Override
	protected void initView() {
		// The layout must be set before the findViewById calls below, which look views up in it.
		setContentView(R.layout.activity_usercenter);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText("TA的个人中心");
		backLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		scrollView = (PullableScrollView) findViewById(R.id.usercenter_pullableScrollView);
		userIdText = (TextView) findViewById(R.id.tv_center_userid);
		userNameText = (TextView) findViewById(R.id.tv_center_userName);
		headImage = (CircleImageView) findViewById(R.id.iv_center_headImg);
		contentList = (PowerListView) findViewById(R.id.lv_contentList);
		grabRecordTab = (TextView) findViewById(R.id.tv_center_grabRecord);
		prizeRecordTab = (TextView) findViewById(R.id.tv_center_prizeRecord);
		shareRecordTab = (TextView) findViewById(R.id.tv_center_shareRecord);
		hideGrabRecordTab = (TextView) findViewById(R.id.tv_center_hideGrabRecord);
		hidePrizeRecordTab = (TextView) findViewById(R.id.tv_center_hidePrizeRecord);
		hideShareRecordTab = (TextView) findViewById(R.id.tv_center_hideShareRecord);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
		grabLine = (TextView) findViewById(R.id.tv_center_line1);
		prizeLine = (TextView) findViewById(R.id.tv_center_line2);
		shareLine = (TextView) findViewById(R.id.tv_center_line3);
		// The visible tab row and its hidden twin share this activity as click handler, and
		// onClick handles each pair with a single branch.
		grabRecordTab.setOnClickListener(this);
		prizeRecordTab.setOnClickListener(this);
		shareRecordTab.setOnClickListener(this);
		hideGrabRecordTab.setOnClickListener(this);
		hidePrizeRecordTab.setOnClickListener(this);
		hideShareRecordTab.setOnClickListener(this);
		// Pull-down calls onRefresh and pull-up calls onLoadMore.
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected void initData() {
		// Shown before the first request. loadGrabRecords dismisses it right after queuing the
		// request, not when the response arrives.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
		Intent intent = getIntent();
		String imgUrl = intent.getStringExtra("headImg");
		String userName = intent.getStringExtra("userName");
		// -1 when the caller supplied no userId extra; that value still reaches the ID label and
		// the request parameters.
		userId = intent.getIntExtra("userId", -1);
		LogUtil.log("test--","userId=="+userId);
		ImageLoader.displayImage(imgUrl, headImage, null);
		// For example, userId 42 is shown as "ID:42".
		userIdText.setText("ID:"+String.valueOf(userId));
		userNameText.setText(userName);
		// Opens on the participation tab at page 1. currentUrl is set to the same endpoint so a
		// later pull-to-refresh reloads it.
		loadGrabRecords(1, getRecordUrl(GRAB_TAB));
		currentUrl = getRecordUrl(GRAB_TAB);
		// Returns the scroll view to the top after the header is filled.
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void onClick(View v) {
		// Every branch does the same things for its tab. It queues page 1, stores url and tab for
		// onRefresh, colors the chosen tab red in both rows and the others black, and shows only
		// the chosen underline. A new tab needs a case here and updates to all three existing
		// branches, since each sets every tab's color and line.
		switch (v.getId()) {
		case R.id.tv_center_grabRecord:
		case R.id.tv_center_hideGrabRecord:
			loadGrabRecords(1, getRecordUrl(GRAB_TAB));
			currentUrl = getRecordUrl(GRAB_TAB);
			currentTab = GRAB_TAB;
			grabRecordTab.setTextColor(getResources().getColor(R.color.commonRed));
			prizeRecordTab.setTextColor(getResources().getColor(R.color.black));
			shareRecordTab.setTextColor(getResources().getColor(R.color.black));
			hideGrabRecordTab.setTextColor(getResources().getColor(R.color.commonRed));
			hidePrizeRecordTab.setTextColor(getResources().getColor(R.color.black));
			hideShareRecordTab.setTextColor(getResources().getColor(R.color.black));
			grabLine.setVisibility(View.VISIBLE);
			prizeLine.setVisibility(View.GONE);
			shareLine.setVisibility(View.GONE);
			break;
		case R.id.tv_center_prizeRecord:
		case R.id.tv_center_hidePrizeRecord:
			loadPrizeRecords(1, getRecordUrl(PRIZE_TAB));
			currentUrl = getRecordUrl(PRIZE_TAB);
			currentTab = PRIZE_TAB;
			prizeRecordTab.setTextColor(getResources().getColor(R.color.commonRed));
			grabRecordTab.setTextColor(getResources().getColor(R.color.black));
			shareRecordTab.setTextColor(getResources().getColor(R.color.black));
			hidePrizeRecordTab.setTextColor(getResources().getColor(R.color.commonRed));
			hideGrabRecordTab.setTextColor(getResources().getColor(R.color.black));
			hideShareRecordTab.setTextColor(getResources().getColor(R.color.black));
			prizeLine.setVisibility(View.VISIBLE);
			grabLine.setVisibility(View.GONE);
			shareLine.setVisibility(View.GONE);
			break;
		case R.id.tv_center_shareRecord:
		case R.id.tv_center_hideShareRecord:
			loadShareBills(1, getRecordUrl(SHARE_TAB));
			currentUrl = getRecordUrl(SHARE_TAB);
			currentTab = SHARE_TAB;
			shareRecordTab.setTextColor(getResources().getColor(R.color.commonRed));
			prizeRecordTab.setTextColor(getResources().getColor(R.color.black));
			grabRecordTab.setTextColor(getResources().getColor(R.color.black));
			hideShareRecordTab.setTextColor(getResources().getColor(R.color.commonRed));
			hidePrizeRecordTab.setTextColor(getResources().getColor(R.color.black));
			hideGrabRecordTab.setTextColor(getResources().getColor(R.color.black));
			shareLine.setVisibility(View.VISIBLE);
			prizeLine.setVisibility(View.GONE);
			grabLine.setVisibility(View.GONE);
			break;
			
		default:
			break;
		}
	}

	/**
	 * 根据类型获取对应的记录的url
	 * @param type (类型 : 1.qbao 2.中奖 3.晒单)
	 * @return 记录接口地址,类型未知时为空串
	 */
	private String getRecordUrl(int type) {
		// An unknown type returns an empty string; in this class the method is only called with
		// the three tab constants.
		String url = "";
		switch (type) {
		case GRAB_TAB:
			url = "http://api.treasure-shop.example/api/user/GetHimQbaoRecords";
			break;
		case PRIZE_TAB:
			url = "http://api.treasure-shop.example/api/user/GetHimWinnRecords";
			break;
		case SHARE_TAB:
			url = "http://api.treasure-shop.example/api/user/GetUserShareRecords";
			break;
		default:
			break;
		}
		return url;
	}
	
	/**
	 * 加载qbao记录
	 * @param pageIndex 页码
	 * @param url 接口地址
	 */
	private void loadGrabRecords(int pageIndex,String url) {
		// Both values are sent as strings; pageIndex 1 asks for the first page.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(userId));
		params.put("page", String.valueOf(pageIndex));
		// A fresh request object replaces grabRequest on every call, so any earlier request's
		// listener is no longer reachable through this field.
		grabRequest = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
		grabRequest.enqueueParams(url, params);
		grabRequest.setListener(new GrabRecordsListener(this));
		loadingDialog.dismiss();
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		LogUtil.log("test-url", currentUrl);
		 // Reloads page 1 of whichever tab is selected, using the url stored when that tab was
		 // chosen.
		 switch (currentTab) {
		case GRAB_TAB:
			loadGrabRecords(1, currentUrl);
			break;
		case PRIZE_TAB:
			loadPrizeRecords(1, currentUrl);
			break;
		case SHARE_TAB:
			loadShareBills(1, currentUrl);
			break;
		}
		// Called straight after queuing, so the refresh indicator is closed before any response
		// comes back.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		
		// Requests page nextPage, for example page 2 on the first pull-up.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(userId));
		params.put("page", String.valueOf(nextPage));
		// Only grabRequest is recreated here. The prize and share branches reuse the objects made
		// by the last loadPrizeRecords or loadShareBills call, so those tabs need a prior load.
		grabRequest = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
		 switch (currentTab) {
		case GRAB_TAB:
			grabRequest.enqueueParams(getRecordUrl(GRAB_TAB), params);
			grabRequest.setListener(new MoreGrabRecordsListener(this, pullToRefreshLayout));
			break;
		case PRIZE_TAB:
			prizeRequest.enqueueParams(getRecordUrl(PRIZE_TAB), params);
			prizeRequest.setListener(new MorePrizeRecordsListener(this, pullToRefreshLayout));
			break;
		case SHARE_TAB:
			shareRequest.enqueueParams(getRecordUrl(SHARE_TAB), params);
			shareRequest.setListener(new MoreShareBillsListener(this, pullToRefreshLayout));
			break;
		}
		// Runs after the switch for every tab and sets a MoreGrabRecordsListener on grabRequest.
		grabRequest.setListener(new MoreGrabRecordsListener(this, pullToRefreshLayout));
	}
	
	/**
	 * Binds participation records to GrabRecordHolder rows. createViewHolder ignores position, so
	 * every row uses the same holder type.
	 */
	class GrabRecordAdapter extends BaseListAdapter<Record> {
		
		public GrabRecordAdapter(ArrayList<Record> records) {
			super(records);
		}

		@Override
		public BaseViewHolder<Record> createViewHolder(int position) {
			return new GrabRecordHolder();
		}
		
	}
	
	/**
	 * 抢购记录
	 *
	 */
	class GrabRecordHolder extends BaseViewHolder<Record> {
		
		/**
		 * Found once in createView and reused by each bindData call on the same row.
		 */
		private ImageView image ;
		private TextView goodsName ;
		private TextView sumCount ;
		private TextView detailText ;
		private TextView resultUserName ;
		private TextView resultUserSumCount;
		private TextView resultSnatchId ;
		private TextView resultTime ;
		private TextView price ;
		private TextView remainPrice ;
		private ProgressBar progressBar ;
		private LinearLayout ingLayout;
		private LinearLayout otherLayout;
		private TextView plusButton ;
		
		@Override
		public View createView() {
			// Inflated with the application context, with no parent view.
			View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record2, null);
			ingLayout = (LinearLayout) view.findViewById(R.id.ll_ingRecord);
			otherLayout = (LinearLayout) view.findViewById(R.id.ll_otherRecord);
			image = (ImageView) view.findViewById(R.id.iv_record_listImg);
			goodsName = (TextView) view.findViewById(R.id.tv_record_goodsname);
			detailText = (TextView) view.findViewById(R.id.tv_record_detail);
			resultTime = (TextView) view.findViewById(R.id.tv_record_resultTime);
			resultUserName = (TextView) view.findViewById(R.id.tv_record_resultUserName);
			resultSnatchId = (TextView) view.findViewById(R.id.tv_record_resultUserSnatchId);
			resultUserSumCount = (TextView) view.findViewById(R.id.tv_record_resultUserSumCount);
			sumCount = (TextView) view.findViewById(R.id.tv_record_sumCount);
			price = (TextView) view.findViewById(R.id.tv_record_price);
			remainPrice = (TextView) view.findViewById(R.id.tv_record_remianPrice);
			progressBar = (ProgressBar) view.findViewById(R.id.pb_record_rate);
			plusButton = (TextView) view.findViewById(R.id.btn_record_plus);
			return view;
		}

		@Override
		public void bindData(final Record item) {
			
			// OrderResult selects which block is visible. 3 shows the winner's name, count, number
			// and time. 2 shows the same block filled with "--". 1 shows the progress block with
			// price and remainder. Any other value changes neither block's visibility.
			ImageLoader.displayImage(item.ListImage, image, ImageOptions.defaultOptions);
			sumCount.setText(String.valueOf(item.SumCount));
			// For example, Number 5 and GoodsName "Phone" give "第(5)期Phone".
			goodsName.setText("第("+item.Number+")期"+item.GoodsName);
			if(item.OrderResult == 3){
				otherLayout.setVisibility(View.VISIBLE);
				ingLayout.setVisibility(View.GONE);
				resultUserSumCount.setText(String.valueOf(item.ResultUserSumCount));
				resultSnatchId.setText(String.valueOf(item.ResultSnatchId));
				resultTime.setText(item.ResultTime);
				resultUserName.setText(item.ResultUserName);
			} else if(item.OrderResult == 2){
				otherLayout.setVisibility(View.VISIBLE);
				ingLayout.setVisibility(View.GONE);
				resultUserSumCount.setText("--");
				resultSnatchId.setText("--");
				resultTime.setText("--");
				resultUserName.setText("--");
			} else if(item.OrderResult == 1){
				otherLayout.setVisibility(View.GONE);
				ingLayout.setVisibility(View.VISIBLE);
				progressBar.setProgress(item.Rate);
				price.setText(String.valueOf(item.Price));
				// Remaining amount is Price minus Completed, for example 100 - 37 = 63.
				remainPrice.setText(String.valueOf(item.Price - item.Completed));
				// The listener is replaced on each bind, so the button acts on the item currently
				// shown in this row.
				plusButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						openTenActivity(item.GoodsId,item.SumCount,item.Number,item.IsTen);
					}
				});
			}
					
			// Set for every OrderResult. It opens the detail screen with flag "record", the order
			// id, and GRAB_TAB as the tab extra.
			detailText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UserCenterActivity.this, TreatureDetailActivity.class);
					intent.putExtra("flag", "record");
					intent.putExtra("orderId", item.OrderId);
					intent.putExtra("currentTab", GRAB_TAB);
					startActivity(intent);
				}
			});
		}
		
	}
	
	/**
	 * isfirstlogin 为 false 时打开十人团
	 * @param goodsId
	 * @param sumCount
	 * @param number
	 * @param type
	 */
	public void openTenActivity(final int goodsId,final int sumCount,final int number,final int type) {
		// Reads the "isfirstlogin" preference, which defaults to true when missing. Nothing is
		// added to the cart until that preference has been stored as false. The last argument, 1,
		// is passed through unchanged.
		boolean isFirstLogin = PrefsUtil.getBoolean(
				YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
		if(!isFirstLogin){
			TenActivity.addToCart(UserCenterActivity.this, goodsId, sumCount, number, type,1);
		};
	}

	/**
	 * 加载晒单记录
	 * @param pageIndex 页码
	 * @param url 接口地址
	 */
	private void loadShareBills(int pageIndex,String url) {
		// Same parameter shape as the participation load. The new object replaces shareRequest,
		// which onLoadMore's share branch then reuses.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(userId));
		params.put("page", String.valueOf(pageIndex));
		shareRequest = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
		shareRequest.enqueueParams(url, params);
		shareRequest.setListener(new ShareBillsListener(this));
	}
	
	/**
	 * Binds shared posts to ShareBillHolder rows, one holder type for every position.
	 */
	class ShareBillAdapter extends BaseListAdapter<ShareBillList> {

		public ShareBillAdapter(ArrayList<ShareBillList> data) {
			super(data);
		}

		@Override
		public BaseViewHolder<ShareBillList> createViewHolder(int position) {
			return new ShareBillHolder();
		}
		
	}
	
	
	/**
	 * 晒单记录
	 *
	 */
	class ShareBillHolder extends BaseViewHolder<ShareBillList> {
		
		/**
		 * Views assigned in createView; the extraImage fields are not looked up there.
		 */
		private TextView createTime;
		private ImageView headImage;
		private TextView userName;
		private TextView title;
		private TextView content;
		private ImageView extraImage1;
		private ImageView extraImage2;
		private ImageView extraImage3;
		private TextView number;
		private TextView goodsName;
		private PowerGridView gridImages;
		
		@Override
		public View createView() {
			View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_sharebill, null);
			createTime = (TextView) view.findViewById(R.id.tv_creatTime);
			headImage = (ImageView) view.findViewById(R.id.iv_headImg);
			userName = (TextView) view.findViewById(R.id.tv_userName);
			title = (TextView) view.findViewById(R.id.tv_title);
			content = (TextView) view.findViewById(R.id.tv_content);
			gridImages = (PowerGridView) view.findViewById(R.id.gridView_img);
			number = (TextView) view.findViewById(R.id.tv_number);
			goodsName = (TextView) view.findViewById(R.id.tv_goodsname);
			return view;
		}

		@Override
		public void bindData(ShareBillList item) {
			// The avatar loads with the default image options.
			ImageLoader.displayImage(item.HeadImage, headImage, ImageOptions.defaultOptions);
			userName.setText(item.UserName);
			title.setText(item.Title);
			// CreateTime must contain a "T", because time[1] is read unconditionally. For example,
			// "dateTclock" is shown as "date clock".
			String[] time = item.CreateTime.split("T");
			createTime.setText(time[0]+" "+time[1]);
			content.setText(item.Content);
			number.setText(String.valueOf(item.Number));
			goodsName.setText(item.GoodsName);
			//获取图片
			final String imgs[] = item.ShareImage.split(";");
			if(imgs != null && imgs.length > 0){
				ImageGridAdapter shareImageAdapter = new ImageGridAdapter(imgs, UserCenterActivity.this);
				gridImages.setAdapter(shareImageAdapter);
				gridImages.setOnItemClickListener(new OnItemClickListener() {

					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked position indexes into the same array the grid was built
						// from, so the pager opens on the tapped image.
						String[] urls = imgs;
						openImagePager(position,urls);
						
					}
				});
				
			} else {
				gridImages.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * 打开图片浏览页
	 */
	private void openImagePager(int position,String[] imageUrls) {
	    // Passes the full url array and the starting index to the pager screen as "image_urls" and
	    // "image_index".
	    Intent intent = new Intent(this, ImagePagerActivity.class);
	    intent.putExtra("image_urls", imageUrls);
	    intent.putExtra("image_index", position);
	    startActivity(intent);
	}
	
	
	/**
	 * Binds prize records to PrizeRecordHolder rows, one holder type for every position.
	 */
	class PrizeRecordAdapter extends BaseListAdapter<Record> {

		public PrizeRecordAdapter(ArrayList<Record> data) {
			super(data);
		}

		@Override
		public BaseViewHolder createViewHolder(int position) {
			return new PrizeRecordHolder();
		}
		
	}

	/**
	 * 获取中奖记录
	 * @param pageIndex 页码
	 * @param url 接口地址
	 */
	private void loadPrizeRecords(int pageIndex,String url) {
		// Same parameters as the other loaders. The new object replaces prizeRequest, which
		// onLoadMore's prize branch reuses.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(userId));
		params.put("page", String.valueOf(pageIndex));
		prizeRequest = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
		prizeRequest.enqueueParams(url, params);
		prizeRequest.setListener(new PrizeRecordsListener(this));
	}

	/**
	 * 获奖记录 Holder
	 *
	 */
	class PrizeRecordHolder extends BaseViewHolder<Record> {
		
		/**
		 * Found once in createView and filled on each bind.
		 */
		private ImageView image ;
		private TextView goodsName ;
		private TextView sumCount ;
		private TextView resultTime ;
		private TextView snatchId;
		private TextView userSumCount ;
		private Button confirmButton;
		private TextView confirmAddressText;
		@Override
		public View createView() {
			// Inflated with the activity as context, unlike the other two holders.
			View view = View.inflate(UserCenterActivity.this, R.layout.item_tab4_prizerecord, null);
			image = (ImageView) view.findViewById(R.id.iv_prizeRecord_listImg);
			goodsName = (TextView) view.findViewById(R.id.tv_prizeRecord_goodsname);
			sumCount = (TextView) view.findViewById(R.id.tv_prizeRecord_sumCount);
			userSumCount = (TextView) view.findViewById(R.id.tv_prizeRecord_UserSumCount);
			snatchId = (TextView) view.findViewById(R.id.tv_prizeRecord_UserSnatchId);
			resultTime = (TextView) view.findViewById(R.id.tv_prizeRecord_resultTime);
			confirmButton = (Button) view.findViewById(R.id.btn_prizeRecored_confirmAddress);
			confirmAddressText = (TextView) view.findViewById(R.id.tv_prizeRecored_confirmAddress2);
			return view;
		}

		@Override
		public void bindData(Record item) {
			
			// Both address controls are hidden on every bind, so reused rows never keep them
			// visible.
			confirmAddressText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			ImageLoader.displayImage(item.ListImage, image, null);
			goodsName.setText("第("+item.Number+")期"+item.GoodsName);
			sumCount.setText(String.valueOf(item.SumCount));
			// The count label in this row is filled from item.Price.
			userSumCount.setText(String.valueOf(item.Price));
			snatchId.setText(String.valueOf(item.ResultSnatchId));
			// String.valueOf turns a null ResultTime into "null", which has no "T". The time[1]
			// read therefore needs a ResultTime that contains one.
			String[] time = String.valueOf(item.ResultTime).split("T");
			resultTime.setText(time[0]+" "+time[1]);
		}
		
	}
	
	
	
	
}
