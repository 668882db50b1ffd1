/*
 * Shows a category grid loaded from the CategoryList endpoint and, under it, a list of recommended
 * goods loaded for the stored user. initView shows a loading dialog and starts the category
 * request with the activity as its DataCallback. onSuccess refills the shared categories list and
 * installs a new ClassifyAdapter; onSuccess (for a non-null response) and onError close the
 * dialog. initData wires grid clicks to ClassifyItemClickListener and starts the recommendation
 * request, whose anonymous callback inflates one row per item straight into guessLikeLayout
 * instead of using an adapter.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ClassifyList;
import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.callback.ClassifyListResponse;
import com.prisatra.yiyuanqiangbao.callback.GuessLikeResponse;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity implements DataCallback<ClassifyList>,PullToRefreshLayout.OnRefreshListener {

    
    // 数据加载
    private ClassifyListResponse categoryLoader;
    /**
     * Separate loader for the recommendation request, so its anonymous listener never replaces the
     * activity's listener on categoryLoader.
     */
    private GuessLikeResponse featureLoader;
    private PullToRefreshLayout refreshLayout;
    // 分类适配器
    private ClassifyAdapter categoryAdapter;
    private PowerGridView gridView;
    private TextView titleText;
    private LinearLayout backLayout;
    LayoutInflater inflater;
    LinearLayout guessLikeLayout;
    private LoadingDialog loadingDialog;
    /**
     * Backing list for the grid; the adapter keeps this same instance, so onSuccess clears and
     * refills it in place before wrapping it again.
     */
    ArrayList<ClassifyList.List> categories = new ArrayList<ClassifyList.List>();
    /**
     * Points at the response's own Data list after each recommendation load, not at a copy.
     */
    ArrayList<GuessLike.LikeTreature> guessLikes = new ArrayList<GuessLike.LikeTreature>();
    /**
     * The loading dialog is shown here and stays up until the category request answers through
     * onSuccess or onError.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab1_classify);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        gridView = (PowerGridView) findViewById(R.id.lv_classifylist);
        titleText=(TextView)findViewById(R.id.tv_title_name);
        backLayout=(LinearLayout)findViewById(R.id.ll_title_back);
        titleText.setText("分类");
        guessLikeLayout=(LinearLayout) findViewById(R.id.lv_guessLike);
        inflater = LayoutInflater.from(this);
        categoryLoader = new ClassifyListResponse(YiYuanDuoBaoApplication.appContext);
        categoryLoader.setListener(this);
        // No body is passed; the categories come only from this URL, and results arrive in
        // onSuccess or onError below.
        categoryLoader.enqueueJson("http://api.example/api/home/CategoryList",(List) null);
        refreshLayout.setOnRefreshListener(ClassifyActivity.this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Grid clicks go to a separate listener that receives the activity; the recommendations load
     * independently of the category request.
     */
    @Override
    protected void initData() {
        gridView.setOnItemClickListener(new ClassifyItemClickListener(this));
        loadGuessLike();
    }

    /**
     * A null response leaves the old grid and the dialog untouched; a response with null Data
     * clears the list but keeps the existing adapter.
     */
    @Override
    public void onSuccess(ClassifyList res) {
        if (res != null) {
            // Clearing first means a refresh replaces the grid contents rather than appending a
            // second copy.
            categories.clear();
            if (res.Data!=null){
                categories.addAll(res.Data);
                categoryAdapter = new ClassifyAdapter(categories);
                gridView.setAdapter(categoryAdapter);
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the dialog even if it was already dismissed by an earlier success, then shows the
     * loader's message as a toast.
     */
    @Override
    public void onError(String message) {
        loadingDialog.dismiss();
        ToastUtil.show(getApplicationContext(),message);
    }

   @Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Refresh reuses the same loader and URL. refreshFinish(0) runs right after enqueueJson, so
		// the pull indicator closes without waiting for the response.
		categoryLoader.setListener(this);
		categoryLoader.enqueueJson("http://api.example/api/home/CategoryList",(List) null);
		pullToRefreshLayout.refreshFinish(0);
	}

   /**
    * The category list has no paging, so load-more only closes its indicator at once.
    */
   @Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pullToRefreshLayout.loadMoreFinish(0);
	}
   /**
    * Builds one row per recommended item and adds it to guessLikeLayout; the previous rows are
    * removed first, so repeated calls do not stack rows.
    */
   private void loadGuessLike() {
       // Falls back to -1 when no user id is stored, and that value is sent in the query
       // unchanged.
       int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
       featureLoader = new GuessLikeResponse(YiYuanDuoBaoApplication.appContext);
       featureLoader.setListener(new DataCallback<GuessLike>(){
           @Override
           public void onSuccess(GuessLike res) {
               if (res != null) {
                   if (res.Data!=null && res.Data.size()!=0){
                       // An empty or null Data list skips the rebuild, leaving whatever rows were
                       // already shown.
                       guessLikes = res.Data;
                       View view=null;
                       guessLikeLayout.removeAllViews();
                       for (int i=0;i<guessLikes.size();i++) {
                           final GuessLike.LikeTreature treature = guessLikes.get(i);
                           view = inflater.inflate(R.layout.item_tab2_dingyue, null);
                           ImageView iconView = (ImageView) view.findViewById(R.id.iv_grab_listImg);
                           TextView nameText = (TextView) view.findViewById(R.id.tv_grab_goodsName);
                           TextView rateText = (TextView) view.findViewById(R.id.tv_grab_rate);
                           ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_grab_rate);
                           TextView grabButton = (TextView) view.findViewById(R.id.btn_grab);
                           TextView tv_desContinent=(TextView)view.findViewById(R.id.tv_desContinent);
                           nameText.setText(treature.GoodsName);
                           ImageLoader.displayImage(treature.ListImage, iconView, null);
                           // Rate feeds both the bar and the label, so a Rate of 45 gives a 45
                           // progress value and the text "45%".
                           progressBar.setProgress(treature.Rate);
                           rateText.setText(treature.Rate + "%");
                           nameText.setTextColor(getResources().getColor(R.color.commonRed));
                           tv_desContinent.setTextColor(getResources().getColor(R.color.commonRed));
                           // Only the last row loses its divider; with 3 items, rows 0 and 1 keep
                           // it and row 2 hides it.
                           if (i == (guessLikes.size()-1)){
                               view.findViewById(R.id.v_treaturelist_line).setVisibility(View.GONE);
                           }
                           // The grab button from the shared row layout is hidden on every row
                           // here.
                           grabButton.setVisibility(View.GONE);
                           guessLikeLayout.addView(view);
                       }
                   }
               }
           }

           // Failures of the recommendation request are ignored, so the section simply stays as it
           // was.
           @Override
           public void onError(String msg) {

           }
       });
       // The request URL carries the user id and a fixed orderId of 0.
       featureLoader.enqueueJson("http://api.example/api/Order/FeatureGoods?userId="+userId+"&orderId=0",(List) null);
   }
    class ClassifyHolder {
        ImageView icon;
        TextView nameText;
        TextView subText;
    }

    /**
     * Reuses row views through ClassifyHolder stored in the view tag, so findViewById runs only
     * when a new row is inflated.
     */
    private class ClassifyAdapter extends BaseAdapter {
        private ArrayList<ClassifyList.List> categories;

        public ClassifyAdapter(ArrayList<ClassifyList.List> categories) {
            this.categories = categories;
        }

        public int getCount() {
            return categories.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Name and image are set on every call because a recycled view still shows the previous
         * category's data.
         */
        public View getView(int i, View view, ViewGroup parent) {
            ClassifyHolder holder;
            if (view == null) {
                holder = new ClassifyHolder();
                view = View.inflate(ClassifyActivity.this, R.layout.item_tab1_classify, null);
                holder.icon = (ImageView) view.findViewById(R.id.iv_classify_img);
                holder.nameText = (TextView) view.findViewById(R.id.tv_classify_desc1);
                view.setTag(holder);
            }
            else {
                holder = (ClassifyHolder) view.getTag();
            }
            ClassifyList.List category = categories.get(i);
            holder.nameText.setText(category.CategoryName);
            // Two category names are matched literally and drawn in commonRed; every other name
            // keeps the layout's text color.
            if ("优选商品".equals(category.CategoryName)||"虚拟充值".equals(category.CategoryName)){
                holder.nameText.setTextColor(getResources().getColor(R.color.commonRed));
            }
            ImageLoader.displayImage(category.Image, holder.icon, null);
            return view;
        }
    }

    /**
     * Reports the page to the Umeng analytics agent, paired with the onPause call below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
