/*
 * Shows one user's grab records in a pull-to-refresh list, and a tap on a row or button opens a
 * record's detail page. onViewCreated looks up the views and calls loadRecords, which requests
 * page 1 for userId; FirstRecordsCallback then fills items and installs RecordAdapter.
 * HimRecordRefreshListener handles later refreshes, and load-more through MoreRecordsCallback.
 * Those helper classes read and write the package-private fields here directly, so items, adapter,
 * nextPage, emptyText and refreshLayout are shared state. RecordViewHolder picks one of three
 * layouts per record from OrderResult and attaches click listeners that start
 * TreatureDetailActivity.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.VipActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.fragment.AbstractRefreshFragment;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class HimQbaoRecordFragment extends AbstractRefreshFragment {

    private View rootView;                              // 根布局
    /**
     * The one list every adapter here is built on: FirstRecordsCallback clears and refills it,
     * MoreRecordsCallback appends to it, and RecordItemClickListener indexes it by row position.
     */
    ArrayList<GreatureRecord.Data.Record> items = new ArrayList<GreatureRecord.Data.Record>();      // 抢宝记录列表
    RecordAdapter adapter;                           // 适配器
    TextView emptyText;                         // 无结果文本
    PullableListView listView;                   // 下拉刷新ListView
    PullToRefreshLayout refreshLayout;          //下拉刷新布局
    /**
     * Page sent on load-more, set to CurrentPage + 1 by the callbacks. It stays 0 until
     * FirstRecordsCallback sees a non-empty first page or MoreRecordsCallback gets a valid
     * response.
     */
    int nextPage;                        //下一页号
    /**
     * Holds the latest load-more page; MoreRecordsCallback clears it, then points it at the
     * response list before appending that list to items.
     */
    public ArrayList<GreatureRecord.Data.Record> newRecords = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Replaced on every request, so it refers only to the latest one.
     */
    GreatureRecordResponse recordRequest;       // 网络请求

    private int pageIndex = 1;

    /**
     * Returns a fresh instance; the user is given separately through setUserId.
     */
    public static HimQbaoRecordFragment reload() {
        return new HimQbaoRecordFragment();
    }

    /**
     * Call this before the view is created. onViewCreated sends the first request with userId
     * straight away, so a late call leaves that request carrying 0.
     */
    public HimQbaoRecordFragment setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (PullableListView) view.findViewById(R.id.lv_grabTreature_record);
        refreshLayout.setPullEnabled(false);
        emptyText = (TextView) view.findViewById(R.id.tv_nothing_record);

        // Runs on every view creation, so a recreated view asks for page 1 again.
        loadRecords();

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new HimRecordRefreshListener(this));
    }

    /**
     * 首次加载记录
     */
    final void loadRecords() {
        // Always asks for page 1, because pageIndex is never changed in this class. Later pages go
        // through HimRecordRefreshListener using nextPage.
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", String.valueOf(userId));
        param.put("page", String.valueOf(pageIndex));

        // Each call makes a new GreatureRecordResponse, and the listener is set on it right after
        // enqueueParams, with its own FirstRecordsCallback every time.
        recordRequest = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        recordRequest.enqueueParams("http://api.example/api/user/GetHimQbaoRecords", param);
        recordRequest.setListener(new FirstRecordsCallback(this));
    }

    /**
     * createViewHolder returns a new RecordViewHolder on every call and ignores pos.
     */
    class RecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {
        public RecordAdapter(ArrayList<GreatureRecord.Data.Record> _items) {
            super(_items);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int pos) {
            return new RecordViewHolder();
        }
    }

    class RecordViewHolder extends BaseViewHolder<GreatureRecord.Data.Record> {
        /**
         * Lets OpenCurrentOrderClickListener, OpenIngOrderClickListener and
         * OpenWinnerOrderClickListener call getActivity and startActivity through the holder.
         */
        final HimQbaoRecordFragment fragment = HimQbaoRecordFragment.this;   // 外部Fragment，供点击监听使用
        private TextView priceText, winnerCount, winnerName, joinLabel;              //商品价值，中奖者参与人次，中奖者名字，本期参与标签
        private TextView numberText, remainPrice, sumCount, nextButton, plusButton;  //期号，剩余价值,总需人次,立即抢宝按钮,跟抢按钮
        private ProgressBar progressBar;
        private LinearLayout hasPublishLayout, ingPublishLayout, noPublishLayout;
        private ImageView listImage, miaoIcon, prizeIcon;
        private TextView goodsName;
        private TextView ingNextButton;

        @Override
        public View createView() {
            // Inflates with the application context and no parent; labels that do not depend on
            // the record are set once here instead of in bindData.
            View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout) view.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout) view.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout) view.findViewById(R.id.ll_ingPublish);
            numberText = (TextView) view.findViewById(R.id.tv_record_number);
            listImage = (ImageView) view.findViewById(R.id.iv_record_listImg);
            goodsName = (TextView) view.findViewById(R.id.tv_record_goodsname);
            winnerName = (TextView) view.findViewById(R.id.tv_record_resultUserName);
            sumCount = (TextView) view.findViewById(R.id.tv_record_sumCount);
            priceText = (TextView) view.findViewById(R.id.tv_record_price);
            joinLabel = (TextView) view.findViewById(R.id.tv_center_join);
            joinLabel.setText("本期参与：");
            remainPrice = (TextView) view.findViewById(R.id.tv_record_remianPrice);
            winnerCount = (TextView) view.findViewById(R.id.tv_record_winnerPrice);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_record_rate);
            plusButton = (TextView) view.findViewById(R.id.btn_record_plus);
            plusButton.setText("跟抢");
            nextButton = (TextView) view.findViewById(R.id.btn_record_next);
            nextButton.setText("立即抢宝");
            ingNextButton = (TextView) view.findViewById(R.id.btn_record_ingnext);
            miaoIcon = (ImageView) view.findViewById(R.id.iv_miaokai);
            prizeIcon = (ImageView) view.findViewById(R.id.iv_isPrize);
            return view;
        }

        @Override
        public void bindData(final GreatureRecord.Data.Record item) {
            // E.g. Number 12 shows as 第12期.
            numberText.setText("第" + item.Number + "期");
            ImageLoader.displayImage(item.ListImage, listImage, ImageOptions.avatarOptions);
            sumCount.setText(String.valueOf(item.SumCount));
            goodsName.setText(item.GoodsName);

            // Both branches set visibility, so the icon reflects only the current record; a
            // CalcRule of 2 shows it.
            if (item.getCalcRule() == 2) {
                miaoIcon.setVisibility(View.VISIBLE);
                miaoIcon.setBackgroundResource(R.mipmap.miao);
            } else {
                miaoIcon.setVisibility(View.GONE);
            }
            // 已揭晓
            if (item.OrderResult == 3) {
                hasPublishLayout.setVisibility(View.VISIBLE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                winnerName.setText(item.ResultUserName);
                winnerCount.setText("" + item.ResultUserSumCount);
                // Opens the detail page for NewOrderId.
                nextButton.setOnClickListener(new OpenWinnerOrderClickListener(this, item));
                // The prize icon shows only when the winner's id equals this fragment's userId.
                if (!TextUtils.isEmpty("" + item.ResultUserId) && item.ResultUserId == userId) {
                    prizeIcon.setVisibility(View.VISIBLE);
                } else {
                    prizeIcon.setVisibility(View.GONE);
                }

            } else if (item.OrderResult == 2) {
                // 揭晓中
                hasPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.VISIBLE);
                // Also opens the detail page for NewOrderId.
                ingNextButton.setOnClickListener(new OpenIngOrderClickListener(this, item));
            } else if (item.OrderResult == 1) {
                // 进行中
                hasPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.VISIBLE);

                // Remaining value is Price minus Completed, e.g. Price 100 with Completed 35 shows
                // 65; winnerCount and priceText both show Price in this state.
                progressBar.setProgress(item.Rate);
                winnerCount.setText(String.valueOf(item.Price));
                priceText.setText("" + item.Price);
                remainPrice.setText(String.valueOf(item.Price - item.Completed));
                // Unlike the other two states, this button opens the detail page for OrderId.
                plusButton.setOnClickListener(new OpenCurrentOrderClickListener(this, item));
            }
        }
    }

    /**
     * Does nothing while the "isfirstlogin" preference is true or absent, since its default here
     * is true. Otherwise it hands price, rate, completed count and order id to
     * VipActivity.addToCart with a final argument of 1.
     */
    public void openVipActivity(int Price, int Rate, int Completed, int orderId) {

        boolean isfirst = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (isfirst) {// 首次登录时不打开会员页
            return;
        } else {
            VipActivity.addToCart(getActivity(), Price, Rate, Completed, orderId, 1);
        }
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

}
