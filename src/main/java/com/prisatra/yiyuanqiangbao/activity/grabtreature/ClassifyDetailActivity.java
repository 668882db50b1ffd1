/*
 * Shows the goods of one category as a paged grid and lets the user add them to a cart. The
 * category id and title arrive as Intent extras; initData requests page currentPage of the order
 * list with the activity as callback, and onSuccess replaces the grid's adapter, mirrors the items
 * into cartList and records nextPage. Load-more swaps the loader's listener for a
 * ClassifyRefreshCallback and asks for nextPage, while refresh calls initData again, which puts
 * the activity back as listener. Each cell's add button gets a ClassifyTreatureClickListener, and
 * addToCart either sends a server request or updates CartManager locally, depending on a stored
 * flag.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.callback.TreatureCallback;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailActivity extends BaseActivity implements View.OnClickListener, DataCallback<Treature>,PullToRefreshLayout.OnRefreshListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private ImageView extendButton;
    private PowerGridView gridView;
    private RelativeLayout emptyLayout;
    private PullToRefreshLayout refreshLayout;
    /**
     * Page to ask for on the next load-more, set from the server's CurrentPage in onSuccess.
     */
    int nextPage;
    /**
     * One loader serves both the first page and load-more; which callback receives the result
     * depends on the last setListener call.
     */
    private TreatureCallback orderLoader;
    TreatureAdapter adapter;
    private int categoryId;
    ArrayList<Treature.Data.TreatureList> treatures = new ArrayList<Treature.Data.TreatureList>();

    /**
     * Stays at 1 in the code shown, so initData and refresh always ask for the first page.
     */
    private int currentPage = 1;
    private boolean loadingMore = false;
    public ArrayList<Treature.Data.TreatureList> purchaseList = new ArrayList<Treature.Data.TreatureList>();
    private LoadingDialog loadingDialog;
    /**
     * The loading dialog is shown here and closed by onSuccess or onError once the first request
     * answers.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab1_ten);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        extendButton = (ImageView) findViewById(R.id.iv_title_extend);
        gridView = (PowerGridView) findViewById(R.id.lv_ten_thing);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
        refreshLayout.setOnRefreshListener(this);
        backLayout.setOnClickListener(this);
        extendButton.setOnClickListener(this);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String categoryName = intent.getStringExtra("categoryName");
        // A missing extra gives -1, which is sent in the request URL as is.
        categoryId = intent.getIntExtra("categoryId", -1);
        titleText.setText(categoryName);
        extendButton.setImageDrawable(YiYuanDuoBaoApplication.appContext.getResources().getDrawable(R.mipmap.bill));
        orderLoader = new TreatureCallback(YiYuanDuoBaoApplication.appContext);
        orderLoader.setListener(this);
        // The activity is set as listener before the request, so the first page comes back through
        // onSuccess.
        orderLoader.enqueueJson("http://api.example/api/order/orderlist?categoryid=" + categoryId + "&page=" + currentPage, (List) null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            // Opens MainActivity with a "tab" extra of 3 rather than finishing this screen.
            case R.id.iv_title_extend:
                Intent intent = new Intent();
                intent.putExtra("tab", 3);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Treature res) {
        // Only a non-null response with Result true is handled; otherwise the dialog is left
        // showing.
        if (res != null && res.Result == true) {
            if (res.Data != null) {
                if (res.Data.List.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    // The grid shows the response's own list, so each successful load replaces the
                    // items instead of appending to them.
                    treatures = res.Data.List;
                    // cartList is cleared and refilled with the same items, so it always mirrors
                    // the latest page shown.
                    cartList.clear();
                    adapter = new TreatureAdapter(treatures);
                    gridView.setAdapter(adapter);
                    cartList.addAll(treatures);
                    // For a response with CurrentPage 1, nextPage becomes 2, which onLoadMore then
                    // requests.
                    nextPage = res.Data.CurrentPage + 1;
                    // The click listener gets the whole response, so it is recreated with each
                    // successful load.
                    gridView.setOnItemClickListener(new ClassifyItemClickListener2(this, res));
                } else {
                    // An empty list shows the empty-state layout but keeps the previous adapter.
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(getApplicationContext(), msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // initData reads the extras again, sets this activity back as listener (undoing
        // onLoadMore's swap) and requests page currentPage; the indicator closes at once without
        // waiting for the result.
        initData();
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Replacing the listener sends this page's result to ClassifyRefreshCallback instead of
        // onSuccess, which handles the indicator passed to it.
        orderLoader.setListener(new ClassifyRefreshCallback(this, pullToRefreshLayout));
        loadingMore = true;
        orderLoader.enqueueJson("http://api.example/api/order/orderlist?categoryid=" + categoryId + "&page=" + nextPage, (List) null);
    }

    /**
     * Filled by onSuccess with the items of the latest page; public so other classes can read it.
     */
    public ArrayList<Treature.Data.TreatureList> cartList = new ArrayList<Treature.Data.TreatureList>();

    /**
     * Chooses between two paths. When the stored "isfirstlogin" flag is false the add goes to the
     * server; when it is true or unset the item goes into the local CartManager.
     */
    public void addToCart(Treature.Data.TreatureList treature) {
        int count = 10;
        // Defaults to true when the flag is missing, so without a stored value the local cart path
        // is taken.
        Boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!isFirstLogin) {
            GrabTreatureActivity.sendAddToCartRequest(this, treature.OrderId, treature.GoodsId, treature.Number, treature.VipType, treature.Count);
        } else {
            // VipType 10 adds 10 and VipType 1 adds 1. Any other type (50, 100) adds its VipType.
            if (treature.VipType == 10) {
                count = 10;
            } else if (treature.VipType == 1) {
                count = 1;
            } else {
                count = treature.VipType;
            }
            // Looks up an existing entry by OrderId so repeated adds raise its count instead of
            // adding a duplicate entry.
            Treature.Data.TreatureList trea = CartManager.getTreature(treature.OrderId);
            if (trea == null) {
                ToastUtil.show(ClassifyDetailActivity.this, "添加成功");
                CartManager.addTreature(treature, count);
            } else {
                ToastUtil.show(ClassifyDetailActivity.this, "添加成功");
                // For a VipType 50 item already holding a count of 50, the new count is 50 + 50 =
                // 100.
                CartManager.updateCount(treature.OrderId, trea.Count + count);
            }
            ArrayList<Treature.Data.TreatureList> treatures = CartManager.getAllTreatures();
            for (int i = 0; i < treatures.size(); i++) {
            }
            // Broadcasts ADD_BILL_ACTION after every local add, whether it created or updated the
            // entry.
            Intent intent = new Intent(MainActivity.ADD_BILL_ACTION);
            sendBroadcast(intent);
        }
    }

    class TreatureAdapter extends BaseAdapter {
        /**
         * Keeps the outer activity for the click listener built per cell, which receives this
         * adapter.
         */
        final ClassifyDetailActivity activity = ClassifyDetailActivity.this;
        private ArrayList<Treature.Data.TreatureList> treatures;
        /**
         * Each adapter takes the shared image loader, which displays the list images.
         */
        private final ImageLoader imageLoader;

        public TreatureAdapter(ArrayList<Treature.Data.TreatureList> treatures) {
            this.treatures = treatures;
            // Obtains the library's shared instance once per adapter instead of once per getView
            // call.
            imageLoader = ImageLoader.getInstance();
        }

        public int getCount() {
            return treatures.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int i, View view, ViewGroup parent) {
            TreatureHolder holder;
            if (view == null) {
                holder = new TreatureHolder();
                view = View.inflate(ClassifyDetailActivity.this, R.layout.item_tab1_treaturegrid_1, null);
                holder.icon = (ImageView) view.findViewById(R.id.iv_grab_listImg1);
                holder.nameText = (TextView) view.findViewById(R.id.tv_grab_goodsName1);
                holder.rateText = (TextView) view.findViewById(R.id.tv_grab_rate1);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_grab_rate1);
                holder.addButton = (TextView) view.findViewById(R.id.btn_grab_addTreature1);
                holder.vipBadge = (ImageView) view.findViewById(R.id.iv_prefecture);
                view.setTag(holder);
            } else {
                holder = (TreatureHolder) view.getTag();
            }
            // Every field is reassigned because a recycled cell still holds the previous item's
            // values.
            Treature.Data.TreatureList treature = treatures.get(i);
            holder.nameText.setText(treature.GoodsName);
            imageLoader.displayImage(treature.ListImage, holder.icon);
            holder.progressBar.setProgress(treature.Rate);
            holder.rateText.setText(treature.Rate + "%");

            // VipType 1 hides the badge, while 10, 50 and 100 show the matching zone image.
            if (treature.VipType == 1) {
                holder.vipBadge.setVisibility(View.GONE);
            } else if (treature.VipType == 10) {
                holder.vipBadge.setVisibility(View.VISIBLE);
                holder.vipBadge.setBackgroundResource(R.mipmap.prefecture_10);
            } else if (treature.VipType == 50) {
                holder.vipBadge.setVisibility(View.VISIBLE);
                holder.vipBadge.setBackgroundResource(R.mipmap.prefecture_50);
            } else if (treature.VipType == 100) {
                holder.vipBadge.setVisibility(View.VISIBLE);
                holder.vipBadge.setBackgroundResource(R.mipmap.prefecture_100);
            }
            // Checked after the VipType branch, so CalcRule 2 replaces any VipType badge and shows
            // it even for VipType 1.
            if (treature.CalcRule == 2) {
                holder.vipBadge.setVisibility(View.VISIBLE);
                holder.vipBadge.setBackgroundResource(R.mipmap.miao);
            }
            // A new listener is attached on each bind so a recycled cell's button acts on its
            // current item.
            holder.addButton.setOnClickListener(new ClassifyTreatureClickListener(this, treature));
            return view;
        }
    }

    class TreatureHolder {
        ImageView icon;
        TextView nameText;
        TextView rateText;
        ProgressBar progressBar;
        TextView addButton;
        ImageView vipBadge;
    }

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
