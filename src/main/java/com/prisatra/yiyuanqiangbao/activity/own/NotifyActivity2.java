package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Nofity.Data.NotifyInfo;
import com.prisatra.yiyuanqiangbao.callback.NofityResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class NotifyActivity2 extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    RelativeLayout emptyLayout;
    PullableListView listView;
    NotifyAdapter adapter;
    private NofityResponse noticeApi;
    private LinearLayout backLayout;
    private TextView titleView;
    ArrayList<NotifyInfo> notifyList = new ArrayList<NotifyInfo>();
    ArrayList<NotifyInfo> loadedNotifyList = new ArrayList<NotifyInfo>();
    /**
     * Page number sent by onLoadMore; nothing in this class changes it.
     */
    int page;
    private PullToRefreshLayout refreshLayout;
    LoadingDialog loadingDialog;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_tab4_notify);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);
        titleView.setText("");
        backLayout.setOnClickListener(new NotifyCloseListener(this));
        listView = (PullableListView) findViewById(R.id.lv_own_notif);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        loadingDialog.show();
    }

    @Override
    protected void initData() {

        noticeApi = new NofityResponse(YiYuanDuoBaoApplication.appContext);

        // The login flag defaults to true when absent, so without a stored flag no request is
        // sent; a missing user id goes out as -1.
        if (!PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {
            HashMap<String, String> params = new HashMap<>();
            String userToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
            int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
            params.put("token", userToken);
            params.put("userid", String.valueOf(userId));
            params.put("page", "1");
            noticeApi.enqueueParams("https://api.shop.example/api/user/NoticeList", params);
            noticeApi.setListener(new NotifyListLoadCallback(NotifyActivity2.this));
        }
        // The item click listener is set even when no request was sent.
        listView.setOnItemClickListener(new NotifyItemClickListener(NotifyActivity2.this));
    }

    /**
     * Reports whether any network the ConnectivityManager lists is in the CONNECTED state; a
     * missing manager, a null info array, or a list with none connected all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // With a connection, initData runs again, which re-sends the page-one request and sets a
        // new load callback and item click listener. refreshFinish(0) is called right away in both
        // branches, before any response arrives.
        if (isNetworkAvailable(this)) {
            initData();
            pullToRefreshLayout.refreshFinish(0);
            return;
        }
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Builds the same token, user id and page parameters as initData but with the current page
        // field, and hands the reply to NotifyRefreshCallback together with the layout;
        // loadMoreFinish is called before that reply arrives.
        HashMap<String, String> params = new HashMap<>();
        String userToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        params.put("token", userToken);
        params.put("userid", String.valueOf(userId));
        params.put("page", page + "");
        noticeApi.enqueueParams("https://api.shop.example/api/user/NoticeList", params);
        noticeApi.setListener(new NotifyRefreshCallback(NotifyActivity2.this, pullToRefreshLayout));
        pullToRefreshLayout.loadMoreFinish(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result counts; for request code 100 the "position" extra, -1 when
        // absent, names the row that the detail screen was opened for.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    int position = data.getIntExtra("position", -1);
                    adapter.markAsRead(position, listView);
                    break;
            }
        }
    }

    /**
     * Adapter over a list of NotifyInfo that it holds by reference and changes in place when a
     * notice is marked read.
     */
    class NotifyAdapter extends BaseAdapter {

        private ArrayList<NotifyInfo> notifyList;

        public NotifyAdapter(ArrayList<NotifyInfo> notifyList) {
            this.notifyList = notifyList;
        }

        public int getCount() {
            return notifyList.size();
        }

        public Object getItem(int i) {
            return getNotifyInfo(i);
        }

        public NotifyInfo getNotifyInfo(int i) {
            return notifyList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag,
            // otherwise the cached holder is reused, so every view below is set again on each
            // call.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(NotifyActivity2.this, R.layout.item_tab4_notify, null);
                viewHolder.titleView = (TextView) view.findViewById(R.id.tv_notify_desc);
                viewHolder.typeView = (TextView) view.findViewById(R.id.tv_notify_title);
                viewHolder.timeView = (TextView) view.findViewById(R.id.tv_notify_creatTime);
                viewHolder.redDotView = (ImageView) view.findViewById(R.id.iv_redpoint);
                viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_tipimg);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            NotifyInfo info = getNotifyInfo(i);
            // Type 1 gets the prize icon and type 0 the system icon; any other type leaves the
            // type text and icon as the recycled row last had them.
            if (info.getNoticeType() == 1) {
                viewHolder.typeView.setText("");
                viewHolder.iconView.setImageDrawable(getResources().getDrawable(R.mipmap.notify_prize));
            } else if (info.getNoticeType() == 0) {
                viewHolder.typeView.setText("");
                viewHolder.iconView.setImageDrawable(getResources().getDrawable(R.mipmap.notify_system));

            }
            viewHolder.titleView.setText(info.NoticeTitle);
            String[] strings = info.CreateTime.split("");
            viewHolder.timeView.setText(strings[0] + " " + strings[1]);
            // An unread notice (isRead 0) shows the red dot; any other value hides it.
            if (info.getIsRead() == 0) {
                viewHolder.redDotView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.redDotView.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Marks position i read in the data and, when that row is on screen, hides its dot
         * directly instead of redrawing the whole list. The child index is the position minus the
         * first visible one: with rows 4 to 9 visible, position 6 is child 2. A row off screen
         * changes only in the data, and getView hides its dot when it scrolls into view.
         */
        public void markAsRead(int i, ListView listview) {
            int firstVisiblePosition = listview.getFirstVisiblePosition();
            int lastVisiblePosition = listview.getLastVisiblePosition();
            if ((i >= firstVisiblePosition) && (i <= lastVisiblePosition)) {
                int j = i - firstVisiblePosition;
                View view = listview.getChildAt(j);
                ViewHolder viewholder = (ViewHolder) view.getTag();
                NotifyInfo info = getNotifyInfo(i);
                info.setIsRead(1);
                viewholder.redDotView.setVisibility(View.GONE);
                notifyList.set(i, info);
            } else {
                NotifyInfo info = getNotifyInfo(i);
                info.setIsRead(1);
                notifyList.set(i, info);
            }
        }
    }

    //holder
    class ViewHolder {
        TextView titleView;
        TextView typeView;
        TextView timeView;
        ImageView redDotView;
        ImageView iconView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
