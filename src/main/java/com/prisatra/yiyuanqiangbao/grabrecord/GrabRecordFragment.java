/*
 * Shows the stored user's participation records in a pull-to-refresh list. onViewCreated reads the
 * token and user id from preferences, queues a page-1 request on a shared loader with this
 * fragment as the listener, and shows a loading dialog that onSuccess or onError dismisses.
 * RefreshListener reuses the same loader and parameters for pull-down, and it sends pull-up
 * results to a LoadMoreCallback. That callback writes directly to records, currentPage,
 * recordAdapter, listView and emptyLayout, which is why those fields are package-visible. Each
 * row's RecordViewHolder picks one of three footer layouts from OrderResult and attaches click
 * listeners that open the detail or user screens.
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
import com.prisatra.yiyuanqiangbao.activity.grabtreature.VipActivity;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的抢宝参与记录
 */
public class GrabRecordFragment extends StatefulFragment implements DataCallback<GreatureRecord> {
    private View rootView;
    // 控件
    private PullToRefreshLayout refreshLayout;
    PullableListView listView;
    /**
     * onSuccess replaces the adapter on each non-empty first-page load; LoadMoreCallback creates
     * one only while this is still null.
     */
    RecordAdapter recordAdapter;
    /**
     * Shown instead of the list when the first page is empty; both the non-empty first-page path
     * and LoadMoreCallback hide it again.
     */
    RelativeLayout emptyLayout;
    private TextView emptyText;
    private Button prizeButton;
    private LoadingDialog loadingDialog;
    // 数据请求对象
    GreatureRecordResponse dataLoader;
    // 请求参数
    HashMap<String, String> requestParams;
    // 数据列表
    ArrayList<GreatureRecord.Data.Record> records = new ArrayList<>();
    // 请求参数
    int userId;
    /**
     * Read from preferences with a null default and sent as "token" by both the first-page request
     * and the load-more request.
     */
    String loginToken;
    // 开始分页索引
    private int pageIndex = 1;
    // 当前加载页码
    int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent; the container argument is not used.
        rootView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.fragment_allgrabrecord, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (PullableListView) view.findViewById(R.id.lv_grabTreature_record);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_record_nothing);
        emptyText = (TextView) view.findViewById(R.id.tv_nothing);
        emptyText.setText("您还没有抢宝记录,快去抢宝吧!");
        prizeButton = (Button) view.findViewById(R.id.btn_prizeRecord_grabTreasure);

        dataLoader = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        // With nothing stored, the token is null and the user id is -1; that -1 is sent as
        // "userid" and is also the value the row holder compares ResultUserId against.
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        requestParams = new HashMap<>();
        requestParams.put("token", loginToken);
        requestParams.put("userid", String.valueOf(userId));
        // The status is fixed at "4" here and in onLoadMore, so refresh and paging ask for the
        // same set of records.
        requestParams.put("status", "4");
        requestParams.put("page", "" + pageIndex);

        // RefreshListener later re-sends these same requestParams, which still name page 1, so a
        // pull-down always reloads the first page.
        dataLoader.enqueueParams("https://api.shop.example/api/user/GetUserQbaoRecords", requestParams);
        dataLoader.setListener(this);
        // 列表项点击事件
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        // 刷新/加载事件
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Stays visible until onSuccess or onError is called.
        loadingDialog = LoadingDialog.create(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
    }

    /**
     * Acts only when Result is true and Code is 1. Any other response changes nothing except
     * dismissing the dialog.
     */
    @Override
    public void onSuccess(GreatureRecord data) {
        // Records are cleared before Data is checked, so a refresh replaces the list instead of
        // appending to it; the list object itself is kept because adapters and LoadMoreCallback
        // share it.
        if (data.Result == true && data.Code == 1) {
            records.clear();
            if (data.Data != null) {
                // Stores the page after the one returned; for example, CurrentPage 1 gives 2,
                // which onLoadMore sends next.
                currentPage = data.Data.CurrentPage + 1;
                // On an empty first page the list is hidden, the empty layout is shown and its
                // button is wired up. The dialog is dismissed here because the early return skips
                // the dismiss at the end.
                if (data.Data.List.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    prizeButton.setOnClickListener(new GoToHomeClickListener(this));
                    loadingDialog.dismiss();
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                records.addAll(data.Data.List);
                // A new adapter is made on each success. LoadMoreCallback makes one when no
                // non-empty first page has arrived.
                recordAdapter = new RecordAdapter(records);
                listView.setAdapter(recordAdapter);
            }
        }
        // Reached both for non-empty loads and for responses that fail the Result and Code check,
        // so the dialog never stays up after a success callback.
        loadingDialog.dismiss();
    }

    /**
     * Shows the message and dismisses the loading dialog. The list is left as it is.
     */
    @Override
    public void onError(String info) {
        ToastUtil.show(getActivity(), info);
        loadingDialog.dismiss();
    }

    /**
     * Calls VipActivity.addToCart only when the stored isfirstlogin flag is false. With no stored
     * value the flag defaults to true and nothing happens. The last argument is always 1.
     */
    public void jumpToVip(int prizeId, int orderId, int price, int userId) {
        final boolean isFirstLogin = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!isFirstLogin) {
            VipActivity.addToCart(getActivity(), prizeId, orderId, price, userId, 1);
        }
    }

    // ViewHolder内部类
    class RecordViewHolder extends BaseViewHolder<GreatureRecord.Data.Record> {

        /**
         * Supplies the userId used for the winner flag, and the row click listeners use it to
         * start activities.
         */
        final GrabRecordFragment owner;
        // 底部状态布局
        LinearLayout ingPublishLayout;
        /**
         * For OrderResult 3, 2 or 1, bindData shows one of these three layouts and hides the other
         * two; any other value leaves whatever visibility a recycled row last had.
         */
        LinearLayout noPublishLayout;
        LinearLayout hasPublishLayout;

        // 等待开奖时进入新一期
        TextView ingNextButton;
        // 进行中时进入宝贝详情
        TextView plusButton;
        // 已开奖时进入新一期
        TextView nextButton;

        // 视图对象
        private TextView numberText;
        private TextView goodsName;
        private TextView sumCount;
        private TextView resultUserName;
        private TextView winnerPriceText;
        private ProgressBar rateBar;
        private TextView priceText;
        private TextView remainPriceText;
        private ImageView listImage;
        private ImageView prizeFlag;
        private ImageView miaokaiImage;

        RecordViewHolder(GrabRecordFragment owner) {
            super();
            this.owner = owner;
        }

        @Override
        public View createView() {
            // Each holder inflates its own row with the application context and caches the child
            // views, so bindData can reuse them without further lookups.
            View convertView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_grabtreature_record, null);
            noPublishLayout = (LinearLayout) convertView.findViewById(R.id.ll_noPublish);
            hasPublishLayout = (LinearLayout) convertView.findViewById(R.id.ll_hasPublish);
            ingPublishLayout = (LinearLayout) convertView.findViewById(R.id.ll_ingPublish);
            numberText = (TextView) convertView.findViewById(R.id.tv_record_number);
            listImage = (ImageView) convertView.findViewById(R.id.iv_record_listImg);

            goodsName = (TextView) convertView.findViewById(R.id.tv_record_goodsname);
            resultUserName = (TextView) convertView.findViewById(R.id.tv_record_resultUserName);
            sumCount = (TextView) convertView.findViewById(R.id.tv_record_sumCount);
            priceText = (TextView) convertView.findViewById(R.id.tv_record_price);
            remainPriceText = (TextView) convertView.findViewById(R.id.tv_record_remianPrice);
            winnerPriceText = (TextView) convertView.findViewById(R.id.tv_record_winnerPrice);
            rateBar = (ProgressBar) convertView.findViewById(R.id.pb_record_rate);
            plusButton = (TextView) convertView.findViewById(R.id.btn_record_plus);
            nextButton = (TextView) convertView.findViewById(R.id.btn_record_next);
            ingNextButton = (TextView) convertView.findViewById(R.id.btn_record_ingnext);
            prizeFlag = (ImageView) convertView.findViewById(R.id.iv_isPrize);
            miaokaiImage = (ImageView) convertView.findViewById(R.id.iv_miaokai);
            return convertView;
        }

        @Override
        public void bindData(GreatureRecord.Data.Record model) {
            // For example, Number 12 is shown as 第12期.
            numberText.setText("第" + model.Number + "期");
            ImageLoader.displayImage(model.ListImage, listImage, ImageOptions.defaultOptions);
            sumCount.setText(String.valueOf(model.SumCount));
            goodsName.setText(model.GoodsName);
            //秒开标识
            if (model.getCalcRule() == 2) {
                miaokaiImage.setVisibility(View.VISIBLE);
                miaokaiImage.setBackgroundResource(R.mipmap.miao);
            } else {
                miaokaiImage.setVisibility(View.GONE);
            }
            if (model.OrderResult == 3) { //已开奖
                hasPublishLayout.setVisibility(View.VISIBLE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                resultUserName.setText(model.ResultUserName);
                // New listeners are created on each bind so they capture the current model rather
                // than one from an earlier row.
                resultUserName.setOnClickListener(new UserCenterClickListener(this, model));
                winnerPriceText.setText("" + model.ResultUserSumCount);
                nextButton.setOnClickListener(new NewOrderClickListener(this, model));
                // The flag shows only when ResultUserId equals the owner's userId; for example, 57
                // and 57 show it, while 57 and -1 hide it.
                if (TextUtils.isEmpty("" + model.ResultUserId) || model.ResultUserId != owner.userId) {
                    prizeFlag.setVisibility(View.GONE);
                } else {
                    prizeFlag.setVisibility(View.VISIBLE);
                }
            } else if (model.OrderResult == 2) { //等待开奖
                hasPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.VISIBLE);
                ingNextButton.setOnClickListener(new NextOrderClickListener(this, model));
            } else if (model.OrderResult == 1) {//进行中
                hasPublishLayout.setVisibility(View.GONE);
                ingPublishLayout.setVisibility(View.GONE);
                noPublishLayout.setVisibility(View.VISIBLE);
                rateBar.setProgress(model.Rate);
                // winnerPriceText is shared with the drawn branch, which sets it to
                // ResultUserSumCount; in this branch it gets Price instead.
                winnerPriceText.setText(String.valueOf(model.Price));
                priceText.setText("" + model.Price);
                // The remaining amount is Price minus Completed; for example, Price 100 and
                // Completed 37 shows 63.
                remainPriceText.setText("" + String.valueOf(model.Price - model.Completed));
                plusButton.setOnClickListener(new OrderDetailClickListener(this, model));
            }
        }
    }

    /**
     * 数据适配器内部类
     */
    class RecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {

        /**
         * The adapter is given the fragment's shared records list, so later additions to that list
         * appear after notifyDataSetChanged.
         */
        public RecordAdapter(ArrayList<GreatureRecord.Data.Record> datas) {
            super(datas);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int i) {
            // Each row gets its own holder, which refers back to this fragment.
            return new RecordViewHolder(GrabRecordFragment.this);
        }
    }
}
