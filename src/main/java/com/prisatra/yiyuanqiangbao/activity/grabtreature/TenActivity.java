/*
 * Shows one product category as a pull-to-refresh grid, fetches it page by page from the
 * order-list endpoint, and lets each row add its item to a cart. initData requests page 1 and
 * sends the reply to this activity's own onSuccess and onError. onLoadMore reuses the same request
 * object but attaches a fresh listener that appends the next page. Both paths share currentPage,
 * allTreatures and the adapter: page 1 resets them, each later page extends them, and row taps
 * index allTreatures by position. A cart add goes either to the local CartManager or to the server
 * through the static addToCart, depending on the "isfirstlogin" preference.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.bean.Treature.Data.TreatureList;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.callback.TreatureCallback;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click handler, pull-to-refresh listener and page-1 data callback.
 */
public class TenActivity extends BaseActivity implements OnClickListener, DataCallback<Treature>, OnRefreshListener {

    private ImageView extendButton;
    private LinearLayout backLayout;
    private TextView titleText;
    private GridView listView;
    private TreatureCallback orderListRequest;
    private LoadingDialog loadingDialog;
    private PullToRefreshLayout refreshLayout;

    /**
     * Holds only the page from the latest reply and is replaced on each one.
     */
    ArrayList<Treature.Data.TreatureList> currentList = new ArrayList<Treature.Data.TreatureList>();
    public ArrayList<Treature.Data.TreatureList> allTreatures = new ArrayList<Treature.Data.TreatureList>();
    /**
     * Next page number to request, set to the server's CurrentPage plus one after each successful
     * reply. It stays at the int default 0 until the first reply.
     */
    int currentPage;
    TreatureAdapter adapter;
    private boolean loadingMore = false;
    public ArrayList<Treature.Data.TreatureList> itemList = new ArrayList<Treature.Data.TreatureList>();
    /**
     * These static fields are overwritten by every addToCart call, so they only ever refer to the
     * most recent cart request and its credentials.
     */
    private static CommonResponse cartRequest;
    private static String loginToken;
    private static int userId;

    @Override
    protected void initView() {
        // The layout has to be set before the findViewById lookups below, or they find nothing.
        setContentView(R.layout.activity_tab1_ten);

        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        extendButton = (ImageView) findViewById(R.id.iv_title_extend);
        listView = (GridView) findViewById(R.id.lv_ten_thing);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        refreshLayout.setOnRefreshListener(this);
        backLayout.setOnClickListener(this);
        extendButton.setOnClickListener(this);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        // The dialog stays up until the first page reply or error arrives, because onSuccess and
        // onError dismiss it.
        loadingDialog.show();

    }

    @Override
    protected void initData() {
        titleText.setText("十元专区");
        extendButton.setImageDrawable(YiYuanDuoBaoApplication.application.getResources().getDrawable(R.mipmap.goods_02));

        // A new request object is built on every call, refresh included, so any load-more listener
        // attached to the old object no longer receives replies.
        orderListRequest = new TreatureCallback(YiYuanDuoBaoApplication.application);
        // Asks for page 1. The reply reaches onSuccess or onError below through the listener set
        // on the next line.
        orderListRequest.enqueueJson("https://api.shop.example/api/order/orderlist?categoryid=108&page=1", (List) null);
        orderListRequest.setListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_title_extend:
                Intent intent = new Intent();
                // Passes tab index 2 to MainActivity; which screen that selects is decided there.
                intent.putExtra("tab", 2);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onSuccess(final Treature treature) {
        loadingDialog.dismiss();
        // When Result is false the dialog is still closed, but the grid is left unchanged and no
        // message is shown.
        if (treature.Result) {
            currentList = treature.Data.List;
            // allTreatures collects every page in arrival order, starting over with page 1. onAddClick
            // indexes it by list position, so it has to stay in the same order as the adapter's rows.
            allTreatures.clear();
            allTreatures.addAll(currentList);
            // A fresh adapter replaces the old rows instead of appending to them, so a refresh
            // starts the grid over from page 1.
            adapter = new TreatureAdapter(currentList);
            listView.setAdapter(adapter);
            // For example, if the server reports CurrentPage 1, the next load-more asks for
            // page=2.
            currentPage = treature.Data.CurrentPage + 1;
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent(TenActivity.this, TreatureDetailActivity.class);
                    // This listener reads page 1's list captured by the closure. Once a later page
                    // arrives, it is replaced by one that reads allTreatures.
                    intent.putExtra("goodsId", treature.Data.List.get(position).GoodsId);
                    intent.putExtra("orderId", treature.Data.List.get(position).OrderId);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onError(String error) {
        // Errors from the page-1 request close the loading dialog and appear as a toast. Errors
        // during load-more are shown by its own callback.
        loadingDialog.dismiss();
        ToastUtil.show(getApplicationContext(), error);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refreshing reruns the page-1 request, which rebuilds the grid in onSuccess.
        initData();
        // Reports the refresh as finished at once, before the reply arrives. The rows change
        // later, when onSuccess runs.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Uses currentPage from the latest reply.
        orderListRequest.enqueueJson("https://api.shop.example/api/order/orderlist?categoryid=108&page=" + currentPage, (List) null);
        loadingMore = true;
        // From now on, replies on this request object go to this anonymous callback instead of the
        // activity, until initData creates a new request.
        orderListRequest.setListener(new DataCallback<Treature>() {
            @Override
            public void onSuccess(final Treature treature) {
                // Only a true Result updates the grid and closes the load-more indicator.
                if (treature.Result) {
                    // Grid, adapter and listener changes are posted to the UI thread.
                    TenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentList = treature.Data.List;
                            allTreatures.addAll(currentList);
                            // The page goes into both allTreatures and the adapter, so adapter
                            // positions keep matching allTreatures indexes.
                            adapter.addAll(currentList);
                            currentPage = treature.Data.CurrentPage + 1;
                            adapter.notifyDataSetChanged();
                            // The new listener reads allTreatures so that positions past the first
                            // page resolve to the right item.
                            listView.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    Intent intent = new Intent(TenActivity.this, TreatureDetailActivity.class);
                                    intent.putExtra("goodsId", allTreatures.get(position).GoodsId);
                                    intent.putExtra("orderId", allTreatures.get(position).OrderId);
                                    startActivity(intent);
                                }
                            });
                            // Passes 0 on this success path; the error path below passes 1.
                            pullToRefreshLayout.loadMoreFinish(0);
                            loadingMore = false;
                        }
                    });
                }
            }

