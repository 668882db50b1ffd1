/*
 * Shows a paged list of treasure-grab records for the userId inherited from
 * AbstractRefreshFragment. onViewCreated looks up the views and calls loadRecords, which queues a
 * GetHimQbaoRecords request and hands the response to UserRecordFirstLoadCallback.
 * RecordRefreshListener2 reuses loadRecords for refresh and queues nextPage for load-more. The
 * package-visible fields (records, request, nextPage, adapter, emptyText, listView) are the state
 * shared with those helpers. RecordAdapter gives each row a RecordViewHolder, which picks one of
 * three layouts from the record's OrderResult.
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
import com.prisatra.yiyuanqiangbao.activity.grabtreature.VipActivity;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.fragment.AbstractRefreshFragment;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecordFragment2 extends AbstractRefreshFragment{
    /**
     * This field is private and only read in this class, so every loadRecords call asks for page
     * 1; later pages go through nextPage instead.
     */
    private int currentPage = 1;
    private View rootView;
    PullableListView listView;
    PullToRefreshLayout refreshLayout;
    ArrayList<GreatureRecord.Data.Record> records = new ArrayList<>();
    GreatureRecordResponse request;
    /**
     * Page number the load-more request sends; RecordRefreshListener2.onLoadMore reads it, and
     * nothing in this class assigns it.
     */
    int nextPage;
    TextView emptyText;
    RecordAdapter adapter;
    public ArrayList<GreatureRecord.Data.Record> recordList = new ArrayList<>();
    /**
     * Factory that returns a fresh instance with no arguments; all view state is set up later in
     * onViewCreated.
     */
    public static RecordFragment2 reload() {
        RecordFragment2 fragment = new RecordFragment2();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listview,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
        listView = (PullableListView)view.findViewById(R.id.lv_grabTreature_record);
        refreshLayout.setPullEnabled(false);
        emptyText = (TextView)view.findViewById(R.id.tv_nothing_record);
        // The first page is requested as soon as the views exist. RecordRefreshListener2, attached
        // next, calls this same method on refresh.
        loadRecords();
        refreshLayout.setOnRefreshListener(new RecordRefreshListener2(this));
    }
    final void loadRecords() {
        // Both values are sent as decimal strings, e.g. user 42 on page 1 gives userid=42 and
        // page=1.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("userid", String.valueOf(userId));
        map.put("page", String.valueOf(currentPage));
        // A new response object replaces request on each call; RecordRefreshListener2 overwrites
        // the same field for load-more.
        request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://service.example/api/user/GetHimQbaoRecords", map);
        request.setListener(new UserRecordFirstLoadCallback(this));
    }
    @Override
    public View getScrollableView() {
        return listView;
    }
    //跳转到会员页面
    public void openVipPage(int goodsId, int amount, int orderId, int price) {
        // The "isfirstlogin" flag defaults to true when absent, so nothing is added until that
        // flag has been stored as false. The arguments go straight to VipActivity.addToCart with a
        // trailing 1.
        if(!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext,"isfirstlogin",true)){
            VipActivity.addToCart(getActivity(),goodsId,amount,orderId,price,1);
        }
    }
    /**
     * createView inflates one item layout and caches its children; bindData then refills them for
     * each record. The fragment field lets listeners built here reach RecordFragment2.
     */
    class RecordViewHolder extends BaseViewHolder<GreatureRecord.Data.Record>{
        final RecordFragment2 fragment = RecordFragment2.this;
        private TextView numberText;
        private ImageView image;
        private TextView sumCount;
        private TextView goodsName;
        private TextView resultUserName;
        private TextView winnerPrice;
        private TextView joinLabel;
        private TextView remainPrice;
        private ProgressBar progressBar;
        private TextView followButton;
        private TextView buyNowButton;
        private LinearLayout noPublishLayout;
        private LinearLayout hasPublishLayout;
        private LinearLayout ingPublishLayout;
        private TextView ingNextButton;
        private TextView priceText;
        private ImageView miaoIcon;
        private ImageView prizeIcon;
        @Override
        public View createView() {
            View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout)view.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout)view.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout)view.findViewById(R.id.ll_ingPublish);
            numberText = (TextView)view.findViewById(R.id.tv_record_number);
            image = (ImageView)view.findViewById(R.id.iv_record_listImg);
            goodsName = (TextView)view.findViewById(R.id.tv_record_goodsname);
            resultUserName = (TextView)view.findViewById(R.id.tv_record_resultUserName);
            sumCount = (TextView)view.findViewById(R.id.tv_record_sumCount);
            priceText = (TextView)view.findViewById(R.id.tv_record_price);
            joinLabel = (TextView)view.findViewById(R.id.tv_center_join);
            // The label and both button texts are set once per inflated row, not on each bind.
            joinLabel.setText("本期参与：");
            remainPrice = (TextView)view.findViewById(R.id.tv_record_remianPrice);
            winnerPrice = (TextView)view.findViewById(R.id.tv_record_winnerPrice);
            progressBar = (ProgressBar)view.findViewById(R.id.pb_record_rate);
            followButton = (TextView)view.findViewById(R.id.btn_record_plus);
            followButton.setText("跟抢");
            buyNowButton = (TextView)view.findViewById(R.id.btn_record_next);
            buyNowButton.setText("立即抢宝");
            ingNextButton = (TextView)view.findViewById(R.id.btn_record_ingnext);
            miaoIcon = (ImageView)view.findViewById(R.id.iv_miaokai);
            prizeIcon = (ImageView)view.findViewById(R.id.iv_isPrize);
            return view;
        }

        @Override
        public void bindData(GreatureRecord.Data.Record data) {
            numberText.setText("第" + data.Number + "期");
            ImageLoader.displayImage(data.ListImage,image, ImageOptions.avatarOptions);
            sumCount.setText(String.valueOf(data.SumCount));
            goodsName.setText(data.GoodsName);

            // Calculation rule 2 shows the miao icon; any other rule hides it, which also resets a
            // reused row.
            if(data.getCalcRule() == 2){
                miaoIcon.setVisibility(View.VISIBLE);
                miaoIcon.setBackgroundResource(R.mipmap.miao);
            }else{
                miaoIcon.setVisibility(View.GONE);
            }
            // Each handled OrderResult makes one of the three layouts visible and hides the other
            // two; any other value changes none of them.
            if(data.OrderResult == 3){//已揭晓
                hasPublishLayout.setVisibility(View.VISIBLE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                resultUserName.setText(data.ResultUserName);
                winnerPrice.setText(""+data.ResultUserSumCount);
                // In this state only the buy-now button gets a listener, built from this holder
                // and the record.
                buyNowButton.setOnClickListener(new UserRecordNewOrderClickListener(this,data));
                // The prize icon appears only when ResultUserId equals the inherited userId.
                if(!TextUtils.isEmpty(""+data.ResultUserId) &&data.ResultUserId == userId){
                    prizeIcon.setVisibility(View.VISIBLE);
                }else{
                    prizeIcon.setVisibility(View.GONE);
                }
            }else  if(data.OrderResult == 2){ //揭晓中
                hasPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.VISIBLE);
                // The reveal-in-progress layout wires only ingNextButton, through
                // UserRecordNewOrderAltClickListener.
                ingNextButton.setOnClickListener(new UserRecordNewOrderAltClickListener(this,data));
            }else if(data.OrderResult == 1){//进行中
                hasPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.VISIBLE);
                // Rate feeds the progress bar directly. The remaining amount is Price minus
                // Completed, e.g. Price 100 with Completed 30 shows 70.
                progressBar.setProgress(data.Rate);
                winnerPrice.setText(String.valueOf(data.Price));
                priceText.setText("" + data.Price);
                remainPrice.setText(String.valueOf(data.Price - data.Completed));
                // The follow button is wired only in this state, with this holder and the record.
                followButton.setOnClickListener(new UserRecordOrderClickListener(this,data));
            }
        }
    }

    /**
     * Adapter over the given record list that creates a RecordViewHolder for every row view,
     * whatever the view type.
     */
    class RecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record>{
        public RecordAdapter(ArrayList<GreatureRecord.Data.Record> items) {
            super(items);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int type) {
            return new RecordViewHolder();
        }
    }
}
