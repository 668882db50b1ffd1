/*
 * Shows one user's winning records in a pull-to-refresh list. onViewCreated calls loadRecords,
 * which requests page 1 for userId and hands the response to RecordLoadCallback.
 * WinRecordRefreshListener handles refresh and load-more, and reads and writes this fragment's
 * package-private fields such as request, nextPage and userId. WinRecordViewHolder fills each row
 * from a record, formatting the result time and showing the icon for CalcRule 2.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;
import com.prisatra.yiyuanqiangbao.fragment.AbstractRefreshFragment;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class HimWinRecordFragment extends AbstractRefreshFragment {

    private View rootView;                          // 根布局
    /**
     * Package-private, like adapter and nextPage, so other classes in this package can reach them.
     */
    ArrayList<GreatureRecord.Data.Record> items = new ArrayList<GreatureRecord.Data.Record>();  // 抢宝记录列表
    WinRecordAdapter adapter;               // 适配器
    TextView emptyText;                     // 无结果文本
    /**
     * Replaced by each loadRecords and load-more call, so it refers only to the latest request.
     */
    GreatureRecordResponse request;         // 网络请求
    PullableListView listView;              //下拉刷新ListView
    PullToRefreshLayout refreshLayout;      //下拉刷新布局
    /**
     * Sent as the page on load-more by WinRecordRefreshListener; nothing in this class assigns it,
     * so it starts at 0.
     */
    int nextPage;                    //下一页号
    public ArrayList<GreatureRecord.Data.Record> newRecords = new ArrayList<GreatureRecord.Data.Record>();

    private int pageIndex = 1;

    /**
     * Returns a fresh instance; set the user with setUserId before the view exists.
     */
    public static HimWinRecordFragment reload() {
        return new HimWinRecordFragment();
    }

    /**
     * Call this before the view is created, because onViewCreated sends the first request with
     * userId straight away.
     */
    public HimWinRecordFragment setUserId(int userId) {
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

        // Runs on each view creation, so a recreated view asks for page 1 again.
        loadRecords();

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new WinRecordRefreshListener(this));
    }

    /**
     * 首次加载记录
     */
    final void loadRecords() {
        // Always asks for page 1, because pageIndex is never changed in this class. Later pages
        // use nextPage.
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", String.valueOf(userId));
        param.put("page", String.valueOf(pageIndex));

        // Each call makes a new GreatureRecordResponse and its own RecordLoadCallback, attached
        // after enqueueParams.
        request = new GreatureRecordResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.example/api/user/GetHimWinnRecords", param);
        request.setListener(new RecordLoadCallback(this));
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    /**
     * createViewHolder returns a new WinRecordViewHolder on every call and ignores pos.
     */
    class WinRecordAdapter extends BaseListAdapter<GreatureRecord.Data.Record> {
        public WinRecordAdapter(ArrayList<GreatureRecord.Data.Record> _items) {
            super(_items);
        }

        @Override
        public BaseViewHolder<GreatureRecord.Data.Record> createViewHolder(int pos) {
            return new WinRecordViewHolder();
        }
    }

    class WinRecordViewHolder extends BaseViewHolder<GreatureRecord.Data.Record> {
        private ImageView listImage;
        private TextView goodsName, snatchId, sumCount;        // 商品名字，中奖号码,中奖用户本次参与人次
        private TextView userSumCount, resultTime, numberText; // 商品价格,揭晓时间, 期号
        private TextView extraText, divider;                   // 附加文本(未使用),分割线
        private ImageView miaoIcon;                            // 秒开标识
        private LinearLayout confirmLayout;                    // 确认信息
        private Button actionButton;                           // 按钮(未使用)

        @Override
        public View createView() {
            // Inflates with getActivity(), so it needs the fragment to be attached, unlike
            // HimQbaoRecordFragment's holder, which uses the application context.
            View view = View.inflate(getActivity(), R.layout.item_tab4_prizerecord, null);
            listImage = (ImageView) view.findViewById(R.id.iv_prizeRecord_listImg);
            goodsName = (TextView) view.findViewById(R.id.tv_prizeRecord_goodsname);
            numberText = (TextView) view.findViewById(R.id.tv_prizeRecord_Num);
            sumCount = (TextView) view.findViewById(R.id.tv_prizeRecord_sumCount);
            userSumCount = (TextView) view.findViewById(R.id.tv_prizeRecord_UserSumCount);
            snatchId = (TextView) view.findViewById(R.id.tv_prizeRecord_UserSnatchId);
            resultTime = (TextView) view.findViewById(R.id.tv_prizeRecord_resultTime);
            // confirmLayout and divider are found here only to be hidden in bindData.
            confirmLayout = (LinearLayout) view.findViewById(R.id.rl_confrimInfo);
            divider = (TextView) view.findViewById(R.id.tv_divider_prize);
            miaoIcon = (ImageView) view.findViewById(R.id.iv_miaokai);
            return view;
        }

        @Override
        public void bindData(final GreatureRecord.Data.Record item) {
            // Hidden on every bind, whatever the record holds.
            confirmLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            // Passes null display options, where the other record list passes
            // ImageOptions.avatarOptions.
            ImageLoader.displayImage(item.ListImage, listImage, null);

            goodsName.setText(item.GoodsName);
            numberText.setText("第" + item.Number + "期");
            // sumCount gets the winner's count and userSumCount gets Price, matching the field
            // comments above rather than the view names.
            sumCount.setText(String.valueOf(item.ResultUserSumCount));
            userSumCount.setText(String.valueOf(item.Price));
            snatchId.setText(String.valueOf(item.ResultSnatchId));
            // 处理时间
            String[] times = String.valueOf(item.ResultTime).split("T");
            resultTime.setText(times[0] + " " + times[1]);

            // 秒开
            if (item.CalcRule == 2) {
                miaoIcon.setVisibility(View.VISIBLE);
                miaoIcon.setBackgroundResource(R.mipmap.miao);
            } else {
                miaoIcon.setVisibility(View.GONE);
            }
        }
    }
}
