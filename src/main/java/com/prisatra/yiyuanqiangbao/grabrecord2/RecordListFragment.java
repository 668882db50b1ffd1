/*
 * Loads another user's grab records into a pull-to-refresh list and draws each record in one of
 * three layouts chosen by its OrderResult. loadRecords requests page 1 with a new
 * GreatureRecordResponse and hands the reply to HimRecordFirstLoadCallback, which fills records,
 * builds the adapter and sets the row listener. Load-more goes through PullRefreshListener and
 * HimRecordPageLoadCallback, which append to the same records list and advance nextPage. Those
 * callbacks and the per-row click listeners read and write the package-private fields here
 * directly.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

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

/**
 * Shows another user's grab records, fetched page by page from GetHimQbaoRecords for userId.
 * onViewCreated starts the first load at once, so userId must be assigned before the view is
 * created.
 */
public class RecordListFragment extends AbstractRefreshFragment {
    private View rootView;
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    GreatureRecordResponse request;
    /**
     * This list object is the one the adapter is built on. The first-load callback clears and
     * refills it, page callbacks append to it, and item clicks index into it by position, so it
     * must not be replaced by another list.
     */
    ArrayList<GreatureRecord.Data.Record> records = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Holds the most recent page's list. Page callbacks clear it and then point it at the new
     * reply.
     */
    public ArrayList<GreatureRecord.Data.Record> recordList = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Null until the first non-empty first page arrives. Page callbacks call notifyDataSetChanged
     * on it.
     */
    RecordAdapter adapter;
    /**
     * currentPage is never changed, so loadRecords always asks for page 1. Later pages go through
     * nextPage.
     */
    private int currentPage = 1;
    /**
     * Starts at 0. Callbacks set it to CurrentPage + 1 after each non-empty first page and after
     * every page reply with Code 1.
     */
    int nextPage;
    /**
     * Shown with a message when the first page is empty, and hidden once records arrive.
     */
    TextView emptyView;

    /**
     * 其他用户中心抢宝记录
     */
    public static RecordListFragment reload() {
        // Each call returns a fresh instance with no arguments.
        return new RecordListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (PullableListView) view.findViewById(R.id.lv_grabTreature_record);
        refreshLayout.setPullEnabled(false);
        emptyView = (TextView) view.findViewById(R.id.tv_nothing_record);
        // The first request goes out before the refresh listener is set.
        loadRecords();
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Always asks for page 1 and replaces request with a new GreatureRecordResponse, so a reply
     * handled here resets the list through HimRecordFirstLoadCallback.
     * PullRefreshListener.onRefresh calls this too.
     */
    final void loadRecords() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        params.put("page", String.valueOf(currentPage));
        request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.shop.example/api/user/GetHimQbaoRecords", params);
        request.setListener(new HimRecordFirstLoadCallback(this));
    }

    @Override
    public View getScrollableView() {
        // Overrides the base class method so it gets the record list as the scrollable view.
        return listView;
    }

    /**
     * Each row asks createViewHolder for a new RecordItemHolder. Whether rows reuse a holder is
     * decided in BaseListAdapter.
     */
    class RecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {

        public RecordAdapter(ArrayList<GreatureRecord.Data.Record> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int position) {
            return new RecordItemHolder();
        }

    }

    /**
     * One row's views. The click listeners reach the fragment through this holder's fragment
     * field.
     */
    class RecordItemHolder extends BaseViewHolder<GreatureRecord.Data.Record> {
        // 供点击监听器访问外部Fragment
        final RecordListFragment fragment = RecordListFragment.this;
        private LinearLayout noPublishLayout;// 未公布布局
        private LinearLayout hasPublishLayout;// 已公布布局
        private TextView numberText; // 第xx期
        private TextView goodsNameText;// 商品名
        private ImageView image;// 图片
        private TextView winnerNameText; // 中奖用户名
        private TextView winnerPriceText; // 中奖用户参与人次
        private ImageView prizeImage; // 中奖标签
        private ImageView openImage; // 实时揭晓标签
        private TextView sumCountText; // 参与人次
        private TextView joinText; // 本期参与
        private TextView remainPriceText; // 还需
        private TextView priceText; // 商品价格
        private ProgressBar progressBar;// 进度条
        private TextView followButton;// 跟抢
        private TextView grabNextButton;// 立即抢宝
        private TextView ingNextButton;// 进行中按钮
        private LinearLayout ingPublishLayout;

