/*
 * Shows the signed-in user's grab records whose OrderResult is 1 in a pull-to-refresh list. When
 * none match, it shows an empty layout with a button back to the main screen instead.
 * onViewCreated binds the views, reads the stored token and user id, then calls loadRecords, which
 * requests page 1 through apiClient and hands the reply to AllRecordInitCallback. Pulling up goes
 * through AllRecordRefreshListener and AllRecordLoadCallback for later pages. Those helper classes
 * read and write this fragment's package-private fields directly (the two record lists, nextPage,
 * adapter, apiClient and the views), so onViewCreated must have set them before any helper runs.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.prisatra.yiyuanqiangbao.activity.grabtreature.VipActivity;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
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
 * Description：未揭晓的抢宝记录Fragment
 */
public class AllGrabRecordFragment extends StatefulFragment {

    private View rootView;

    private PullToRefreshLayout refreshLayout;//下拉刷新View
    PullableListView recordListView;//抢宝记录ListView
    RelativeLayout emptyLayout;//无抢宝记录Layout
    RecordAdapter adapter;//抢宝记录Adapter
    Button grabButton;//去抢宝Button
    /**
     * Starts at 1 and is not sent anywhere in this class; loadRecords sends a literal "1" as the
     * page instead.
     */
    private int pageIndex = 1;

    /**
     * Every record received since the last first-page load, matching or not; each load-more page
     * is appended here.
     */
    ArrayList<GreatureRecord.Data.Record> allRecords = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Only the records with OrderResult 1, in arrival order. The adapter draws this list and item
     * clicks index it by position, so both must go on using this same list.
     */
    ArrayList<GreatureRecord.Data.Record> filteredRecords = new ArrayList<GreatureRecord.Data.Record>();
    /**
     * Set by both callbacks to the server's CurrentPage plus one, e.g. CurrentPage 1 gives 2, and
     * sent as the page of the next load-more; 0 until the first reply sets it.
     */
    int nextPage;//加载更多时的页码
    private TextView emptyText;
    /**
     * Read from preferences with -1 as the default, and sent as-is when nothing is stored.
     */
    int userId;
    /**
     * Null when no token is stored; HashMap accepts a null value, so the request is still built.
     */
    String loginToken;
    /**
     * One client shared by the first load and every load-more; each request call is followed by
     * setListener with a fresh callback.
     */
    GreatureRecordResponse apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the application context and no parent rather than through the supplied
        // inflater.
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

