/*
 * Displays a user's grab records in a pull-to-refresh list and holds the state shared with its
 * package helpers. onViewCreated finds the views and calls loadRecords;
 * RecordListFirstPageCallback then fills records, sets currentPage and installs RecordListAdapter.
 * RecordListRefreshListener reloads page 1 on pull-down and requests currentPage on load-more, and
 * RecordListRefreshCallback appends each extra page. RecordListViewHolder binds each row, showing
 * a layout for OrderResult 1, 2 or 3 and wiring the button for that state.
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
 * Shows the grab records of the user in userId, one page at a time from GetHimQbaoRecords. The
 * first page loads when the view is created, and later pages load on load-more.
 */
public class RecordListFragment2 extends AbstractRefreshFragment {


    /**
     * Kept from onCreateView; the views used by the helpers are found in onViewCreated.
     */
    private View rootView;

    /**
     * Package-private, as are the fields below, so the callbacks and listeners in this package
     * reach them directly.
     */
    PullToRefreshLayout refreshLayout;

    PullableListView listView;

    TextView emptyView;

    /**
     * Holds the latest request; loadRecords and load-more each replace it.
     */
    GreatureRecordResponse request;

    /**
     * Created by RecordListFirstPageCallback for each non-empty first page and notified by
     * RecordListRefreshCallback after an append; null before the first non-empty page.
     */
    RecordListAdapter adapter;

    /**
     * Rows shown by the adapter: a first page clears and refills it, each load-more page is
     * appended. Item clicks look rows up here by position.
     */
    ArrayList<GreatureRecord.Data.Record> records = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * The load-more page appended last; cleared when each load-more response arrives, then set to
     * that response's list.
     */
    public ArrayList<GreatureRecord.Data.Record> pageRecords = new ArrayList<GreatureRecord.Data.Record>();

    /**
     * Page number the next load-more sends, taken as the server's CurrentPage + 1; 0 until a
     * callback sets it.
     */
    int currentPage;

    private int pageNumber = 1;
    /**
     * Sets no arguments, so the caller assigns userId on the returned instance.
     */
    public static RecordListFragment2 reload(){
        RecordListFragment2 fragment = new RecordListFragment2();
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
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
        // Called on each view creation, so a recreated view requests page 1 again and its callback
        // replaces records.
        loadRecords();
        refreshLayout.setOnRefreshListener(new RecordListRefreshListener(this));
    }


    /**
     * Adds the goods to the cart through VipActivity.addToCart only when the isfirstlogin
     * preference reads false; if it is true or missing (default true) the empty statement runs and
     * the call does nothing.
     */
    public void openVipPage(int goodsid, int categoryid, int subcategoryid, int goodsnumber) {

        if (PrefsUtil.getBoolean(
                YiYuanDuoBaoApplication.appContext,
                "isfirstlogin", true))
            ;
        else
            VipActivity.addToCart(getActivity(), goodsid, categoryid,
                    subcategoryid, goodsnumber, 1);
    }
    /**
     * 加载数据
     */
    final void loadRecords() {
        // Requests page pageNumber (always 1) for userId. RecordListFirstPageCallback then
        // replaces the whole list.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        params.put("page", String.valueOf(pageNumber));
        // Each call makes a new request object. Load-more also overwrites request.
        request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.example/api/user/GetHimQbaoRecords", params);
        request.setListener(new RecordListFirstPageCallback(this));
    }


    @Override
    public View getScrollableView() {
        return listView;
    }

    /**
     * Adapter over records that builds every row with RecordListViewHolder, ignoring the tag.
     */
    class RecordListAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {



        public RecordListAdapter(ArrayList<GreatureRecord.Data.Record> datas) {
            super(datas);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int tag) {
            return new RecordListViewHolder();
        }

    }

    /**
     * bindData relies on createView having run first, since it writes to the views createView
     * finds and keeps in these fields.
     */
    class RecordListViewHolder extends BaseViewHolder<GreatureRecord.Data.Record> {

        // Outer fragment, used by the click listeners
        final RecordListFragment2 fragment = RecordListFragment2.this;

        private LinearLayout noPublishLayout;
        private LinearLayout hasPublishLayout;
        private LinearLayout ingPublishLayout;
        private TextView numberView, goodsName, resultUserName, sumCount, priceView,joinLabel;
        private TextView remainPrice, winnerPrice;
        private ProgressBar progressBar;
        private ImageView listImage,miaoImage, prizeImage;
        private TextView plusButton, nextButton,ingNextButton;

