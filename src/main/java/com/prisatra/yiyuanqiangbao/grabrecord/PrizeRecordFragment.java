/*
 * Shows the signed-in user's grab records whose OrderResult is 3 in a pull-to-refresh list, with
 * the winner's name and count. When none match, it falls back to an empty layout with a button to
 * the main screen. onViewCreated binds views from the same layouts AllGrabRecordFragment uses,
 * reads the stored token and user id, calls loadRecords, and then installs PrizeRefreshListener.
 * PrizeInitCallback handles the first page and PrizeRefreshCallback each later page. Those classes
 * work directly on this fragment's package-private fields (the two record lists, nextPage,
 * adapter, apiClient and the views), so onViewCreated must have set them first.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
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
 * Description：已揭晓的抢宝记录Fragment
 */
public class PrizeRecordFragment extends StatefulFragment {

    private View rootView;
    PullToRefreshLayout refreshLayout;//下拉刷新View
    PullableListView recordListView;//抢宝记录ListView
    RelativeLayout emptyLayout;//无抢宝记录Layout
    PrizeRecordAdapter adapter;//已揭晓抢宝记录Adapter
    Button grabButton;//去抢宝Button
    /**
     * Sent as the page by loadRecords and left at 1 by this class, so each refresh reloads the
     * first page.
     */
    private int pageIndex = 1;//首次加载的页码
    /**
     * Every record received since the last first-page load; later pages are appended.
     */
    ArrayList<GreatureRecord.Data.Record> allRecords = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Only records with OrderResult 3, in arrival order; the adapter draws this list and item
     * clicks index it by position.
     */
    ArrayList<GreatureRecord.Data.Record> prizeRecords = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Set to CurrentPage plus one by both callbacks and sent by load-more; 0 until the first
     * reply.
     */
    int nextPage;//加载更多时的页码
    private TextView emptyText;
    /**
     * Read from preferences with -1 as the default; also compared with each winner id to mark the
     * user's own wins.
     */
    int userId;
    private LoadingDialog loadingDialog;
    String loginToken;
    /**
     * Shared by the first load and load-more; each request is followed by setListener with a fresh
     * callback.
     */
    GreatureRecordResponse apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses fragment_allgrabrecord, so the view ids are the same as in AllGrabRecordFragment.
        rootView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.fragment_allgrabrecord, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        recordListView = (PullableListView) view.findViewById(R.id.lv_grabTreature_record);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_record_nothing);
        emptyText = (TextView) view.findViewById(R.id.tv_nothing);
        emptyText.setText("您还没有抢宝记录,快去抢宝吧!");
        grabButton = (Button) view.findViewById(R.id.btn_prizeRecord_grabTreasure);

        // The client and both credentials must be set before loadRecords, which reads all three.
        apiClient = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        loadRecords();
        refreshLayout.setOnRefreshListener(new PrizeRefreshListener(this));
    }

    /**
     * Unlike AllGrabRecordFragment, it sends no status parameter, so records are picked only by
     * the OrderResult 3 check in the callbacks. Pull-down refresh calls it again, and the
     * item-click listener is set anew each time.
     */
    final void loadRecords() {
        //最初加载抢宝记录
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", loginToken);
        params.put("userid", String.valueOf(userId));
        params.put("page", "" + pageIndex);
        apiClient.enqueueParams("http://new.api.shop.example/api/user/GetUserQbaoRecords", params);
        apiClient.setListener(new PrizeInitCallback(this));

        //抢宝记录ListView点击监听事件(进入抢宝详情界面)
        recordListView.setOnItemClickListener(new PrizeItemClickListener(this));
    }

    /**
     * 已揭晓抢宝记录列表对应的适配器
     */
    class PrizeRecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {

        public PrizeRecordAdapter(ArrayList<GreatureRecord.Data.Record> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int position) {
            // Every call returns a new PrizeRecordItemHolder, whatever the position.
            return new PrizeRecordItemHolder();
        }
    }

    /**
     * Fills one row with a published record: the winner's name and count, the detail button, and a
     * mark when the winner is the current user.
     */
    class PrizeRecordItemHolder extends BaseViewHolder<GreatureRecord.Data.Record> {

        /**
         * Gives code that holds only this holder a reference to the outer fragment.
         */
        final PrizeRecordFragment fragment = PrizeRecordFragment.this;
        private LinearLayout noPublishLayout;
        private LinearLayout hasPublishLayout;
        private LinearLayout ingPublishLayout;
        private TextView numberText;
        private ImageView listImage;
        private TextView goodsName;
        private TextView sumCount;
        private TextView resultUserName;
        private TextView priceText;
        private TextView remainPriceText;
        private ProgressBar rateBar;
        private TextView plusButton;
        private TextView nextButton;
        private TextView countLabel;
        private TextView periodLabel;
        private TextView totalLabel;
        private TextView winnerPriceText;
        private ImageView isPrizeImage;
        private ImageView miaokaiImage;

        @Override
        public View createView() {
            // Same row layout as AllGrabRecordFragment; this holder also looks up the winner
            // count, the plus and next buttons and the prize mark.
            View prizeItem = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout) prizeItem.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout) prizeItem.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout) prizeItem.findViewById(R.id.ll_ingPublish);
            numberText = (TextView) prizeItem.findViewById(R.id.tv_record_number);
            listImage = (ImageView) prizeItem.findViewById(R.id.iv_record_listImg);
            goodsName = (TextView) prizeItem.findViewById(R.id.tv_record_goodsname);
            sumCount = (TextView) prizeItem.findViewById(R.id.tv_record_sumCount);
            resultUserName = (TextView) prizeItem.findViewById(R.id.tv_record_resultUserName);
            priceText = (TextView) prizeItem.findViewById(R.id.tv_record_price);
            remainPriceText = (TextView) prizeItem.findViewById(R.id.tv_record_remianPrice);
            winnerPriceText = (TextView) prizeItem.findViewById(R.id.tv_record_winnerPrice);
            rateBar = (ProgressBar) prizeItem.findViewById(R.id.pb_record_rate);
            plusButton = (TextView) prizeItem.findViewById(R.id.btn_record_plus);
            nextButton = (TextView) prizeItem.findViewById(R.id.btn_record_next);
            isPrizeImage = (ImageView) prizeItem.findViewById(R.id.iv_isPrize);
            miaokaiImage = (ImageView) prizeItem.findViewById(R.id.iv_miaokai);
            return prizeItem;
        }

        @Override
        public void bindData(final GreatureRecord.Data.Record record) {
            // Period label, e.g. Number 12 is shown as 第12期.
            numberText.setText("第" + record.Number + "期");
            ImageLoader.displayImage(record.ListImage, listImage, ImageOptions.avatarOptions);
            sumCount.setText(String.valueOf(record.SumCount));
            goodsName.setText(record.GoodsName);
            String[] resultTimes = record.ResultTime.split("T");
            // Both branches set visibility, so the image matches the record bound to this row.
            if (record.getCalcRule() == 2) {
                miaokaiImage.setVisibility(View.VISIBLE);
                miaokaiImage.setBackgroundResource(R.mipmap.miao);
            } else {
                miaokaiImage.setVisibility(View.GONE);
            }
            // prizeRecords only receives OrderResult 3 records, so for this fragment's lists this
            // branch runs for every row.
            if (record.OrderResult == 3) {
                hasPublishLayout.setVisibility(View.VISIBLE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                resultUserName.setText(record.ResultUserName);
                // Listeners are created anew on each bind, carrying this holder and the record
                // being shown.
                resultUserName.setOnClickListener(new UserCenterClickListener2(this, record));
                // The winner's count comes from ResultUserSumCount and is shown as text.
                winnerPriceText.setText("" + record.ResultUserSumCount);
                nextButton.setOnClickListener(new TreasureDetailClickListener(this, record));

                if(!TextUtils.isEmpty(""+record.ResultUserId)){
                    // The mark shows only when the winner id equals the stored userId, which is -1
                    // when no id is stored.
                    if(record.ResultUserId == userId){
                        isPrizeImage.setVisibility(View.VISIBLE);
                    }else{
                        isPrizeImage.setVisibility(View.GONE);
                    }
                }

            }
        }
    }
}
