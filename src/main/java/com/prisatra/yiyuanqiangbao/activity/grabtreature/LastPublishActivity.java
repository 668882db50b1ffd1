/*
 * Lists past draws of one goods item in a pull-to-refresh list. initData asks for the page given
 * by the page field for the goodsId from the intent, and LastPublishCallback takes the result.
 * Pull-down calls initData again; pull-up asks for nextPage and hands the result to
 * LastPublishRefreshCallback. RecordAdapter and RecordItemHolder bind each record to a row with
 * avatar, counts, user, place and time, plus click listeners for the avatar and the detail link.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.callback.JoinRecordAltResponse;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LastPublishActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
    private TextView titleText;
    private LinearLayout backButton;
    private PullToRefreshLayout refreshLayout;
    PullableListView recordListView;
    /**
     * Built with the records list as its data, so appending to records and notifying the adapter
     * shows new rows.
     */
    RecordAdapter recordAdapter;
    /**
     * Page for the first request, starting at 1; refresh reuses it.
     */
    int page = 1;
    ArrayList<JoinRecord.Data.RecordList> records = new ArrayList<>();
    /**
     * Shown when there are no records.
     */
    RelativeLayout emptyLayout;
    private TextView emptyText;
    private JoinRecordAltResponse recordApi;
    /**
     * Next page for load-more; this class only reads it, so it must be set before a pull-up or
     * that request sends 0.
     */
    int nextPage;
    private int goodsId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail_lastpublish);
        // 初始化控件
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        recordListView = (PullableListView) findViewById(R.id.lv_detail_lastPublish);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
        emptyText = (TextView) findViewById(R.id.tv_nothing);

        backButton = (LinearLayout) findViewById(R.id.ll_title_back);
        backButton.setOnClickListener(new LastPublishCloseListener(this));

        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("往期揭晓");
    }

    @Override
    protected void initData() {
        // A missing extra gives -1, which is still sent as the gid.
        goodsId = getIntent().getIntExtra("goodsId", -1);

        recordApi = new JoinRecordAltResponse(YiYuanDuoBaoApplication.appContext);
        recordApi.enqueueJson("http://new.api.shop.example/api/order/OldOrderList?gid="+goodsId+"&page="+page, null);
        recordApi.setListener(new LastPublishCallback(this));

        // Set after the first request, so pulling cannot start before the initial load is sent.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新
        initData();
        // Closed at once with success; new rows arrive through the callback later.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 上拉加载更多
        recordApi.enqueueJson("http://new.api.shop.example/api/order/OldOrderList?gid="+goodsId+"&page="+nextPage, null);
        recordApi.setListener(new LastPublishRefreshCallback(this, pullToRefreshLayout));
        // Like refresh, the footer closes before the response comes back.
        pullToRefreshLayout.loadMoreFinish(0);
    }



    /**
     * Creates a new RecordItemHolder for each row the base adapter asks for.
     */
    class RecordAdapter extends BaseListAdapter<JoinRecord.Data.RecordList> {

        public RecordAdapter(ArrayList<JoinRecord.Data.RecordList> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<JoinRecord.Data.RecordList> createViewHolder(int position) {
            return new RecordItemHolder();
        }

    }

    class RecordItemHolder extends BaseViewHolder<JoinRecord.Data.RecordList> {
        /**
         * Kept so the click listeners can reach the activity.
         */
        final LastPublishActivity activity = LastPublishActivity.this;

        private LinearLayout detailLayout;
        private TextView numberText;
        private ImageView headImage;
        private TextView countText;
        private TextView snatchText;
        private TextView timeText;
        private TextView userIdText;
        private TextView userNameText;
        private TextView cityText;

        @Override
        public View createView() {
            View convertView = View.inflate(LastPublishActivity.this, R.layout.item_detail_lastpublish, null);
            detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_look_detail);
            numberText = (TextView)convertView.findViewById(R.id.tv_lastpublish_num);
            headImage = (ImageView) convertView.findViewById(R.id.iv_lastpublish_headImg);
            countText = (TextView)convertView.findViewById(R.id.tv_lastpublish_count);
            snatchText = (TextView)convertView.findViewById(R.id.tv_lastpublish_snatch);
            timeText = (TextView)convertView.findViewById(R.id.tv_lastpublish_time);
            userIdText = (TextView)convertView.findViewById(R.id.tv_lastpublish_userid);
            userNameText = (TextView)convertView.findViewById(R.id.tv_lastpublish_username);
            cityText = (TextView)convertView.findViewById(R.id.tv_lastpublish_city);
            return convertView;
        }

        @Override
        public void bindData(JoinRecord.Data.RecordList item) {
            ImageLoader.displayImage(item.HeadImage, headImage, null);
            headImage.setOnClickListener(new RecordAvatarClickListener(this, item));
            // Numbers go through String.valueOf because setText with an int is read as a string
            // resource id.
            numberText.setText(String.valueOf(item.Number));
            countText.setText(String.valueOf(item.SnatchCount));
            snatchText.setText(String.valueOf(item.SnatchId));
            userIdText.setText(String.valueOf(item.UserId));
            userNameText.setText(item.UserName);
            // Joins province and city with no separator.
            cityText.setText(item.Province+item.City);
            // Takes the server time as the part before and after the first T, shown with a space
            // between. A value of the form dayTtime shows as day time; a value with no T makes
            // timeArray[1] throw.
            String[] timeArray = item.CreateTime.split("T");
            timeText.setText(timeArray[0]+" "+timeArray[1]);
            detailLayout.setOnClickListener(new RecordDetailClickListener(this, item));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // 参数为Context参数
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // 参数为Context参数
        MobclickAgent.onPause(this);
    }
}
