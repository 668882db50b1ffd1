/*
 * Shows the signed-in user's winning records in a pull-to-refresh list, where each row can lead to
 * address confirmation, a report-share screen or a share popup. initView builds the views, binds
 * PrizeRecordAdapter to prizeInfos and shows a loading dialog. initData runs from onResume and
 * onRefresh while a network is connected. It reads the stored token and user id, queues a page
 * request on a new PrizeRecordCallback and sets PrizeRecordLoadCallback as its listener.
 * onLoadMore reuses that same callback object, so initData must have run before a load-more.
 * PrizeRecordViewHolder binds each row, and showSharePopup creates the popup that ShareCallback
 * dismisses.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.PrizeRecord;
import com.prisatra.yiyuanqiangbao.callback.PrizeRecordCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.SharePopup;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 中奖记录页
 */
public class PrizeRecordActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener{

	private PullToRefreshLayout refreshLayout;
	private LinearLayout backLayout;
	private PullableListView listView;
	private PrizeRecordCallback recordCallback;
	/**
	 * initData sends this value as the page parameter; nothing in this class changes it, so each
	 * reload asks for page 1 again.
	 */
	private int currentPage = 1; //当前页<加载初始页,下拉刷新回到初始页>
	RelativeLayout noRecordLayout; //无中奖记录布局
	private TextView noRecordText;
	private TextView titleText;

	/**
	 * 加载对话框
	 */
	LoadingDialog loadingDialog;

	/**
	 * 抢宝按钮
	 */
	Button grabButton;

	/**
	 * 上拉加载页码
	 */
	int loadPage;

	/**
	 * The adapter is bound to the prizeInfos list object in initView, so new rows must go into that
	 * same list, not a replacement.
	 */
	PrizeRecordAdapter adapter;
	ArrayList<PrizeRecord.Data.PrizeInfo> prizeInfos = new ArrayList<>();
	ArrayList<PrizeRecord.Data.PrizeInfo> loadedPrizes = new ArrayList<>();

	/*分享的参数*/
	String shareTitle;
	String shareText;
	String shareUrl;
	String shareImage;
	SharePopup sharePopup;
	@Override
	protected void initView() {

		setContentView(R.layout.activity_tab4_prizerecord);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		titleText.setText("中奖纪录");
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		noRecordLayout = (RelativeLayout) findViewById(R.id.rl_record_nothing);
		noRecordLayout.setVisibility(View.GONE);
		noRecordText = (TextView) findViewById(R.id.tv_nothing);
		noRecordText.setText("您还没有中奖纪录，快去抢宝吧!");
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (PullableListView) findViewById(R.id.lv_prize_record);
		grabButton = (Button) findViewById(R.id.btn_prizeRecord_grabTreasure);
		//返回
		backLayout.setOnClickListener(new PrizeRecordCloseListener(this));
		refreshLayout.setOnRefreshListener(this);
		adapter = new PrizeRecordAdapter(prizeInfos);
		listView.setAdapter(adapter);

		// The dialog is shown as soon as the views exist, before onResume reaches initData and
		// queues the first request.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();

	}