        @Override
        public View createView() {
            View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout) view.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout) view.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout) view.findViewById(R.id.ll_ingPublish);
            numberView = (TextView) view.findViewById(R.id.tv_record_number);
            listImage = (ImageView) view.findViewById(R.id.iv_record_listImg);
            goodsName = (TextView) view.findViewById(R.id.tv_record_goodsname);
            resultUserName = (TextView) view.findViewById(R.id.tv_record_resultUserName);
            sumCount = (TextView) view.findViewById(R.id.tv_record_sumCount);
            priceView = (TextView) view.findViewById(R.id.tv_record_price);
            joinLabel=(TextView)view.findViewById(R.id.tv_center_join);
            // Constant labels are written once here at inflation and left alone by bindData.
            joinLabel.setText("本期参与：");
            remainPrice = (TextView) view.findViewById(R.id.tv_record_remianPrice);
            winnerPrice = (TextView) view.findViewById(R.id.tv_record_winnerPrice);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_record_rate);
            plusButton = (TextView) view.findViewById(R.id.btn_record_plus);
            plusButton.setText("跟抢");
            nextButton = (TextView) view.findViewById(R.id.btn_record_next);
            nextButton.setText("立即抢宝");
            ingNextButton=(TextView)view.findViewById(R.id.btn_record_ingnext);
            miaoImage = (ImageView) view.findViewById(R.id.iv_miaokai);
            prizeImage = (ImageView) view.findViewById(R.id.iv_isPrize);
            return view;
        }

        @Override
        public void bindData(final GreatureRecord.Data.Record data) {
            // Values common to all states come first; Number 7, for example, reads 第7期.
            numberView.setText("第"+data.Number + "期");
            ImageLoader.displayImage(data.ListImage, listImage, ImageOptions.avatarOptions);
            sumCount.setText(String.valueOf(data.SumCount));
            goodsName.setText(data.GoodsName);
            // Both branches set the badge, so a recycled row cannot carry one over from a previous
            // record.
            if (data.getCalcRule() == 2) {
                miaoImage.setVisibility(View.VISIBLE);
                miaoImage.setBackgroundResource(R.mipmap.miao);
            } else {
                miaoImage.setVisibility(View.GONE);
            }
            // Only OrderResult 3, 2 and 1 change the layouts; any other value leaves them as the
            // previous bind set them.
            if (data.OrderResult == 3) {// 已揭晓
                hasPublishLayout.setVisibility(View.VISIBLE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                resultUserName.setText(data.ResultUserName);
                winnerPrice.setText(data.ResultUserSumCount + "");
                // Each bind sets a new listener, so a reused row acts on the record now shown;
                // states 3 and 2 both use NewOrderIdClickListener2.
                nextButton.setOnClickListener(new NewOrderIdClickListener2(this, data));
                // ResultUserId + "" is never empty, so the badge shows only when the winner id
                // equals userId.
                if (!TextUtils.isEmpty(data.ResultUserId + "") && data.ResultUserId == userId) {
                    prizeImage.setVisibility(View.VISIBLE);

                } else {
                    prizeImage.setVisibility(View.GONE);
                }
            } else if (data.OrderResult == 2) {// 揭晓中
                hasPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.VISIBLE);
                // Same listener type as the published state, built from this holder and record.
                ingNextButton.setOnClickListener(new NewOrderIdClickListener2(this,data));
            } else if (data.OrderResult == 1) {// 未揭晓
                hasPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.VISIBLE);
                // Progress is Rate unchanged; remaining is Price minus Completed, so Price 50 with
                // Completed 20 shows 30.
                progressBar.setProgress(data.Rate);
                // In this state winnerPrice holds Price, while the published state puts
                // ResultUserSumCount there.
                winnerPrice.setText(String.valueOf(data.Price));
                priceView.setText(data.Price+"");
                remainPrice.setText(String.valueOf(data.Price - data.Completed));
                // The not-yet-published state uses OrderIdClickListener, a different type from the
                // other two states.
                plusButton.setOnClickListener(new OrderIdClickListener(this, data));
            }
        }

    }
}
