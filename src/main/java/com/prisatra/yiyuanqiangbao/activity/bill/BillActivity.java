/*
 * Shows the shopping-list tab. It loads cart rows from the server when the isfirstlogin preference
 * is false, and from the local cart otherwise. The user can change quantities, select and delete
 * rows, and go on to settlement. initData builds the bills list that BillAdapter wraps, and each
 * BillItemHolder binds one row using shared activity fields such as editMode, allSelected,
 * selectedBills, vipStep and totalMoney. Quantity edits go through a dialog whose step buttons
 * change tempCount; updateCount then posts the new count to the cart API or rewrites the local
 * cart and the shown total. onResume, onRestart and pull-to-refresh reset the edit state and call
 * initData again.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.activity.own.OwnActivity;
import com.prisatra.yiyuanqiangbao.db.CartDao;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.BillTreature;
import com.prisatra.yiyuanqiangbao.bean.GuessLike;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.callback.BillTreatureCallback;
import com.prisatra.yiyuanqiangbao.callback.CommonCallback;
import com.prisatra.yiyuanqiangbao.callback.GuessLikeResponse;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车页面
 */
public class BillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action broadcast by deleteSelected once the visible list has become empty.
     */
    public static String EMPTY_ACTION = "notreature";
    /**
     * True while the delete panel and per-row check icons are shown; bindData reads it for every
     * row, so it must be set before the adapter is notified.
     */
    boolean editMode = false;
    /**
     * Set by toggleSelectAll; while true, each bind in edit mode refills selectedBills with all of
     * bills, and on the guest path deleteSelected clears the whole local cart instead of deleting
     * by id.
     */
    boolean allSelected = false;
    /**
     * Rows the adapter shows; initData clears and refills this same list instance, so the adapter
     * built around it sees every change.
     */
    ArrayList<BillTreature.Bill> bills = new ArrayList<>();
    private GuessLikeResponse featureGoodsRequest;
    private LinearLayout backLayout;
    private TextView titleText;
    private LinearLayout extendLayout;
    TextView extendText;
    LayoutInflater inflater;
    LoadingDialog loadingDialog;
    BillAdapter adapter;
    TextView deleteTipText;
    private TextView settleText;
    TextView moneyText;
    TextView countText;
    LinearLayout allSelectLayout;
    RelativeLayout settleLayout;
    private Button grabButton;
    /**
     * Rows chosen for deletion; bindData rebuilds it in edit mode, and it is cleared whenever the
     * mode changes or a delete finishes.
     */
    ArrayList<BillTreature.Bill> selectedBills = new ArrayList<>();
    ArrayList<GuessLike.LikeTreature> likeTreatures = new ArrayList<>();
    /**
     * Read from preferences only on the logged-in path of initData; otherwise it keeps its earlier
     * value, 0 on a fresh instance, and that value also goes into the featured-goods URL.
     */
    int userId;
    String loginToken;
    /**
     * Sum of every row's Count, shown in moneyText; example: counts 5 and 10 give 15.
     * CountClickListener reloads it from moneyText before a quantity dialog opens.
     */
    int totalMoney = 0;
    RelativeLayout emptyLayout;
    /**
     * Second action the cart receiver listens for, next to OwnActivity.exitAction.
     */
    private String filterType = "all";
    private BroadcastReceiver cartReceiver = new CartClearReceiver(this);
    /**
     * Guards registerResultReceiver, so the receiver is registered once even though initData runs
     * on every resume, restart and refresh.
     */
    private boolean resultReceiverRegistered = false;
    /**
     * Set by bindData when a row has no room above its shown count; onResume clears it before
     * reloading.
     */
    boolean hasSoldOut = false;
    /** 最近绑定的商品数量 **/
    int currentCount = 0;
    /** 当前商品的vip步进 **/
    int vipStep = 0;
    private PullToRefreshLayout refreshLayout;
    private BillTreatureCallback cartListRequest;
    private LinearLayout selectAllLayout;
    int selectedCount = 0;
    /**
     * Holds the Count of the last row seen by initData's guest loop.
     */
    int lastCount = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab3_bill);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
        guessLikeLayout = (LinearLayout) findViewById(R.id.lv_guessLike);
        grabButton = (Button) findViewById(R.id.btn_grabTreasure);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        backLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("清单");
        extendLayout = (LinearLayout) findViewById(R.id.ll_extend);
        extendText = (TextView) findViewById(R.id.tv_extend);
        extendText.setText("编辑");
        billContentLayout = (LinearLayout) findViewById(R.id.ll_bill_content);
        listView = (PullableListView) findViewById(R.id.pl_content);
        settleLayout = (RelativeLayout) findViewById(R.id.rl_bill_settle);
        deleteLayout = (RelativeLayout) findViewById(R.id.rl_bill_delete);
        deleteTipText = (TextView) findViewById(R.id.tv_delete_tip);
        deleteTipText.setText("全选");
        allSelectLayout = (LinearLayout) findViewById(R.id.ll_bill_allselect);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_all_select);
        deleteText = (TextView) findViewById(R.id.tv_bill_delete);
        countText = (TextView) findViewById(R.id.tv_bill_count);
        moneyText = (TextView) findViewById(R.id.tv_bill_money);
        settleText = (TextView) findViewById(R.id.tv_bill_settle);

        // Every tappable control routes to this activity's onClick, which dispatches by view id.
        extendLayout.setOnClickListener(this);
        settleText.setOnClickListener(this);
        extendLayout.setOnClickListener(this);
        allSelectLayout.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        grabButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new RefreshListener());

        // initData's guest branch dismisses this dialog; the logged-in branch does not dismiss it
        // itself.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
    }

    LinearLayout billContentLayout;
    PullableListView listView;
    RelativeLayout deleteLayout;
    LinearLayout guessLikeLayout;
    private TextView deleteText;

    @Override
    public void initData() {
        //首先重置编辑状态
        editMode = false;
        extendText.setText("编辑");
        listView.requestFocus();

        // The default is true, so a missing preference counts as not logged in; only a stored
        // false selects the server path.
        boolean isFirstLogin =
                PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);

        //读取本地购物车中的商品
        ArrayList<Treature.Data.TreatureList> cartItems = CartManager.getAllTreatures();
        // Each local cart entry is copied field by field into a Bill so both sources feed the same
        // adapter type; CalcRule is not among the seven copied fields.
        ArrayList<BillTreature.Bill> cartBills = new ArrayList<>();
        if (cartItems.size() != 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                BillTreature.Bill bill = new BillTreature.Bill();
                Treature.Data.TreatureList treatureList = cartItems.get(i);
                bill.setOrderId(treatureList.OrderId);
                bill.setGoodsName(treatureList.GoodsName);
                bill.setListImage(treatureList.ListImage);
                bill.setPrice(treatureList.Price);
                bill.setCompleted(treatureList.Completed);
                bill.setCount(treatureList.Count);
                bill.setVipType(treatureList.VipType);
                cartBills.add(bill);
            }
        }
        //已经登陆，从服务器上取清单列表
        if (!isFirstLogin) {
            // The list is emptied before the request is sent, so the adapter's backing list stays
            // empty until a reply is handled.
            bills.clear();
            cartListRequest = new BillTreatureCallback(YiYuanDuoBaoApplication.appContext);
            HashMap<String, String> params = new HashMap<String, String>();
            loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication
                    .appContext, "loginToken", null);
            userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
            params.put("token", loginToken);
            params.put("userId", String.valueOf(userId));
            // Token and userId come from preferences; the listener is attached right after the
            // request is queued, and BillLoadCallback, given this activity, handles the reply.
            cartListRequest.enqueueParams("https://api.shop.example/api/cart/GetCartList", params);
            cartListRequest.setListener(new BillLoadCallback(this));

        } else {
            //没有登陆，把添加过的商品显示在购物车中
            if (cartBills.size() != 0) {
                // A non-empty guest cart shows the list and the settlement panel, and hides the
                // empty notice and the delete panel.
                emptyLayout.setVisibility(View.GONE);
                billContentLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                settleLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                extendText.setVisibility(View.VISIBLE);
                extendText.setText("编辑");
                refreshLayout.setVisibility(View.VISIBLE);

                bills.clear();
                bills.addAll(cartBills);
                selectedBills.clear();
                // A fresh adapter is set on every guest reload, so all rows are bound again with
                // the reset editMode.
                adapter = new BillAdapter(bills);
                listView.setAdapter(adapter);

                // Each pass writes moneyText, leaving lastCount as the last row's Count; the
                // summed total written at the end of this branch replaces that text.
                for (int i = 0; i < bills.size(); i++) {
                    lastCount = bills.get(i).Count;
                    moneyText.setText(String.valueOf(lastCount));
                }
                // This is the activity's footer counter, so it shows the number of rows, not a
                // quantity.
                countText.setText(String.valueOf(bills.size()));
                sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
            } else {
                bills.clear();
                billContentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                extendText.setVisibility(View.INVISIBLE);
            }

            // Example: rows with counts 5, 10 and 1 make totalMoney 16; an empty cart gives 0.
            totalMoney = 0;
            for (int i = 0; i < bills.size(); i++) {
                totalMoney += bills.get(i).Count;
            }
            moneyText.setText(String.valueOf(totalMoney));

            loadingDialog.dismiss();
        }

        // Both calls run on every initData; the second returns early after its first run, while
        // the first sends a new featured-goods request each time.
        registerFinishReceiver();
        registerResultReceiver();

    }

    private void registerFinishReceiver() {

        //获取guesslike
        featureGoodsRequest = new GuessLikeResponse(YiYuanDuoBaoApplication.appContext);
        // Requests featured goods for the current userId with orderId 0 and hands the reply to
        // GuessLikeCallback; no receiver is registered here.
        featureGoodsRequest.enqueueJson("http://api.shop.example/api/Order/FeatureGoods?userId=" + userId + "&orderId=0", (List) null);
        featureGoodsRequest.setListener(new GuessLikeCallback(this));
    }

    @Override
    public void registerResultReceiver() {
        if (resultReceiverRegistered) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(OwnActivity.exitAction);
        filter.addAction(filterType);
        // onDestroy unregisters this same receiver.
        registerReceiver(cartReceiver, filter);
        resultReceiverRegistered = true;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context pContext) {
        // Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a missing
        // service or a null array gives false.
        ConnectivityManager connectivity = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Settling needs a login; a guest is sent to LoginActivity with mustfirstlogin set
            // instead.
            case R.id.tv_bill_settle:
                if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {
                    Intent intent = new Intent(getApplicationContext(), SettleActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("mustfirstlogin", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_extend:
                toggleEditMode();
                break;
            case R.id.ll_all_select:
                toggleSelectAll();
                break;
            case R.id.tv_bill_delete:
                deleteSelected();
                break;
            case R.id.btn_grabTreasure:
                // Goes back to MainActivity and asks for tab 0 through the extra.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tab", 0);
                startActivity(intent);
                break;
        }
    }

    private void deleteSelected() {
        // Does nothing when the list is empty. When logged in it sends the selected order ids to
        // the server; as a guest it edits the local cart directly and, unless every row was
        // selected, reloads through initData.
        boolean isFirstLogin =
                PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);

        if (bills.size() > 0) {
            if (!isFirstLogin) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", String.valueOf(userId));
                params.put("token", loginToken);
                // Joins the selected OrderIds with commas and sums their counts; example: orders
                // 12 (count 5) and 15 (count 10) give "12,15" and 15, and that sum goes to
                // CartCountCallback.
                StringBuilder stringBuilder = new StringBuilder();
                int count = 0;
                for (int j = 0; j < selectedBills.size(); j++) {
                    count += selectedBills.get(j).Count;
                    stringBuilder.append(selectedBills.get(j).OrderId);
                    if (j != selectedBills.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                params.put("orderidstr", stringBuilder.toString());

                CommonCallback deleteCallback =
                        new CommonCallback(YiYuanDuoBaoApplication.appContext);
                deleteCallback.enqueueParams("https://api.shop.example/api/cart/CartListDelte", params);
                deleteCallback.setListener(new CartCountCallback(BillActivity.this, count));
            } else {
                CartDao cartDao = new CartDao(YiYuanDuoBaoApplication.appContext);
                // With every row selected, the whole local table is cleared and bills emptied
                // here, so the empty check below fires; otherwise each selected order is deleted
                // and initData rebuilds bills from what is left.
                if (allSelected) {
                    cartDao.deleteAll();
                    bills.clear();
                } else {
                    for (int j = 0; j < selectedBills.size(); j++) {
                        cartDao.deleteByOrderId(selectedBills.get(j).OrderId);
                    }
                    initData();
                    sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
                }
            }
            // On the server path bills is not changed here, so this check sees the list as it was
            // before the request.
            if (bills.size() == 0) {
                sendBroadcast(new Intent(EMPTY_ACTION));
                billContentLayout.setVisibility(View.GONE);
                extendText.setVisibility(View.INVISIBLE);
                extendText.setText("编辑");
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // The selection is cleared and the adapter refreshed in every non-empty case.
            selectedBills.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void toggleSelectAll() {
        // Flips allSelected, empties selectedBills and sets every row's checked flag to match. The
        // adapter is notified before the loop, but ListView rebinds on a later layout pass, after
        // the flags are set, and bindData then refills selectedBills.
        if (allSelected) {
            allSelected = false;
            selectedBills.clear();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < bills.size(); i++) {
                bills.get(i).isChecked = false;
            }
        } else {
            allSelected = true;
            selectedBills.clear();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < bills.size(); i++) {
                bills.get(i).isChecked = true;
            }
        }
    }

    private void toggleEditMode() {
        // The mode only flips while an adapter exists, but the settle and delete panels swap
        // either way; example: with no adapter, a tap shows the delete panel while editMode stays
        // false.
        if (editMode) {
            if (adapter != null) {
                editMode = false;
                extendText.setText("编辑");
                selectedBills.clear();
                adapter.notifyDataSetChanged();
            }
            settleLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                editMode = true;
                extendText.setText("取消");
                selectedBills.clear();
                adapter.notifyDataSetChanged();
            }
            settleLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads without checking the network; Android calls onResume right after, which reloads
        // again when a network is connected.
        editMode = false;
        allSelected = false;
        initData();
    }

    @Override
    protected void onResume() {
        // Reloads only when some network is connected; offline, the previous list and edit state
        // stay as they were.
        if (isNetworkAvailable(this)) {
            editMode = false;
            allSelected = false;
            hasSoldOut = false;
            initData();
        }

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Puts the screen back in browse layout, with the delete panel hidden and the label reset,
        // though editMode itself is reset only by the next resume or restart.
        extendText.setText("编辑");
        deleteLayout.setVisibility(View.GONE);
        // The settlement panel is shown or hidden only while online; offline the panels are left
        // as they were.
        if (isNetworkAvailable(this)) {
            if (bills.size() > 0) {
                settleLayout.setVisibility(View.VISIBLE);
            } else {
                settleLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in registerResultReceiver.
        unregisterReceiver(cartReceiver);
        super.onDestroy();
    }

    class BillAdapter extends BaseListAdapter<BillTreature.Bill> {
        public BillAdapter(ArrayList<BillTreature.Bill> values) {
            super(values);
        }

        @Override
        public BillItemHolder createViewHolder(int position) {
            // Each holder gets its position, which updateCount and the count tag use to index
            // bills.
            return new BillItemHolder(position);
        }
    }

    class BillItemHolder extends BaseViewHolder<BillTreature.Bill> {
        /**
         * Views for one cart row. The holder also keeps the dialog state (countEdit, tempCount,
         * maxCount), so the step buttons, the text watcher and the message handler all work on the
         * same numbers.
         */
        private TextView goodsNameText;
        TextView remainText;
        TextView totalText;
        TextView countText;
        private TextView priceText;

        private LinearLayout plusLayout;
        private LinearLayout reduceLayout;
        TextView reduceText;
        TextView plusText;
        private ImageView miaokaiImage;
        EditText countEdit;
        boolean checked = false;
        /**
         * Remaining amount, Price minus Completed; the upper limit for the dialog's plus button.
         */
        int maxCount = 0;
        private ImageView goodsImage;
        private int pendingCount = 0;
        int position;
        /**
         * Working quantity in the open dialog, taken from the row count and changed by
         * StepClickListener.
         */
        int tempCount = 0;
        private View itemView;
        private ImageView checkIcon;
        final BillActivity billActivity = BillActivity.this;
        /**
         * Built with this holder; StepClickListener sends it message 2 after each step.
         */
        Handler handler = new QuantityMessageHandler(this);

        public BillItemHolder(int position) {
            this.position = position;
        }

        @Override
        public View createView() {
            // Inflated with the application context; the check icon is looked up later, in
            // bindData.
            itemView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab3_bill
                    , null);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_bill_listImg);
            goodsNameText = (TextView) itemView.findViewById(R.id.tv_bill_goodsname);
            priceText = (TextView) itemView.findViewById(R.id.tv_bill_price);
            remainText = (TextView) itemView.findViewById(R.id.tv_bill_remain);
            totalText = (TextView) itemView.findViewById(R.id.tv_bill_all);
            countText = (TextView) itemView.findViewById(R.id.tv_bill_num);
            plusLayout = (LinearLayout) itemView.findViewById(R.id.tv_bill_plus);
            reduceText = (TextView) itemView.findViewById(R.id.tv_reduce_tv);
            plusText = (TextView) itemView.findViewById(R.id.tv_plus_tv);
            reduceLayout = (LinearLayout) itemView.findViewById(R.id.tv_bill_reduce);
            miaokaiImage = (ImageView) itemView.findViewById(R.id.iv_miaokai);
            return itemView;
        }

        @Override
        public void bindData(final BillTreature.Bill data) {
            /** 清单item复选框 **/
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_bill_listselect);

            // vipStep is an activity field shared by all rows. Only VipType 1, 10, 50 or 100 sets
            // it; any other type keeps the value left by the row bound before.
            if (data.VipType == 10) {
                vipStep = 10;
            } else if (data.VipType == 1) {
                vipStep = 1;
            } else if (data.VipType == 50) {
                vipStep = 50;
            } else if (data.VipType == 100) {
                vipStep = 100;
            }

            // Rows with CalcRule 2 show the miao badge; all others hide it.
            if (data.CalcRule == 2) {
                miaokaiImage.setVisibility(View.VISIBLE);
                miaokaiImage.setBackgroundResource(R.mipmap.miao);
            } else {
                miaokaiImage.setVisibility(View.GONE);
            }

            ImageLoader.displayImage(data.ListImage, goodsImage, null);
            goodsNameText.setText(data.GoodsName);
            priceText.setText(String.valueOf(data.Price));
            // Example: Price 100 and Completed 70 show 30 remaining, and maxCount becomes 30.
            remainText.setText(String.valueOf(data.Price - data.Completed));
            maxCount = data.Price - data.Completed;
            // currentCount is an activity field, so it holds the count of whichever row was bound
            // last.
            currentCount = data.Count;
            countText.setTag(position);
            countText.setText(String.valueOf(currentCount));
            // The dialog opens with the step captured at this bind.
            countText.setOnClickListener(new CountClickListener(vipStep));
            countText.addTextChangedListener(new BillCountWatcher(BillItemHolder.this, data));

            plusLayout.setOnClickListener(new IncreaseClickListener(this, data));

            reduceLayout.setOnClickListener(new DecreaseClickListener(this, data));
            totalText.setOnClickListener(new BuyAllClickListener(this, data));

            //编辑状态
            if (editMode) {
                //显示checkbox
                checkIcon.setVisibility(View.VISIBLE);
                //不允许加减
                plusLayout.setClickable(false);
                totalText.setClickable(false);
                totalText.setVisibility(View.GONE);
                reduceLayout.setClickable(false);
                //如果是全选状态
                if (allSelected) {
                    // While every row is selected, each bound row refills selectedBills with the
                    // whole list, so it holds every bill however many rows have been bound.
                    selectedBills.clear();
                    selectedBills.addAll(bills);
                    deleteTipText.setText("取消全选");
                    selectedCount = 0;
                    //如果data的选择状态是true
                    if (data.isChecked) {
                        //设置为选中的
                        data.setIsChecked(true);
                        //把这个图片变成选中的状态
                        checkIcon.setImageDrawable(getResources().getDrawable(R.mipmap.selectred));
                    }
                    ImageView allSelect =
                            (ImageView) allSelectLayout.findViewById(R.id.iv_bill_allselect);
                    allSelect.setImageDrawable(getResources().getDrawable(R.mipmap.selectred));

                    listView.setOnItemClickListener(new BillItemClickListener(this));
                    //如果不是全选
                } else {

                    deleteTipText.setText("全选");

                    //未选中显示灰色，选中显示红色并加入选中列表
                    if (!data.isChecked) {
                        checkIcon.setImageDrawable(getResources().getDrawable(R.mipmap.selectgray));
                    } else {
                        checkIcon.setImageDrawable(getResources().getDrawable(R.mipmap.selectred));
                        selectedBills.add(data);
                    }

                    ImageView allSelect =
                            (ImageView) allSelectLayout.findViewById(R.id.iv_bill_allselect);
                    allSelect.setImageDrawable(getResources().getDrawable(R.mipmap.selectgray));
                }
                // Set last in both branches, so BillItemClickListener2 is the item click listener
                // in effect during edit mode.
                listView.setOnItemClickListener(new BillItemClickListener2(this));

            } else {
                // Outside edit mode the row clears its own check and also resets allSelected and
                // selectedBills, so leaving edit mode drops any selection as rows rebind.
                plusLayout.setClickable(true);
                totalText.setClickable(true);
                totalText.setVisibility(View.VISIBLE);
                reduceLayout.setClickable(true);
                data.isChecked = false;
                allSelected = false;
                selectedBills.clear();
                checkIcon.setImageDrawable(getResources().getDrawable(R.mipmap.selectgray));
                checkIcon.setVisibility(View.GONE);
                selectedCount = 0;
            }

            // A row stays open only while remaining exceeds the shown count; example: remaining 30
            // with count 10 keeps buy-all clickable with a red outline, while remaining 10 with
            // count 10, or remaining 0, takes the else branch, disables it and sets hasSoldOut.
            if (data.Price - data.Completed > 0 &&
                    data.Price - data.Completed > Integer.valueOf(countText.getText().toString())) {
                if (data.Price - data.Completed != 0) {

                    if (data.Price - data.Completed > Integer.valueOf(countText.getText().toString
                            ())) {
                        totalText.setClickable(true);
                        totalText.setBackgroundDrawable(getResources().getDrawable(R.drawable
                                .circleround_red));
                        totalText.setTextColor(getResources().getColor(R.color.commonRed));
                        // When the count is exactly one step, the minus label is greyed, since one
                        // more step down would go below the minimum.
                        if (Integer.valueOf(countText.getText().toString()) == vipStep) {
                            reduceText.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }

                }
            } else {
                hasSoldOut = true;
                totalText.setClickable(false);
                totalText.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .circleround_solidred));
                totalText.setTextColor(getResources().getColor(R.color.white));
                plusText.setTextColor(getResources().getColor(R.color.gray));
                reduceText.setTextColor(getResources().getColor(R.color.black));

                // Only a row with nothing remaining gets its shown count reset to the step value.
                if (data.Price - data.Completed == 0) {
                    countText.setText(vipStep + "");
                    reduceText.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        }

        /**
         * 弹出对话框
         *
         * @param step        步进
         * @param countText   当前数量
         * @param currentText 数量TextView
         */
        private void showCountDialog(final int step,
                                     final int countText, final TextView currentText) {
            // Builds the quantity editor from number_update; the int countText is the current
            // quantity, and currentText is the row's TextView that QuantityConfirmListener
            // receives with the step and the original count.
            View view = View.inflate(BillActivity.this, R.layout.number_update, null);
            /** 进行数量递减的组件 **/
            Button subButton = (Button) view.findViewById(R.id.numSub);
            /** 进行数量递增的组件 **/
            Button addButton = (Button) view.findViewById(R.id.numAdd);
            countEdit = (EditText) view.findViewById(R.id.edt);
            countEdit.setText(String.valueOf(countText));
            // QuantityWatcher gets both buttons and the step along with this holder.
            countEdit.addTextChangedListener(new QuantityWatcher(BillItemHolder.this, addButton,
                    step, subButton));
            //将数量赋值给临时变量
            tempCount = countText;

            /** 递减点击事件，改变对话框中的数字 **/
            subButton.setOnClickListener(new StepClickListener(step));
            /** 递增点击事件，改变对话框中的数字 **/
            addButton.setOnClickListener(new StepClickListener(step));

            // Cancel has no listener, so it only closes the dialog and the row keeps its count.
            AlertDialog dialog = new AlertDialog.Builder(BillActivity.this).setView(view)
                    .setPositiveButton("确定", new QuantityConfirmListener(this, currentText,
                            step, countText)).setNegativeButton("取消", null).create();
            dialog.show();
        }

        /**
         * 更新数量：已登录时提交到服务器，否则更新本地购物车
         */
        void updateCount(int position, final int countText, int currentCount) {
            // The int countText is the new quantity and currentCount the old one; this.countText
            // is the row's TextView. When logged in the change is posted and BuyCountCallback gets
            // both values; as a guest the local cart, the bill, the row text and the total change
            // at once.
            if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                // The order id comes from the position argument.
                params.put("orderId", String.valueOf(bills.get(position).OrderId));
                params.put("token", loginToken);
                params.put("count", String.valueOf(countText));
                CommonCallback commonCallback = new CommonCallback(YiYuanDuoBaoApplication
                        .appContext);
                commonCallback.enqueueParams("https://api.shop.example/api/Cart/UpdateCartCount", params);
                commonCallback.setListener(new BuyCountCallback(BillItemHolder.this, countText,
                        currentCount));
            } else {
                CartManager.updateCount(bills.get(position).OrderId, countText);
                // This line indexes bills by the holder's own position field, not by the argument.
                bills.get(this.position).Count = countText;
                this.countText.setText(String.valueOf(countText));
                // The shown total moves by the difference; example: totalMoney 15, old 5, new 10
                // shows 20. totalMoney itself is not changed here; CountClickListener reloads it
                // from this text before the next dialog.
                moneyText.setText(String.valueOf(totalMoney + countText - currentCount));
            }
        }

        /**
         * 点击数量会弹出对话框
         */
        private final class CountClickListener implements View.OnClickListener {
            private int step = 0;

            public CountClickListener(int step) {
                this.step = step;
            }

            @Override
            public void onClick(View v) {
                // Reads the tapped quantity and copies the shown total into totalMoney, so
                // updateCount's difference starts from what is on screen.
                int num = Integer.valueOf(((TextView) v).getText().toString());
                BillActivity.this.totalMoney =
                        Integer.valueOf(moneyText.getText().toString());
                showCountDialog(step, num, (TextView) v);
            }
        }

        /**
         * 数量加减点击监听
         */
        private final class StepClickListener implements View.OnClickListener {
            private int step = 0;

            public StepClickListener(int step) {
                this.step = step;
            }

            @Override
            public void onClick(View view) {
                // findViewById on the clicked view returns that view itself, so the greying below
                // applies to the pressed button. Each change sends message 2 to the holder's
                // handler.
                if (view.getId() == R.id.numSub) {
                    // Minus lowers tempCount by one step only while it is above the step, so it
                    // never drops below one step; example: step 10 and tempCount 20 gives 10, and
                    // a further tap only greys the button.
                    if (tempCount == step) {
                        ((TextView) view.findViewById(R.id.numSub)).setTextColor(getResources()
                                .getColor(R.color.gray));
                    }
                    // 不低于一个步进
                    if (tempCount > step) {
                        tempCount -= step;
                        handler.sendEmptyMessage(2);
                    }
                    //进行递增的点击事件
                } else if (view.getId() == R.id.numAdd) {

                    // Plus stops at maxCount and cuts the last step short; example: step 10,
                    // maxCount 25 and tempCount 20 gives min(30, 25) = 25.
                    if (tempCount == maxCount) {
                        ((TextView) view.findViewById(R.id.numAdd)).setTextColor(getResources()
                                .getColor(R.color.gray));
                    }
                    if (tempCount < maxCount) {
                        tempCount = Math.min(tempCount + step, maxCount);
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }

    }

    class RefreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Reloads only when online, but the refresh indicator finishes with status 0 at once
            // either way, before any server reply.
            if (isNetworkAvailable(BillActivity.this)) {
                initData();
            }
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // There is no paging; load-more finishes at once.
            pullToRefreshLayout.loadMoreFinish(0);
        }

    }
}
