/*
 * Shows the signed-in user's share records in a pull-to-refresh list, with a share button on each
 * row. loadShareBills posts the stored token and user id for page 1, and ShareBillInitCallback
 * clears and refills shareBills, attaches an adapter or shows the empty layout.
 * ShareBillRefreshListener2 reruns that load on pull-down and asks for nextPage on pull-up, and
 * ShareBillRefreshCallback appends what comes back. The fields are package-visible so these helper
 * classes can read and write them.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description : 我的晒单
 */
public class ShareBillFragment extends StatefulFragment {

    private View rootView;//根布局
    RelativeLayout emptyLayout;//空布局
    private TextView emptyText;//空布局文字
    PullToRefreshLayout refreshLayout;//刷新加载布局
    Button goButton;//去抢宝
    PullableListView listView;//列表
    /**
     * This stays null until the first non-empty reply, and each later non-empty reply replaces it
     * with a new adapter.
     */
    ShareBillAdapter adapter;
    /**
     * Cached by loadShareBills so that onLoadMore sends the same token and user id.
     */
    String loginToken;//token
    int userId;//用户id
    ShareBillResponse request;
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent, so the container's layout params
        // are not applied to the root.
        rootView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.fragment_moneyprofit, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_record_nothing);
        emptyText = (TextView) view.findViewById(R.id.tv_nothing);
        emptyText.setText("还没有晒单,快去抢宝吧!");
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        goButton = (Button) view.findViewById(R.id.btn_prizeRecord_grabTreasure);
        listView = (PullableListView) view.findViewById(R.id.lv_ownsharebill_record);

        // Shown before the first request; ShareBillInitCallback dismisses it on any non-null reply
        // or on error.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.show();

        // 加载晒单信息
        loadShareBills();

        // 下拉刷新加载
        refreshLayout.setOnRefreshListener(new ShareBillRefreshListener2(ShareBillFragment.this));
    }

    /**
     * Nothing in this class changes page, so every loadShareBills call asks for page 1, and later
     * pages use nextPage.
     */
    private int page = 1;
    /**
     * Set from each reply as CurrentPage + 1, so a reply for page 1 makes onLoadMore ask for page
     * 2.
     */
    int nextPage;   // 下一页页码

    /**
     * 我的晒单
     */
    final void loadShareBills() {
        // The token and id are read again on each call, so a login change is seen on the next
        // load; absent values become null and -1.
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", loginToken);
        paramsMap.put("userid", String.valueOf(userId));
        // The first-page query also sends type "0", while the load-more query in
        // ShareBillRefreshListener2 sends only token, userid and page.
        paramsMap.put("type", "0");
        paramsMap.put("page", String.valueOf(page));

        // 发送准备好的参数到服务器获取数据
        request = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://backend.example/api/user/MyShareRecords", paramsMap);
        // The listener is set after the request is enqueued, and the reply goes to
        // ShareBillInitCallback.
        request.setListener(new ShareBillInitCallback(this));
    }

    /**
     * 判断手机是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager != null) {
            // Returns true as soon as any network reports CONNECTED; a null manager, a null array
            // or an empty array each give false.
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (null != info) {

                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * This list backs the adapter; first-page replies clear and refill it, and load-more replies
     * append to it.
     */
    ArrayList<ShareBill.Data.ShareBillList> shareBills = new ArrayList<>();
    /**
     * ShareBillRefreshCallback replaces this reference with each reply's page list.
     */
    public ArrayList<ShareBill.Data.ShareBillList> loadedList = new ArrayList<>();

    /**
     * listview适配器
     */
    class ShareBillAdapter extends BaseListAdapter<ShareBill.Data.ShareBillList> {

        public ShareBillAdapter(ArrayList<ShareBill.Data.ShareBillList> data) {
            super(data);
        }

        @Override
        public BaseViewHolder<ShareBill.Data.ShareBillList> createViewHolder(int pos) {
            return new ShareBillItemHolder();
        }
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume, such as after returning from ReportShareBillActivity2;
        // on first display this follows the load in onViewCreated, so page 1 is requested twice.
        loadShareBills();
        super.onResume();
    }

    class ShareBillItemHolder extends BaseViewHolder<ShareBill.Data.ShareBillList> {

        final ShareBillFragment fragment = ShareBillFragment.this;

        private LinearLayout yesLayout;//有晒单布局
        private RelativeLayout noLayout;//无晒单布局
        private Button shareButton;//买一送一按钮
        private TextView goodsNameText;//商品名称
        private TextView numberText;//商品期数
        private ImageView shareImage;//商品展示图片
        private TextView userSumText;//参与次数
        private TextView snatchIdText;//幸运号码
        private TextView sumCountText;//总共次数
        private TextView resultTimeText;//揭晓时间

        @Override
        public View createView() {
            View view = View.inflate(getActivity(), R.layout.item_tab4_moneyprofit, null);
            yesLayout = (LinearLayout) view.findViewById(R.id.ll_sharebill_yes);
            noLayout = (RelativeLayout) view.findViewById(R.id.rl_sharebill_no);
            goodsNameText = (TextView) view.findViewById(R.id.tv_sharebill_goodsName0);
            numberText = (TextView) view.findViewById(R.id.tv_sharebill_Num);
            shareImage = (ImageView) view.findViewById(R.id.iv_sharebill_listImg);
            shareButton = (Button) view.findViewById(R.id.btn_sharebill);
            userSumText = (TextView) view.findViewById(R.id.tv_sharebill_UserSumCount);
            snatchIdText = (TextView) view.findViewById(R.id.tv_sharebill_UserSnatchId);
            sumCountText = (TextView) view.findViewById(R.id.tv_sharebill_sumCount);
            resultTimeText = (TextView) view.findViewById(R.id.tv_sharebill_resultTime);
            return view;
        }

        @Override
        public void bindData(ShareBill.Data.ShareBillList data) {

            // 没晒单显示逻辑
                yesLayout.setVisibility(View.GONE);
                noLayout.setVisibility(View.VISIBLE);
                goodsNameText.setText(data.GoodsName);
                numberText.setText("第" + data.Number + "期");
                userSumText.setText("" + data.Price);
                snatchIdText.setText("" + data.ResultSnatchId);
                sumCountText.setText("" + data.SnatchCount);
                // ResultTime is split at "T" and the first two parts are joined with a space, so
                // "<date>T<time>" shows as "<date> <time>". Text after a second "T" is dropped,
                // and a value with no "T" makes the seperatedTime[1] read throw
                // ArrayIndexOutOfBoundsException.
                String seperatedTime[] = data.ResultTime.split("T");
                String yMdTime = seperatedTime[0];
                String HmsTime = seperatedTime[1];
                String resultTimeStr = yMdTime + " " + HmsTime;
                resultTimeText.setText(resultTimeStr);

                // 加载图片
                ImageLoader.displayImage(data.ListImage, shareImage, null);

                // A new listener is set on each bind and captures the data just bound.
                shareButton.setOnClickListener(new ReportClickListener(this, data));
        }
    }
}
