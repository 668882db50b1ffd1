/*
 * Shows the user's RedKick list of type 1 in a pull-to-refresh list, with every row drawn in gray.
 * loadRedKicks reads the login token and user id from preferences and requests page 1.
 * RedKickFirstLoadCallback then clears redKicks, fills it and installs a fresh RedKickAdapter.
 * RedKickRefreshListener reruns loadRedKicks on pull-down, and on load-more asks for nextPage,
 * whose rows RedKickLoadCallback appends to redKicks. The callbacks and the listener work on the
 * package-visible fields directly, so redKicks, adapter, nextPage, emptyView and loadingDialog are
 * state they all share.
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

public class RedKickFragment extends StatefulFragment {

    private View rootView;
    /**
     * The page number each loadRedKicks call requests; nothing here changes it, so every reload
     * starts again at page 1.
     */
    private int initialPage=1;
    /**
     * Rows currently shown; the first-load callback clears and refills this list, and the
     * load-more callback appends to it.
     */
    ArrayList<RedKickList.Data.RedKick> redKicks=new ArrayList<>();
    /**
     * Items from the latest load-more response; RedKickLoadCallback clears it and then points it
     * at the response's list.
     */
    public   ArrayList<RedKickList.Data.RedKick> loadedKicks=new ArrayList<>();
    RedKickListCallback apiRequest;
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    TextView emptyView;
    RedKickAdapter adapter;
    /**
     * Read from preferences by loadRedKicks and reused by load-more; the defaults passed are null
     * for the token and -1 for the id.
     */
    String loginToken;
    int userId;
    /**
     * Page to ask for on the next load-more, set from the response as CurrentPage + 1.
     */
    int nextPage;
    LoadingDialog loadingDialog;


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
        loadingDialog=new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        // Shown here and closed by the first-load callback or by an error callback.
        loadingDialog.show();
       loadRedKicks();
        refreshLayout.setOnRefreshListener(new RedKickRefreshListener(RedKickFragment.this));

    }

    /**
     * Starts a fresh load of page 1 of type 1. It rereads the token and user id, so a changed
     * login is picked up, builds a new request and sends its result to RedKickFirstLoadCallback,
     * which replaces the list.
     */
    final void loadRedKicks() {
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext,"loginToken", null);
        userId=PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        apiRequest=new RedKickListCallback(YiYuanDuoBaoApplication.appContext);
        apiRequest.enqueueJson("http://api.app.example/api/User/UserRedList?token="+loginToken+"&userid="+userId+"&type=1&page="+initialPage, (List) null);
        apiRequest.setListener(new RedKickFirstLoadCallback(this));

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
            // Returns true at the first network whose state is CONNECTED; no manager, no array or
            // no connected network ends at false.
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
        // Reloads page 1 each time the fragment resumes, so on first display the list is requested
        // both here and from onViewCreated; each response clears and rebuilds the list.
        loadRedKicks();
        super.onResume();
    }


    /**
     * Adapter over redKicks that gives every row a RedKickItemHolder, whatever its position.
     */
    class RedKickAdapter extends BaseListAdapter<RedKickList.Data.RedKick> {

        public RedKickAdapter(ArrayList<RedKickList.Data.RedKick> cartList) {
            super(cartList);
        }

        @Override
        public BaseViewHolder<RedKickList.Data.RedKick> createViewHolder(
                int position) {
            return new RedKickItemHolder();
        }

    }
    /**
     * Row holder for the type-1 list; createView looks up the views once and bindData fills them.
     */
    class RedKickItemHolder extends BaseViewHolder<RedKickList.Data.RedKick> {

        private ImageView bgImage,userInfoImage;
        private TextView tipOneText,tipTwoText,tipThreeText,tipFourText,tipFiveText,tipSixText;
        private TextView nameText,tipText,amountText,conditionText,zodiacText,validText;

        @Override
        public View createView() {
             View itemV = View.inflate(getActivity(), R.layout.item_tab4_redkick, null);
            bgImage=(ImageView)itemV.findViewById(R.id.iv_redKick_bg);
            tipOneText=(TextView)itemV.findViewById(R.id.tv_tip1);
            tipTwoText=(TextView)itemV.findViewById(R.id.tv_tip2);
            tipThreeText=(TextView)itemV.findViewById(R.id.tv_tip3);
            tipFourText=(TextView)itemV.findViewById(R.id.tv_tip4);
            tipFiveText=(TextView)itemV.findViewById(R.id.tv_tip5);
            tipSixText=(TextView)itemV.findViewById(R.id.tv_tip6);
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
            // Every bind sets the gray background and gray text, so each row in this list looks
            // the same.
            bgImage.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gray_bg));
            nameText.setTextColor(getResources().getColor(R.color.overgray));
            tipText.setTextColor(getResources().getColor(R.color.overgray));
            amountText.setTextColor(getResources().getColor(R.color.overgray));
            conditionText.setTextColor(getResources().getColor(R.color.overgray));
            zodiacText.setTextColor(getResources().getColor(R.color.overgray));
            validText.setTextColor(getResources().getColor(R.color.overgray));
            nameText.setTextColor(getResources().getColor(R.color.overgray));
            nameText.setTextColor(getResources().getColor(R.color.overgray));
            tipOneText.setTextColor(getResources().getColor(R.color.overgray));
            tipTwoText.setTextColor(getResources().getColor(R.color.overgray));
            tipThreeText.setTextColor(getResources().getColor(R.color.overgray));
            tipFourText.setTextColor(getResources().getColor(R.color.overgray));
            tipFiveText.setTextColor(getResources().getColor(R.color.overgray));
            tipSixText.setTextColor(getResources().getColor(R.color.overgray));
            nameText.setText(data.RedName);
            // The tip puts UseCondition inside a fixed label; UseCondition is also shown on its
            // own in conditionText.
            tipText.setText(".满减"+data.UseCondition+"抢宝币(全场通用)");
            // Appending "" turns the value into a String before it reaches setText.
            amountText.setText(data.RedAmount+"");
            conditionText.setText(data.UseCondition+"");
            // Only the part before the first "T" of each timestamp is kept, and a value with no
            // "T" is shown whole; zodiacText gets the creation part and validText the expiry part.
            String[]startTime=data.CreateTime.split("T");
            String[]endTime=data.OverdueTime.split("T");
            zodiacText.setText(startTime[0]);
            validText.setText(endTime[0]);
        }

    }
}
