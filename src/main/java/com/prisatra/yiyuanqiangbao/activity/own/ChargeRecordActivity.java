/*
 * Lists the user's recharge records with pull-to-refresh and load-more. initData builds a
 * ChargeRecordResponse with the stored token and user id and asks for the first page, with this
 * activity as listener; onSuccess replaces the list and remembers the next page number. Load-more
 * reuses the same request object but points its listener at ChargeRecordLoadCallback, which gets
 * this activity and the layout. Refresh simply reruns initData, which creates a fresh request with
 * this activity as listener again.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.ChargeRecordAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.ChargeRecord;
import com.prisatra.yiyuanqiangbao.callback.ChargeRecordResponse;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ChargeRecordActivity extends BaseActivity implements DataCallback<ChargeRecord> ,PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout refreshLayout;
    RelativeLayout emptyLayout;
    private TextView emptyText;
    PullableListView listView;
    private LinearLayout titleBack;
    private TextView titleText;
    private TextView extendText;//充值按钮
    private LinearLayout extendLayout;
    private ChargeRecordResponse request;
    /**
     * Only read, never reassigned here, so every initData call asks for page 1.
     */
    private int page = 1;

    /**
     * Stays 0 until a first page with records arrives, so a load-more before that sends page 0.
     */
    int nextPage;//下一页的页码
    ArrayList<ChargeRecord.Data.ChargeList> chargeList = new ArrayList<ChargeRecord.Data.ChargeList>();
    ChargeRecordAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_chargerecord);

        titleBack = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
        emptyText = (TextView) findViewById(R.id.tv_nothing);
        emptyText.setText("您还没有充值记录哦!");
        titleText.setText("充值记录");
        extendText = (TextView) findViewById(R.id.tv_extend);
        extendText.setText("充值");
        extendLayout = (LinearLayout) findViewById(R.id.ll_extend);
        extendLayout.setVisibility(View.VISIBLE);
        extendLayout.setOnClickListener(new
                   ChargeRecordRechargeClickListener(ChargeRecordActivity.this));
        titleBack.setOnClickListener(new ChargeRecordBackListener(this));

        //头布局，尾布局
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        //listview
        listView = (PullableListView) findViewById(R.id.lv_charge_record);
    }

    @Override
    protected void initData() {

        request = new ChargeRecordResponse(YiYuanDuoBaoApplication.appContext);
        HashMap<String ,String> params = new HashMap<String ,String>();
        // Without stored values the token is null and userId is -1, so the params carry a null
        // token and the string "-1".
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId =  PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        params.put("token", loginToken);
        params.put("userid", String.valueOf(userId));
        params.put("page", ""+page);
        request.enqueueParams("http://api.shop.example/api/charge/GetUserChareList", params);
        request.setListener(this);
    }

    @Override
    public void onSuccess(ChargeRecord chargeRecord) {

        // Acts only when the response succeeded, Code is 1 and Data is present; otherwise nothing
        // changes and no message is shown.
        if (chargeRecord != null && chargeRecord.Result) {
            if (chargeRecord.Code == 1 && chargeRecord.Data != null) {
                if (chargeRecord.Data.List.size() != 0) {
                    // Replaces rather than appends, and a new adapter is built each time, so this
                    // path shows only the latest page received here.
                    chargeList.clear();
                    chargeList.addAll(chargeRecord.Data.List);
                    emptyLayout.setVisibility(View.GONE);
                    adapter = new ChargeRecordAdapter(chargeList);
                    // For a CurrentPage of 1 this sets nextPage to 2, the page that load-more asks
                    // for next.
                    nextPage = chargeRecord.Data.CurrentPage + 1;
                    listView.setAdapter(adapter);
                } else {
                    // An empty page shows the empty notice but leaves the previous list and
                    // adapter in place.
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(getApplicationContext(),s);
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        initData();
        // The refresh header is closed right after the request is queued, without waiting for its
        // response.
        pullToRefreshLayout.refreshFinish(0);
    }

    //上拉加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String ,String> params = new HashMap<String ,String>();
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId =  PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        params.put("token", loginToken);
        params.put("userid", String.valueOf(userId));
        params.put("page", ""+nextPage);
        request.enqueueParams("http://api.shop.example/api/charge/GetUserChareList", params);
        // After this swap the request reports to the load callback, not to onSuccess, until a
        // refresh builds a new request.
        request.setListener(new ChargeRecordLoadCallback(this ,pullToRefreshLayout));
        pullToRefreshLayout.loadMoreFinish(0);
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
}