        // The client and both credentials must be ready before loadRecords, which reads all three.
        apiClient = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        // The refresh listener is attached only after the first request has been enqueued.
        loadRecords();
        refreshLayout.setOnRefreshListener(new AllRecordRefreshListener(this));
    }

    /**
     * Sends page 1 with status "1" and the stored credentials, then sets AllRecordInitCallback,
     * which replaces both lists with the reply. Pull-down refresh calls this too, so every refresh
     * starts again from the first page and sets the item-click listener anew.
     */
    final void loadRecords() {
        //最初加载抢宝记录
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", loginToken);
        params.put("userid", String.valueOf(userId));
        params.put("status", "1");
        params.put("page", "1");
        this.apiClient.enqueueParams("http://new.api.shop.example/api/user/GetUserQbaoRecords", params);
        this.apiClient.setListener(new AllRecordInitCallback(this));

        //抢宝记录ListView点击监听事件(进入抢宝详情界面)
        recordListView.setOnItemClickListener(new AllRecordItemClickListener(this));
    }

    /**
     * 非首次登录时跳转到VipActivity
     */
    public void openVipPage(int id, int treasurePeriod, int countPerPerson, int treasureGroupId) {
        // A missing preference counts as first login, so nothing is added until the flag is stored
        // as false; otherwise the four arguments go to VipActivity.addToCart unchanged, with 1 as
        // the last argument.
        boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!isFirstLogin) {
            VipActivity.addToCart(getActivity(), id, treasurePeriod, countPerPerson, treasureGroupId, 1);
        }
    }

    /**
     * 抢宝记录列表对应适配器
     */
    class RecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {

        /**
         * Callers in this package pass filteredRecords, the list the rows are drawn from.
         */
        public RecordAdapter(ArrayList<GreatureRecord.Data.Record> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int position) {
            // Every call returns a new RecordItemHolder, whatever the position.
            return new RecordItemHolder();
        }
    }

    /**
     * Fills one row of item_grabtreature_record for a record; only the views for the OrderResult 1
     * case get data.
     */
    class RecordItemHolder extends BaseViewHolder<GreatureRecord.Data.Record> {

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
        private TextView pendingText;
        private TextView ingNextButton;
        private TextView countLabel;
        private TextView periodLabel;
        private TextView totalLabel;
        private ImageView miaokaiImage;

        //所属的Fragment
        AllGrabRecordFragment getFragment() {
            // Lets listeners that keep only the holder, such as RecordDetailClickListener, reach
            // the fragment for getActivity and startActivity.
            return AllGrabRecordFragment.this;
        }

        @Override
        public View createView() {
            // Looks up the layouts that bindData toggles and the views it fills.
            View grabTreatureRecordItem = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout) grabTreatureRecordItem.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout) grabTreatureRecordItem.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout) grabTreatureRecordItem.findViewById(R.id.ll_ingPublish);
            numberText = (TextView) grabTreatureRecordItem.findViewById(R.id.tv_record_number);
            listImage = (ImageView) grabTreatureRecordItem.findViewById(R.id.iv_record_listImg);
            goodsName = (TextView) grabTreatureRecordItem.findViewById(R.id.tv_record_goodsname);
            sumCount = (TextView) grabTreatureRecordItem.findViewById(R.id.tv_record_sumCount);
            resultUserName = (TextView) grabTreatureRecordItem.findViewById(R.id.tv_record_resultUserName);
            priceText = (TextView) grabTreatureRecordItem.findViewById(R.id.tv_record_price);
            remainPriceText = (TextView) grabTreatureRecordItem.findViewById(R.id.tv_record_remianPrice);
            rateBar = (ProgressBar) grabTreatureRecordItem.findViewById(R.id.pb_record_rate);
            ingNextButton = (TextView) grabTreatureRecordItem.findViewById(R.id.btn_record_ingnext);
            miaokaiImage = (ImageView) grabTreatureRecordItem.findViewById(R.id.iv_miaokai);

            return grabTreatureRecordItem;
        }

        @Override
        public void bindData(GreatureRecord.Data.Record record) {
            // Period label, e.g. Number 12 is shown as 第12期.
            numberText.setText("第" + record.Number + "期");
            ImageLoader.displayImage(record.ListImage, listImage, ImageOptions.avatarOptions);
            sumCount.setText(String.valueOf(record.SumCount));
            goodsName.setText(record.GoodsName);
            // Setting visibility in both branches keeps the image in step with the record bound to
            // this row.
            if (record.getCalcRule() == 2) {
                miaokaiImage.setVisibility(View.VISIBLE);
                miaokaiImage.setBackgroundResource(R.mipmap.miao);
            } else {
                miaokaiImage.setVisibility(View.GONE);
            }
            // filteredRecords only receives OrderResult 1 records, so for rows of this fragment's
            // lists this branch runs for every row.
            if (record.OrderResult == 1) {
                hasPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.VISIBLE);
                // Rate is set as the bar's progress without any scaling.
                rateBar.setProgress(record.Rate);
                priceText.setText("" + record.Price);
                // Remaining amount is Price minus Completed, e.g. Price 100 and Completed 37 show
                // 63.
                remainPriceText.setText("" + (record.Price - record.Completed));
                // A new listener on each bind carries this record, so the button opens the detail
                // of the record currently shown.
                ingNextButton.setOnClickListener(new RecordDetailClickListener(this, record));
            }

        }
    }
}