            @Override
            public void onError(final String error) {
                TenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getApplicationContext(), error);
                        pullToRefreshLayout.loadMoreFinish(1);
                        loadingMore = false;
                    }
                });
            }
        });

    }

    /**
     * The adapter asks for one holder per position through createViewHolder.
     */
    class TreatureAdapter extends BaseListAdapter<Treature.Data.TreatureList> {

        public TreatureAdapter(ArrayList<TreatureList> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<Treature.Data.TreatureList> createViewHolder(int position) {
            // The position given here is stored in the holder and later decides which item the add
            // button acts on.
            return new TreatureViewHolder(position);
        }

    }

    class TreatureViewHolder extends BaseViewHolder<TreatureList> {

        private TextView nameText;
        private TextView priceText;
        private TextView remainText;
        private ProgressBar progressBar;
        private TextView addButton;
        private View itemView;
        ImageView goodsImage;
        int position;

        /**
         * The position is fixed at construction; bindData does not change it.
         */
        public TreatureViewHolder(int position) {
            this.position = position;
        }

        @Override
        public View createView() {
            // Inflated with no parent, using the application context.
            itemView = View.inflate(YiYuanDuoBaoApplication.application, R.layout.item_tab1_treaturelist, null);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_listimage);
            nameText = (TextView) itemView.findViewById(R.id.tv_goodsName);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            remainText = (TextView) itemView.findViewById(R.id.tv_remianPrice);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_rate);
            addButton = (TextView) itemView.findViewById(R.id.btn_addTreature);
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the stored position to index allTreatures, not the item passed to
                    // bindData.
                    onAddClick(position);
                }
            });
            return itemView;
        }

        /**
         * Adds the row's item to the cart. While "isfirstlogin" is true (also the default when it
         * is unset), the item goes to the local cart (CartManager). Otherwise it goes to the server
         * through addToCart with count 0.
         */
        public void onAddClick(int position) {
            int addNum = 0;
            int count;
            CartManager cacherCache = new CartManager();
            // Items go to the local cache while "isfirstlogin" is set, otherwise to the server cart
            if (PrefsUtil.getBoolean(YiYuanDuoBaoApplication.application, "isfirstlogin",true)) {
                // A ten-yuan item (IsTen == 1) adds 10 units per tap, any other value adds 1.
                if (allTreatures.get(position).IsTen == 1) {
                    addNum = 10;
                } else {
                    addNum = 1;
                }
                // Looks up the cached entry by OrderId; null means the item is not in the local
                // cart yet.
                TreatureList treatureList = cacherCache.getTreature(allTreatures.get(position).OrderId);
                if (treatureList == null) {
                    ToastUtil.show(YiYuanDuoBaoApplication.application, "添加成功");
                    cacherCache.addTreature(allTreatures.get(position), addNum);
                } else {
                    count = treatureList.Count;
                    ToastUtil.show(YiYuanDuoBaoApplication.application, "添加成功");
                    // Adds to the existing amount. For example, 20 cached units of a ten-yuan item
                    // become 30.
                    cacherCache.updateCount(allTreatures.get(position).OrderId, count + addNum);
                }
                // Logs every local cart entry after each add.
                ArrayList<TreatureList> cartList = cacherCache.getAllTreatures();
                for (int i = 0; i < cartList.size(); i++) {
                    LogUtil.log("shan11", cartList.get(i).getPrice() + "---" + cartList.get(i).getCompleted() + "----" + cartList.get(i).getCount());
                }
                // Announces the cart change with the MainActivity.actionCartUpdate action.
                Intent intent = new Intent(MainActivity.actionCartUpdate);
                sendBroadcast(intent);
            } else {
                // A count of 0 leaves the choice of 10 or 1 units to addToCart.
                addToCart(getApplicationContext(), allTreatures.get(position).OrderId,
                        allTreatures.get(position).GoodsId, allTreatures.get(position).Number, allTreatures.get(position).IsTen,0);
            }
        }

        @Override
        public void bindData(TreatureList item) {
            nameText.setText(item.GoodsName);
            priceText.setText(String.valueOf(item.Price));
            // Shows what is still open. For example, Price 100 with Completed 35 shows 65.
            remainText.setText(String.valueOf(item.Price - item.Completed));
            // Rate is passed to the progress bar unchanged.
            progressBar.setProgress(item.Rate);
            ImageLoader.displayImage(item.ListImage, goodsImage, ImageOptions.defaultOptions);
        }
    }


    /**
     * Reads the token and user id from preferences on each call. If they are unset, the token is
     * null and userId is -1, and both are still sent.
     */
    public static void addToCart(final Context context, int orderId, int goodsId, int number, int isTen,int count) {
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.application, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.application, "userId", -1);
        try {
            JSONObject goods = new JSONObject();
            // The cart string is a JSON array that holds a single goods object.
            JSONArray cartArray = new JSONArray();
            goods.put("UserId", userId);
            goods.put("OrderID", orderId);
            goods.put("Number", number);
            goods.put("GoodsID", goodsId);
            // A count of 0 means the default amount: 10 for ten-yuan items, otherwise 1
            if(count==0){
                if (isTen == 1) {
                    goods.put("Count", 10);
                } else {
                    goods.put("Count", 1);
                }
            }else{
                goods.put("Count", count);
            }
            cartArray.put(goods);
            String cartStr = cartArray.toString();
            // These form parameters are the whole request body: the user id, the token and the
            // cart JSON string.
            HashMap<String, String> cartParams = new HashMap<>();
            cartParams.put("userid", String.valueOf(userId));
            cartParams.put("token", loginToken);
            cartParams.put("cartstr", cartStr);
            LogUtil.log("shan", "userid=" + userId + ", cartstr=" + cartStr);
            cartRequest = new CommonResponse(YiYuanDuoBaoApplication.application);
            cartRequest.enqueueParams("https://api.shop.example/api/Cart/AddToCart", cartParams);
            cartRequest.setListener(new DataCallback<Common>() {
                @Override
                public void onSuccess(final Common cartBean) {
                    LogUtil.log("shan", cartBean.Message);
                    // On success, listeners of the cart-update action are notified and a toast
                    // confirms the add.
                    if (cartBean.Result) {
                        Intent intent = new Intent(MainActivity.actionCartUpdate);
                        context.sendBroadcast(intent);
                        ToastUtil.show(YiYuanDuoBaoApplication.application, "添加成功");
                    } else {
                        // Codes 1, 2 and 3 are treated as a lost session; any other failure code
                        // is only logged through its Message.
                        if (cartBean.Code == 1 || cartBean.Code == 2 || cartBean.Code == 3) {
                            // Clearing "isLogined" marks the user as logged out before the login
                            // screen opens.
                            PrefsUtil.putBoolean(YiYuanDuoBaoApplication.application, "isLogined", false);
                            ToastUtil.show(context, "从其他设备登录,请先登录帐号");
                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), LoginActivity.class);
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a context that may not be an Activity, as here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
                @Override
                public void onError(String msg) {
                    LogUtil.log("shan", msg);
                    // Network or parsing errors are logged and shown as a toast; the login screen
                    // is not opened.
                    ToastUtil.show(YiYuanDuoBaoApplication.application, msg);
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the failure is only logged.
            LogUtil.log("JSONException", "JSONException : "+e);
        }

    }

}