	@Override
	protected void initData() {
		//构建请求，设置回调
		recordCallback = new PrizeRecordCallback(YiYuanDuoBaoApplication.appContext);
		// With nothing stored, the token goes into the map as a null value and the user id is sent
		// as "-1" (String.valueOf(-1)).
		String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
		int userid = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token",loginToken);
		dataMap.put("userid",String.valueOf(userid));
		dataMap.put("page",currentPage+"");
		recordCallback.enqueueParams("https://service.example/api/user/GetUserWinnRecords",dataMap);
		// Each initData call builds a fresh PrizeRecordCallback, so a reload never keeps the
		// PrizeRecordRefreshCallback listener that an earlier onLoadMore set.
		recordCallback.setListener(new PrizeRecordLoadCallback(this));

		// The item click listener is set again on every reload, replacing the previous instance.
		listView.setOnItemClickListener(new PrizeItemClickListener(this));

	}


	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The reload only starts if some network is connected.
		if(isNetworkAvailable(this)){
			initData();
		}
		// refreshFinish(0) runs right after initData returns, whether or not a reload was started,
		// and not when the response arrives.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		//构建请求，设置回调
		String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
		int userid = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token",loginToken);
		dataMap.put("userid",String.valueOf(userid));
		// loadPage is an int field starting at 0, and whatever value it holds when the user pulls
		// up is the page requested.
		dataMap.put("page",loadPage+"");
		recordCallback.enqueueParams("https://service.example/api/user/GetUserWinnRecords",dataMap);
		// This replaces the listener on the shared callback, so the response to this request goes
		// to PrizeRecordRefreshCallback together with the pull layout.
		recordCallback.setListener(new PrizeRecordRefreshCallback(
				this,
				pullToRefreshLayout));
		// Like refreshFinish in onRefresh, this is called at once, before any response.
		pullToRefreshLayout.loadMoreFinish(0);
	}

	@Override
	protected void onResume() {
		//如果有网络连接,则刷新数据
		if(isNetworkAvailable(this)){
			initData();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 检测网络是否连接
	 * 
	 * @return 网络是否连接
     */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true at the first network in getAllNetworkInfo whose state is CONNECTED, and
		// false if the service or the array is null or none is connected.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) { 
			NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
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

	/**
	 * 加载的一项ViewHolder
	 */
	class PrizeRecordViewHolder extends BaseViewHolder<PrizeRecord.Data.PrizeInfo> {
		final PrizeRecordActivity activity = PrizeRecordActivity.this;
		private ImageView listImage;
		private TextView goodsNameText;
		private TextView numberText;
		private TextView sumCountText;
		private TextView userSumCountText;
		private TextView userSnatchIdText;
		private TextView resultTimeText;
		private TextView confirmAddressButton;
		private TextView hasGetText;
		private RelativeLayout shareLayout;
		//秒开图标
		private ImageView miaokaiImage;
		@Override
		public View createView() {
			// The row is inflated with no parent, and the view lookups below are kept in fields so
			// bindData can fill them for each bean.
			View view = View.inflate(PrizeRecordActivity.this,R.layout.item_tab4_prizerecord,null);
			listImage = (ImageView) view.findViewById(R.id.iv_prizeRecord_listImg);
			goodsNameText = (TextView) view.findViewById(R.id.tv_prizeRecord_goodsname);
			numberText = (TextView) view.findViewById(R.id.tv_prizeRecord_Num);
			sumCountText = (TextView) view.findViewById(R.id.tv_prizeRecord_sumCount);
			userSumCountText = (TextView) view.findViewById(R.id.tv_prizeRecord_UserSumCount);
			userSnatchIdText = (TextView) view.findViewById(R.id.tv_prizeRecord_UserSnatchId);
			resultTimeText = (TextView) view.findViewById(R.id.tv_prizeRecord_resultTime);
			confirmAddressButton = (TextView) view.findViewById(R.id.btn_prizeRecored_confirmAddress);
			hasGetText = (TextView) view.findViewById(R.id.tv_prizeRecored_hasget);
			shareLayout = (RelativeLayout) view.findViewById(R.id.ll_prizeRecored_share);
			miaokaiImage = (ImageView)view.findViewById(R.id.iv_miaokai);
			return view;
		}
		@Override
		public void bindData(final PrizeRecord.Data.PrizeInfo bean) {
			//抢宝规则为2时显示秒开图标
			if(bean.CalcRule==2){
				miaokaiImage.setVisibility(View.VISIBLE);
				miaokaiImage.setBackgroundResource(R.mipmap.miao);
			}else{
				miaokaiImage.setVisibility(View.GONE);
			}

			// Step picks the controls. 1 shows the confirm button with the address listener and
			// hides the "received" text and share area. 2 or 3 shows the share area with
			// PrizeConfirmAddressOtherClickListener. 4 shows the received text and share area with
			// PrizeReportShareClickListener. For any other Step these three views are left as they
			// were.
			if(bean.Step == 1){
				confirmAddressButton.setVisibility(View.VISIBLE);
				// When StepMsg is empty the button keeps whatever text it already had.
				if(!TextUtils.isEmpty(bean.StepMsg)){
					confirmAddressButton.setText(bean.StepMsg);
				}
				hasGetText.setVisibility(View.GONE);
				shareLayout.setVisibility(View.GONE);
				confirmAddressButton.setOnClickListener(new PrizeConfirmAddressClickListener(this, bean));
			}else if(bean.Step == 2 || bean.Step == 3){
				hasGetText.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(bean.StepMsg)){
					confirmAddressButton.setText(bean.StepMsg);
				}else{
					confirmAddressButton.setVisibility(View.GONE);
				}
				confirmAddressButton.setVisibility(View.VISIBLE);
				shareLayout.setVisibility(View.VISIBLE);
				confirmAddressButton.setOnClickListener(new PrizeConfirmAddressOtherClickListener(this, bean));
			}else if(bean.Step == 4){
				hasGetText.setVisibility(View.VISIBLE);
				shareLayout.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(bean.StepMsg)){
					confirmAddressButton.setText(bean.StepMsg);
				}
				// When IsShared is neither 0 nor 1 the button's visibility is left unchanged.
				if(bean.IsShared == 1){
					confirmAddressButton.setVisibility(View.GONE);
				}else if(bean.IsShared == 0){
					confirmAddressButton.setVisibility(View.VISIBLE);
				}
				confirmAddressButton.setOnClickListener(new PrizeReportShareClickListener(this, bean));
			}

			//加载列表图
			ImageLoader.displayImage(bean.ListImage,listImage, null);
			//商品名称
			goodsNameText.setText(bean.GoodsName);
			//所在期数
			numberText.setText("第"+ bean.Number +"期");
			//总的抢宝数
			sumCountText.setText(String.valueOf(bean.SnatchCount));
			//用户抢宝总次数
			userSumCountText.setText(String.valueOf(bean.Price));
			//用户中奖码
			userSnatchIdText.setText(String.valueOf(bean.ResultSnatchId));
			//揭晓时间
			String[] strs = String.valueOf(bean.ResultTime).split("T");
			// ResultTime is split at "T", so "<day>T<time>" shows as "<day> <time>". A value
			// without a "T" gives a one-element array, and strs[1] throws
			// ArrayIndexOutOfBoundsException.
			resultTimeText.setText(strs[0] + " " +strs[1]);

			//分享按钮点击事件
			shareLayout.setOnClickListener(new PrizeShareInfoClickListener(this, bean));

		}
	}

	/**
	 * 中奖记录Adapter列表数据与视图结合
	 */
	class PrizeRecordAdapter extends BaseListAdapter<PrizeRecord.Data.PrizeInfo> {

		/**
		 * The list passed in is the same object the activity keeps as prizeInfos.
		 */
		public PrizeRecordAdapter(ArrayList<PrizeRecord.Data.PrizeInfo> datasource) {
			super(datasource);
		}

		@Override
		public BaseViewHolder createViewHolder(int position) {
			// A new holder is returned for every position asked for. When and how often this is
			// called is up to BaseListAdapter.
			return new PrizeRecordViewHolder();
		}
	}

	/**
	 * 分享结果监听
	 */
	class ShareCallback implements UMShareListener {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtil.show(PrizeRecordActivity.this, platform + " 分享成功啦");
			// Only a successful share closes the popup; error and cancel just show a toast and
			// leave it open.
			sharePopup.dismiss();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.show(PrizeRecordActivity.this, platform + " 分享失败啦");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.show(PrizeRecordActivity.this, platform + " 分享取消了");
		}
	}

	ShareCallback shareCallback;
	/**
	 * One listener, built when the activity is constructed, is passed to every popup that
	 * showSharePopup creates.
	 */
	private View.OnClickListener sharePopupClickListener = new PrizeRecordShareClickListener(this);

	/**
	 * 显示分享的底部popup
	 */
	final void showSharePopup(){
		// Each call makes a new popup and replaces sharePopup, so ShareCallback dismisses
		// the most recent one.
		sharePopup = new SharePopup(this, sharePopupClickListener);
		// The popup is anchored to the rl_share view inside its own root and placed at the bottom
		// centre with zero offsets.
		sharePopup.showAtLocation((View) sharePopup.root.findViewById(
				R.id.rl_share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
