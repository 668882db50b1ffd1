/*
 * Shows the goods of one category (categoryid 100002 in the request URL) in a grid titled 秒开专区,
 * with pull-to-refresh, load-more and add-to-cart. initData requests page 1 with this activity as
 * listener. onSuccess fills a new adapter and records the next page, and onLoadMore requests that
 * page with a VipRefreshCallback as listener instead. Adding to cart goes through the server for
 * logged-in users; otherwise it goes through the local CartManager and then broadcasts
 * MainActivity.ADD_BILL_ACTION. The static addToCart builds and sends the server request body
 * without needing an instance.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Context;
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
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.callback.TreatureCallback;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity implements View.OnClickListener ,DataCallback<Treature> , PullToRefreshLayout.OnRefreshListener {

    // 标题栏
    private LinearLayout titleBack;                                            // 标题栏返回按钮
    private TextView     titleName;                                            // 标题栏标题
    private ImageView    extendIcon;                                           // 标题栏扩展按钮
    private PowerGridView gridView;                                              // 商品列表
    private TreatureCallback orderListRequest;                                        // 商品列表请求

    // 加载进度条
    private LoadingDialog loadingDialog;
    private PullToRefreshLayout refreshLayout;                                    // 上拉下拉刷新控件
    /**
     * This is the next page to request: onSuccess sets it to the response's CurrentPage + 1, and
     * onLoadMore uses it.
     */
    int      currentPage;                                                         // 商品列表当前页
    TreatureAdapter adapter;                                                     // 商品列表适配器
    private RelativeLayout    emptyView;                                            // 无数据页面占位View
    /**
     * Holds only the latest page handed to onSuccess, and the current adapter is built on this
     * list.
     */
    ArrayList<Treature.Data.TreatureList> treatures = new ArrayList<Treature.Data.TreatureList>();
    /**
     * Every page that reaches onSuccess is appended here, and nothing in this class clears it.
     */
    public ArrayList<Treature.Data.TreatureList> allTreatures = new ArrayList<Treature.Data.TreatureList>(); // 商品总列表
    private boolean loadingMore         = false;
    public  ArrayList<Treature.Data.TreatureList> cartTreatures=new ArrayList<Treature.Data.TreatureList>();                         // 待加入购物车的商品
    /**
     * These static fields are shared by every VipActivity and are overwritten from preferences on
     * each call of the static addToCart.
     */
    private static String          loginToken;                                           // 登录token
    private static int             userId;                                               // 用户账号ID
    private static CommonResponse  cartRequest;                                               // 加入购物车请求

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab1_ten);
        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        extendIcon = (ImageView) findViewById(R.id.iv_title_extend);
        gridView = (PowerGridView) findViewById(R.id.lv_ten_thing);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        emptyView = (RelativeLayout) findViewById(R.id.rl_notify_nothing);

        // This activity receives both pull-down refresh and pull-up load-more.
        refreshLayout.setOnRefreshListener(this);

        titleBack.setOnClickListener(this);
        extendIcon.setOnClickListener(this);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        // The dialog stays up until the first list response or error arrives, since onSuccess and
        // onError both dismiss it.
        loadingDialog.show();
    }

    @Override
    protected void initData() {

        // 标题栏内容
        titleName.setText("秒开专区");
        extendIcon.setImageDrawable(YiYuanDuoBaoApplication.appContext.getResources().getDrawable(R.mipmap.bill));

        orderListRequest = new TreatureCallback(YiYuanDuoBaoApplication.appContext);
        // onRefresh calls this method again, so each refresh creates a new request object for page
        // 1 with this activity as listener, and onLoadMore reuses the latest one.
        orderListRequest.enqueueJson("http://api.shop.example/api/order/orderlist?categoryid=100002&page=1", (List) null);
        orderListRequest.setListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_title_extend:
                intent = new Intent();
                // Opens MainActivity with tab 3 requested through the tab extra.
                intent.putExtra("tab",3);
                intent.setClass(VipActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Treature data) {
        loadingDialog.dismiss();
        // A null response, or one with Result false, leaves the grid and empty view unchanged;
        // only the dialog is dismissed.
        if (data != null && data.Result) {
            if (data.Data.List != null && data.Data.List.size()!=0) {
                emptyView.setVisibility(View.GONE);
                treatures = data.Data.List;
                allTreatures.addAll(treatures);
                // A new adapter over just this page replaces the old one, so the grid shows only
                // this page's items.
                adapter = new TreatureAdapter(treatures);
                gridView.setAdapter(adapter);
                // For example, a response with CurrentPage 1 makes the next load-more request ask
                // for page=2.
                currentPage = data.Data.CurrentPage + 1;

                // 抢宝
                gridView.setOnItemClickListener(new VipItemClickListener(this,data));

            } else {
                // An empty or absent list shows the placeholder but leaves the previous adapter in
                // the grid.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String message) {
        loadingDialog.dismiss();
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        initData();
        // refreshFinish is called right away, before the new page-1 response arrives.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Requests page currentPage on the request object made by the latest initData. Its
        // listener is then switched, so this response goes to VipRefreshCallback rather than
        // onSuccess.
        orderListRequest.enqueueJson("http://api.shop.example/api/order/orderlist?categoryid=100002&page=" + currentPage, (List) null);
        loadingMore = true;
        orderListRequest.setListener(new VipRefreshCallback(this,pullToRefreshLayout));
    }

    /**
     * Row views are cached on each convert view's tag, so recycled rows skip findViewById.
     */
    class ViewHolder{
        ImageView image;                                            // 列表缩略图
        TextView  goodsName;                                        // 商品名称
        TextView  rateText;                                         // 进度条百分比
        ProgressBar rateBar;                                        // 进度条
        TextView addButton;                                         // 加入购物车按钮
        ImageView prefectureIcon;                                   // 专区标签
    }
    /**
     * Binds each goods item to a grid cell: name, image, progress percentage, a zone badge and an
     * add-to-cart button. It reads from the list reference it was given, so replacing the
     * activity's list does not change an existing adapter.
     */
    class TreatureAdapter extends BaseAdapter {

        private ArrayList<Treature.Data.TreatureList> treatures;
        private final ImageLoader imageLoader;                               // 图片加载器
        final VipActivity activity = VipActivity.this;

        public TreatureAdapter(ArrayList<Treature.Data.TreatureList> treatures) {
            this.treatures = treatures;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            return treatures.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new cell must be inflated and its holder cached;
            // otherwise the cached holder's views are refilled below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(VipActivity.this, R.layout.item_tab1_treaturegrid_1, null);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_grab_listImg1);
                holder.goodsName = (TextView) convertView.findViewById(R.id.tv_grab_goodsName1);
                holder.rateText = (TextView) convertView.findViewById(R.id.tv_grab_rate1);
                holder.rateBar = (ProgressBar) convertView.findViewById(R.id.pb_grab_rate1);
                holder.addButton = (TextView) convertView.findViewById(R.id.btn_grab_addTreature1);
                holder.prefectureIcon = (ImageView) convertView.findViewById(R.id.iv_prefecture);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 列表填充内容
            Treature.Data.TreatureList treature = treatures.get(position);
            holder.goodsName.setText(treature.GoodsName);
            imageLoader.displayImage(treature.ListImage, holder.image);
            // Rate serves as both the bar's progress and the percentage text; for example, 37
            // gives "37%".
            holder.rateBar.setProgress(treature.Rate);
            holder.rateText.setText(String.valueOf(treature.Rate) + "%");

            // 专区标签
            if (treature.VipType==1) {
                holder.prefectureIcon.setVisibility(View.GONE);
            } else if (treature.VipType == 10) {
                holder.prefectureIcon.setVisibility(View.VISIBLE);
                holder.prefectureIcon.setBackgroundResource(R.mipmap.prefecture_10);
            } else if (treature.VipType == 50) {
                holder.prefectureIcon.setVisibility(View.VISIBLE);
                holder.prefectureIcon.setBackgroundResource(R.mipmap.prefecture_50);
            } else if (treature.VipType == 100) {
                holder.prefectureIcon.setVisibility(View.VISIBLE);
                holder.prefectureIcon.setBackgroundResource(R.mipmap.prefecture_100);
            }
            // 判断是否是秒杀商品
            if (treature.CalcRule==2){
                holder.prefectureIcon.setVisibility(View.VISIBLE);
                holder.prefectureIcon.setBackgroundResource(R.mipmap.miao);
            }

            // 加入购物车
            holder.addButton.setOnClickListener(new VipTreatureClickListener(this,treature));

            return convertView;
        }
    }
    /**
     * 添加购物车逻辑
     */
    public void addToCart(final Treature.Data.TreatureList treature){

        CartManager cartManager = new CartManager();
        // 判断用户需否登录
        if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {

            GrabTreatureActivity.sendAddToCartRequest(VipActivity.this,treature.OrderId,treature.GoodsId,treature.Number,treature.VipType,treature.Count);
        }
        else {
            // 按专区类型确定加入购物车的数量
            int currType=10;
            if (treature.VipType!=10){
                if (treature.VipType==1){
                    currType=1;
                }
                else {
                    currType=treature.VipType;
                }
            }
            // An item already in the local cart under the same OrderId gets its count raised
            // instead of a second entry. For example, an existing Count of 10 plus VipType 50
            // becomes 60.
            Treature.Data.TreatureList currTreature=cartManager.getTreature(treature.OrderId);
            if (currTreature==null){
                ToastUtil.show(VipActivity.this,"添加成功");
                CartManager.addTreature(treature,currType);
            }
            else {
                ToastUtil.show(VipActivity.this, "添加成功");
                CartManager.updateCount(treature.OrderId,currTreature.Count + currType);
            }
            ArrayList<Treature.Data.TreatureList> treatureList=cartManager.getAllTreatures();
            for (int i=0;i<treatureList.size();i++){
            }

            // 添加购物车
            VipActivity.this.sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
        }
    }

    /**
     * 添加购物车逻辑
     * 注意参数个数pro.Count
     */
    public static void addToCart(final Context context,int OrderID,int GoodsID,int Number,int pro_count,int count){
        try {
            // 获取用户信息
            loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
            userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
            JSONObject cartObject = new JSONObject();
            // cartstr is a JSON array holding this one item.
            JSONArray cartArray = new JSONArray();
            cartObject.put("UserId", userId);
            cartObject.put("OrderID",OrderID);
            cartObject.put("Number",Number);
            cartObject.put("GoodsID",GoodsID);

            // 判断抢宝次数，专区商品
            if (count==0){
                // 专区商品
                if (pro_count== 10){
                    cartObject.put("Count",10);
                }
                else if (pro_count==1){
                    cartObject.put("Count",1);
                }
                else if (pro_count==50){
                    cartObject.put("Count",50);
                }
                else if (pro_count==100){
                    cartObject.put("Count",100);
                }
            }
            else {
                cartObject.put("Count",count);
            }

            cartArray.put(cartObject);
            final String cartstr= cartArray.toString();

            // userid and token are sent as separate form parameters next to cartstr, which also
            // carries the user ID inside its JSON.
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("userid", String.valueOf(userId));
            paramsMap.put("token", loginToken);
            paramsMap.put("cartstr",cartstr);
            // The static cartRequest is replaced on each call, and the result goes to a
            // CartAddCallback holding the caller's context.
            cartRequest=new CommonResponse(YiYuanDuoBaoApplication.appContext);
            cartRequest.enqueueParams("https://api.shop.example/api/Cart/AddToCart",paramsMap);
            cartRequest.setListener(new CartAddCallback(context));
        } catch (JSONException e) {
            LogUtil.log("JSONException", "JSONException : " + e);
        }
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

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to the
        // destroyed activity.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
