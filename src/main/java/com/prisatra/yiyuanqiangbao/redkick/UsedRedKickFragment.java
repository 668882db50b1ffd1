/*
 * Shows the user's RedKick list of type 0 in a pull-to-refresh list, with a footer whose button
 * opens MainActivity. loadRedKicks requests page 1, and UsedRedKickFirstLoadCallback replaces
 * redKicks and installs a new UsedRedKickAdapter. UsedRedKickRefreshListener reloads on pull-down
 * and fetches nextPage on load-more, which UsedRedKickLoadCallback appends. The callbacks read and
 * write the package-visible fields directly, so redKicks, nextPage, adapter, emptyView,
 * emptyLayout and loadingDialog are state they all share.
 */
package com.prisatra.yiyuanqiangbao.redkick;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.bean.RedKickList;
import com.prisatra.yiyuanqiangbao.callback.RedKickListCallback;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class UsedRedKickFragment extends StatefulFragment {

    private View rootView;
    private int initialPage=1;
    /**
     * Section inside the list footer; hidden when page 1 comes back empty.
     */
    LinearLayout emptyLayout;
    ArrayList<RedKickList.Data.RedKick> redKicks=new ArrayList<>();
    public   ArrayList<RedKickList.Data.RedKick> loadedKicks=new ArrayList<>();
    RedKickListCallback apiRequest;
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    TextView emptyView;
    UsedRedKickAdapter adapter;
    String loginToken;
    int userId;
    int nextPage;
    LoadingDialog loadingDialog;
    private TextView useRedButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.fragment_redkick, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout=(PullToRefreshLayout)view.findViewById(R.id.refresh_view);
        listView=(PullableListView)view.findViewById(R.id.lv_redKick_record);
        emptyView=(TextView)view.findViewById(R.id.tv_nothing_kick);
        // The footer is added here, before the first-load callback sets any adapter, the order
        // that older ListView versions require.
        View v=View.inflate(getActivity(),R.layout.no_redkick_use,null);
        emptyLayout=(LinearLayout)v.findViewById(R.id.ll_use_red);
        listView.addFooterView(v);
        useRedButton=(TextView)v.findViewById(R.id.tv_use_red);
        useRedButton.setOnClickListener(new GoToMainClickListener(UsedRedKickFragment.this));
        loadingDialog=new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
        loadRedKicks();
        refreshLayout.setOnRefreshListener(new UsedRedKickRefreshListener(UsedRedKickFragment.this));

    }

    /**
     * Works like RedKickFragment.loadRedKicks but asks for type 0 and hands the result to
     * UsedRedKickFirstLoadCallback; reloads always start again at initialPage 1.
     */
    final void loadRedKicks() {
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext,"loginToken", null);
        userId=PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        apiRequest=new RedKickListCallback(YiYuanDuoBaoApplication.appContext);
        apiRequest.enqueueJson("https://api.app.example/api/User/UserRedList?token="+loginToken+"&userid="+userId+"&type=0&page="+initialPage, (List) null);
        apiRequest.setListener(new UsedRedKickFirstLoadCallback(UsedRedKickFragment.this));

    }


    /**
     * 检测当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
        } else {
            // Returns true at the first network whose state is CONNECTED, and false otherwise or
            // when the service is missing.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        // Page 1 is requested again on every resume, including right after the request made in
        // onViewCreated.
        loadRedKicks();
        super.onResume();
    }


    /**
     * Gives every row a UsedRedKickItemHolder, whatever its position.
     */
    class UsedRedKickAdapter extends BaseListAdapter<RedKickList.Data.RedKick> {

        public UsedRedKickAdapter(ArrayList<RedKickList.Data.RedKick> cartList) {
            super(cartList);
        }

        @Override
        public BaseViewHolder<RedKickList.Data.RedKick> createViewHolder(
                int position) {
            return new UsedRedKickItemHolder();
        }
    }
    /**
     * Row holder for the type-0 list; unlike RedKickItemHolder it sets no colors or background,
     * and it hides the user-info image.
     */
    class UsedRedKickItemHolder extends BaseViewHolder<RedKickList.Data.RedKick> {

        private TextView nameText,tipText,amountText,conditionText,zodiacText,validText;
        private ImageView userInfoImage;
        @Override
        public View createView() {
            // Uses the same item layout as the type-1 list but looks up only the views bindData
            // fills.
            View itemV = View.inflate(getActivity(), R.layout.item_tab4_redkick, null);
            nameText=(TextView)itemV.findViewById(R.id.tv_redKick_name);
            zodiacText=(TextView)itemV.findViewById(R.id.tv_redKick_shengxiao);
            validText=(TextView)itemV.findViewById(R.id.tv_redKick_youxiao);
            tipText=(TextView)itemV.findViewById(R.id.tv_redKick_tip);
            amountText=(TextView)itemV.findViewById(R.id.tv_redKick_count);
            conditionText=(TextView)itemV.findViewById(R.id.tv_redKick_count2);
            userInfoImage=(ImageView)itemV.findViewById(R.id.iv_redkick_userinfo);
            return itemV;
        }


        @Override
        public void bindData(RedKickList.Data.RedKick data) {
            userInfoImage.setVisibility(View.GONE);
            nameText.setText(data.RedName);
            tipText.setText(".满减"+data.UseCondition+"抢宝币(全场通用)");
            // Appending "" turns the number into a String for setText.
            amountText.setText(data.RedAmount+"");
            conditionText.setText(data.UseCondition+"");
            // Only the part before the first "T" of each timestamp is shown, and a value with no
            // "T" is shown whole.
            String[]startTime=data.CreateTime.split("T");
            String[]endTime=data.OverdueTime.split("T");
            zodiacText.setText(startTime[0]);
            validText.setText(endTime[0]);
        }
    }
}