        @Override
        public View createView() {
            // Inflated with the application context and no parent.
            View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout) view.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout) view.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout) view.findViewById(R.id.ll_ingPublish);
            numberText = (TextView) view.findViewById(R.id.tv_record_number);
            image = (ImageView) view.findViewById(R.id.iv_record_listImg);
            goodsNameText = (TextView) view.findViewById(R.id.tv_record_goodsname);
            winnerNameText = (TextView) view.findViewById(R.id.tv_record_resultUserName);
            sumCountText = (TextView) view.findViewById(R.id.tv_record_sumCount);
            priceText = (TextView) view.findViewById(R.id.tv_record_price);
            joinText = (TextView) view.findViewById(R.id.tv_center_join);
            // This label and the two button texts are set once here, because bindData never
            // changes them.
            joinText.setText("本期参与：");
            remainPriceText = (TextView) view.findViewById(R.id.tv_record_remianPrice);
            winnerPriceText = (TextView) view.findViewById(R.id.tv_record_winnerPrice);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_record_rate);
            followButton = (TextView) view.findViewById(R.id.btn_record_plus);
            followButton.setText("跟抢");
            grabNextButton = (TextView) view.findViewById(R.id.btn_record_next);
            grabNextButton.setText("立即抢宝");
            ingNextButton = (TextView) view.findViewById(R.id.btn_record_ingnext);
            openImage = (ImageView) view.findViewById(R.id.iv_miaokai);
            prizeImage = (ImageView) view.findViewById(R.id.iv_isPrize);
            return view;
        }

        @Override
        public void bindData(final GreatureRecord.Data.Record record) {
            // For example, Number 12 shows as "第12期".
            numberText.setText("第" + record.Number + "期");
            ImageLoader.displayImage(record.ListImage, image, ImageOptions.avatarOptions);
            sumCountText.setText(String.valueOf(record.SumCount));
            goodsNameText.setText(record.GoodsName);
            // Only a CalcRule of 2 shows the extra tag. Every other value hides it, so a reused
            // row never keeps a stale tag.
            if (record.getCalcRule() == 2) {
                openImage.setVisibility(View.VISIBLE);
                openImage.setBackgroundResource(R.mipmap.miao);

            } else {
                openImage.setVisibility(View.GONE);
            }
            // OrderResult 3, 2 and 1 each show exactly one of the three layouts. Any other value
            // leaves visibility and texts as they were before this bind.
            if (record.OrderResult == 3) {
                hasPublishLayout.setVisibility(View.VISIBLE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                winnerNameText.setText(record.ResultUserName);
                winnerPriceText.setText(record.ResultUserSumCount + "");
                // A new listener is created on each bind and captures this record, so the button
                // always opens the record bound last.
                grabNextButton.setOnClickListener(new CompletedRecordClickListener(this, record));
                // ResultUserId + "" is never an empty string, so this test comes down to
                // ResultUserId == userId. The prize tag marks rows this user won.
                if (!TextUtils.isEmpty(record.ResultUserId + "") && record.ResultUserId == userId) {
                    prizeImage.setVisibility(View.VISIBLE);
                } else {
                    prizeImage.setVisibility(View.GONE);
                }
            } else if (record.OrderResult == 2) {
                hasPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.VISIBLE);
                ingNextButton.setOnClickListener(new OngoingRecordClickListener(this, record));
            } else if (record.OrderResult == 1) {
                hasPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.VISIBLE);
                // Rate goes straight to the progress bar, so its range must fit the bar's maximum.
                progressBar.setProgress(record.Rate);
                winnerPriceText.setText(String.valueOf(record.Price));
                priceText.setText(record.Price + "");
                // The remaining amount is Price minus Completed. For example, Price 100 and
                // Completed 37 shows 63.
                remainPriceText.setText((record.Price - record.Completed) + "");
                followButton.setOnClickListener(new FollowRecordClickListener(this, record));
            }
        }
    }

    /**
     * 非首次登录时调用VipActivity
     */
    public void startVipActivity(int maxEachCount, int goodsid, int price, int shelfNo) {
        // The preference defaults to true, so nothing is added to the cart until "isfirstlogin"
        // has been stored as false.
        boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!isFirstLogin) {
            VipActivity.addToCart(getActivity(), maxEachCount, goodsid, price, shelfNo, 1);
        }
    }
}
