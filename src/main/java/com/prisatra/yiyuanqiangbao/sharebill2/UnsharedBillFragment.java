/*
 * Lists the user's won items that are not shared yet. onViewCreated shows a loading dialog and
 * calls loadData. loadData reads the token and user id from preferences and requests page 1 with
 * type "0", and a ShareBillCallback handles the reply. loadData runs again on every onResume and
 * on pull-down. UnsharedRefreshListener fetches further pages using nextPage. The package-private
 * fields hold the views, lists, adapter and request that these helper classes work on.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
import com.prisatra.yiyuanqiangbao.callback.ShareBillResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class UnsharedBillFragment extends StatefulFragment {

    private View rootView;
    private TextView emptyText;
    String loginToken;
    int userId;
    ShareBillResponse request;
    /**
     * Only loadData sends this, and nothing in the class changes it from 1, so every call reloads
     * the first page.
     */
    private int page = 1;
    /**
     * UnsharedRefreshListener sends this as the page of each load-more request; it is 0 until
     * something assigns it.
     */
    int nextPage;
    UnsharedBillAdapter adapter;
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent view, like HasShareFragment.
        rootView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.fragment_ownsharebill, null);
        return rootView;
    }

    RelativeLayout noRecordLayout;
    PullToRefreshLayout refreshLayout;
    Button grabButton;
    PullableListView listView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noRecordLayout = (RelativeLayout) view.findViewById(R.id.rl_record_nothing);
        emptyText = (TextView) view.findViewById(R.id.tv_nothing);
        emptyText.setText("还没有晒单,快去抢宝吧!");
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        grabButton = (Button) view.findViewById(R.id.btn_prizeRecord_grabTreasure);
        listView = (PullableListView) view.findViewById(R.id.lv_ownsharebill_record);

        // The dialog is shown before the first loadData call queues its request.
        loadingDialog=new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
        loadData();
        refreshLayout.setOnRefreshListener(new UnsharedRefreshListener(this));
    }

    /**
     * Re-reads the token and user id on each call, so a change in preferences is picked up.
     * UnsharedRefreshListener also reuses these fields for later pages.
     */
    final void loadData() {
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginToken);
        params.put("userid", String.valueOf(userId));
        // Type "0" selects the unshared list; HasShareFragment sends "1" to the same endpoint.
        params.put("type", "0");
        params.put("page", String.valueOf(page));
        // Each call replaces the request field, which UnsharedRefreshListener also overwrites on
        // load-more.
        request = new ShareBillResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.lottery.example/api/user/MyShareRecords", params);
        request.setListener(new ShareBillCallback(this));
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; it returns false
     * when there is no ConnectivityManager, the array is null or no entry is connected.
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

    /**
     * Binds one ShareBillList item into the own-sharebill row, always in its not-shared form.
     */
    class UnsharedBillHolder extends BaseViewHolder<ShareBill.Data.ShareBillList> {
        final UnsharedBillFragment fragment = UnsharedBillFragment.this;

        private LinearLayout yesLayout;
        private RelativeLayout noLayout;
        private TextView goodsNameText;
        private TextView numText;
        private ImageView imageView;
        private Button shareButton;
        private TextView userSumCountText, userSnatchIdText, sumCountText;
        private TextView resultTimeText;


        @Override
        public View createView() {
            // Unlike the fragment's root view, the row is inflated with the activity context.
            View v = View.inflate(getActivity(), R.layout.item_tab4_ownsharebill, null);
            yesLayout = (LinearLayout) v.findViewById(R.id.ll_sharebill_yes);
            noLayout = (RelativeLayout) v.findViewById(R.id.rl_sharebill_no);
            goodsNameText = (TextView) v.findViewById(R.id.tv_sharebill_goodsName0);
            numText = (TextView) v.findViewById(R.id.tv_sharebill_Num);
            imageView = (ImageView) v.findViewById(R.id.iv_sharebill_listImg);
            shareButton = (Button) v.findViewById(R.id.btn_sharebill);
            userSumCountText = (TextView) v.findViewById(R.id.tv_sharebill_UserSumCount);
            userSnatchIdText = (TextView) v.findViewById(R.id.tv_sharebill_UserSnatchId);
            sumCountText = (TextView) v.findViewById(R.id.tv_sharebill_sumCount);
            resultTimeText = (TextView) v.findViewById(R.id.tv_sharebill_resultTime);

            return v;
        }

        @Override
        public void bindData(final ShareBill.Data.ShareBillList data) {
            // Every row hides the shared layout and shows the not-shared one.
            yesLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            goodsNameText.setText(data.GoodsName);
            numText.setText("第" + data.Number + "期");
            // Price is shown in the user-sum-count field; the winning snatch id and the total
            // snatch count fill the next two fields.
            userSumCountText.setText(data.Price + "");
            userSnatchIdText.setText(data.ResultSnatchId + "");
            sumCountText.setText(data.SnatchCount + "");
            // ResultTime must contain a "T"; the text before it and the text after it are joined
            // with a space.
            String[] timeArr = data.ResultTime.split("T");
            resultTimeText.setText(timeArr[0] + " " + timeArr[1]);
            // Loads the list image with null display options.
            ImageLoader.displayImage(data.ListImage, imageView, null);
            // Each bind attaches a new listener carrying this item.
            shareButton.setOnClickListener(new ReportShareBillClickListener(this, data));

        }

    }




    @Override
    public void onResume() {
        // This runs after onViewCreated when the fragment first appears, so a first display queues
        // page 1 twice.
        loadData();
        super.onResume();

    }

    /**
     * Backing list intended for UnsharedBillAdapter.
     */
    ArrayList<ShareBill.Data.ShareBillList> unsharedBills = new ArrayList<>();
    /**
     * Holds the items of the most recent page.
     */
    public ArrayList<ShareBill.Data.ShareBillList> currentList = new ArrayList<>();


    /**
     * createViewHolder returns a new UnsharedBillHolder on each call and does not use position.
     */
    class UnsharedBillAdapter extends BaseListAdapter<ShareBill.Data.ShareBillList> {

        public UnsharedBillAdapter(ArrayList<ShareBill.Data.ShareBillList> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<ShareBill.Data.ShareBillList> createViewHolder(int position) {
            return new UnsharedBillHolder();
        }
    }


}
