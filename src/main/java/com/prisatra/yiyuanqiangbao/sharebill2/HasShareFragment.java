/*
 * Shows the signed-in user's shared records as a pageable list. onViewCreated shows a loading
 * dialog, reads the token and user id from preferences, and requests page 1 with type "1";
 * HasShareCallback handles the reply. Pull gestures go to ShareRecordRefreshListener, which asks
 * for nextPage and merges the result through ShareRecordLoadCallback. The package-private fields
 * (views, dialog, shareBills, adapter, nextPage, request) are the state those helper classes read
 * and write. They are only valid after onViewCreated has run. Each row is drawn by
 * ShareBillHolder, whose listeners open images, send a like or open the order detail.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Context;
import android.content.Intent;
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
import com.prisatra.yiyuanqiangbao.adapter.ImageGridAdapter;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
import com.prisatra.yiyuanqiangbao.callback.ShareBillHasResponse;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class HasShareFragment extends StatefulFragment {

    private View rootView;
    private TextView emptyText;
    /**
     * Read once in onViewCreated and reused by ShareRecordRefreshListener for every later page;
     * the token may be null and the id -1 when preferences hold neither.
     */
    String loginToken;
    int userId;
    ShareBillHasResponse request;
    /**
     * Only the first request sends this, and nothing in the class changes it from 1.
     */
    private int page = 1;
    /**
     * Sent as the page of each load-more request; the callbacks set it to the server's CurrentPage
     * + 1, and it is 0 until one does.
     */
    int nextPage;
    HasShareAdapter adapter;
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent view, so no container supplies
        // layout params to the root.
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
        emptyText.setText("您还没有晒单记录哦!");
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        grabButton = (Button) view.findViewById(R.id.btn_prizeRecord_grabTreasure);
        listView = (PullableListView) view.findViewById(R.id.lv_ownsharebill_record);
        // Shown before the request is queued; HasShareCallback dismisses it on error and on any
        // non-null reply.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.show();
        loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        HashMap<String,String> params = new HashMap<>();
        params.put("token", loginToken);
        params.put("userid", String.valueOf(userId));
        // Type "1" selects this list; UnsharedBillFragment sends "0" to the same endpoint.
        params.put("type","1");
        params.put("page", String.valueOf(page));
        // Each load builds a new request object, and the listener is attached right after the
        // request is queued.
        request = new ShareBillHasResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.lottery.example/api/user/MyShareRecords", params);
        request.setListener(new HasShareCallback(this));
        // Pull-down and pull-up on the list are both routed to ShareRecordRefreshListener.
        refreshLayout.setOnRefreshListener(new ShareRecordRefreshListener(this));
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
     * Binds one HasShare item into the share row layout; createView looks up the views once, and
     * bindData fills them for each item.
     */
    class ShareBillHolder extends BaseViewHolder<ShareBill_Has.Data.HasShare> {

        // Owning fragment, used by the click listeners and callbacks of this item
        final HasShareFragment fragment = HasShareFragment.this;

        private ImageView avatarImage;
        private TextView userNameText;
        private TextView createTimeText;
        private TextView contentText;
        private PowerGridView imageGrid;
        private TextView goodsNameText;
        private TextView presentGoldText;
        private LinearLayout supportLayout;
        private TextView tryText;
        /**
         * Package-private so that LikeResultCallback can recolor the icon and counts after a like
         * succeeds.
         */
        ImageView supportIcon;
        TextView supportCountText, luckCountText;

        @Override
        public View createView() {
            View v = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_sharebill, null);
            createTimeText = (TextView) v.findViewById(R.id.tv_creatTime);
            avatarImage = (ImageView) v.findViewById(R.id.iv_headImg);
            userNameText = (TextView) v.findViewById(R.id.tv_userName);
            contentText = (TextView) v.findViewById(R.id.tv_content);
            imageGrid = (PowerGridView) v.findViewById(R.id.gridView_img);
            goodsNameText = (TextView) v.findViewById(R.id.tv_goodsname);
            presentGoldText = (TextView) v.findViewById(R.id.tv_presentGold);
            // The present-gold text is hidden for every row of this list.
            presentGoldText.setVisibility(View.GONE);
            supportLayout = (LinearLayout) v.findViewById(R.id.ll_support);
            supportCountText = (TextView) v.findViewById(R.id.tv_support_num);
            supportIcon = (ImageView) v.findViewById(R.id.iv_supprot);
            luckCountText = (TextView) v.findViewById(R.id.tv_support_xingyun);
            tryText = (TextView) v.findViewById(R.id.btn_sharebill_try);

            return v;
        }

        @Override
        public void bindData(final ShareBill_Has.Data.HasShare data) {
            ImageLoader.displayImage(data.HeadImage, avatarImage, ImageOptions.avatarOptions);
            userNameText.setText(data.UserName);
            // CreateTime must contain a "T"; the text before it and the text after it are joined
            // with a space.
            String[] timeArr = data.CreateTime.split("T");
            createTimeText.setText(timeArr[0] + " " + timeArr[1]);
            contentText.setText(data.Content);
            // Shows the issue number followed by the goods name.
            goodsNameText.setText("第"+data.Number+"期 "+data.GoodsName);
            // ShareImage is a ";"-separated list of image URLs. Splitting an empty string still
            // gives one empty element, so the isEmpty check is what hides the grid when a share
            // has no images.
            String[] images = data.ShareImage.split(";");
            if (images != null && images.length > 0 && !data.ShareImage.isEmpty()) {
                imageGrid.setVisibility(View.VISIBLE);
                imageGrid.setAdapter(new ImageGridAdapter(images, HasShareFragment.this.getActivity()));
                // The listener keeps this same array, so a tap opens the pager on the matching
                // image.
                imageGrid.setOnItemClickListener(new ImageGridItemClickListener(ShareBillHolder.this,images));
            } else {
                imageGrid.setVisibility(View.GONE);

            }
            // HasLike 0 draws gray counts and the unliked icon and attaches the like listener.
            // HasLike 1 draws red counts and the liked icon and attaches no listener. Any other
            // value leaves the like views unchanged.
            if (data.HasLike == 0) {
                supportCountText.setTextColor(HasShareFragment.this.getResources().getColor(R.color.gray));
                supportCountText.setText(data.LikeCount + "");
                luckCountText.setTextColor(HasShareFragment.this.getResources().getColor(R.color.gray));
                supportIcon.setImageDrawable(HasShareFragment.this.getResources().getDrawable(R.mipmap.no_support));
                supportLayout.setOnClickListener(new LikeClickListener(ShareBillHolder.this, data));
            } else if (data.HasLike == 1) {
                supportCountText.setTextColor(HasShareFragment.this.getResources().getColor(R.color.commonRed));
                luckCountText.setTextColor(HasShareFragment.this.getResources().getColor(R.color.commonRed));
                supportIcon.setImageDrawable(HasShareFragment.this.getResources().getDrawable(R.mipmap.hassupport));
                supportCountText.setText(data.LikeCount + "");

            }
            // The try button opens the order detail for this item's NewOrderId.
            tryText.setOnClickListener(new OrderDetailClickListener(ShareBillHolder.this, data));
        }

        /**
         * Starts ImagePagerActivity with the full URL array as "image_urls" and the tapped index
         * as "image_index".
         */
        final void openImagePager(int position, String[] images) {
            Intent intent = new Intent(HasShareFragment.this.getActivity(), ImagePagerActivity.class);
            intent.putExtra("image_urls", images);
            intent.putExtra("image_index", position);
            HasShareFragment.this.getActivity().startActivity(intent);
        }


    }


    private void reload() {
    }


    @Override
    public void onResume() {
        reload();
        super.onResume();

    }

    /**
     * The adapter's backing list: HasShareCallback clears and refills it on the first page, and
     * ShareRecordLoadCallback appends each further page to it.
     */
    ArrayList<ShareBill_Has.Data.HasShare> shareBills = new ArrayList<>();
    /**
     * Holds only the items of the most recent load-more page.
     */
    public ArrayList<ShareBill_Has.Data.HasShare> currentList = new ArrayList<>();


    /**
     * createViewHolder returns a new ShareBillHolder on each call and does not use position.
     */
    class HasShareAdapter extends BaseListAdapter<ShareBill_Has.Data.HasShare> {

        public HasShareAdapter(ArrayList<ShareBill_Has.Data.HasShare> list) {
            super(list);
        }

        @Override
        public BaseViewHolder<ShareBill_Has.Data.HasShare> createViewHolder(int position) {
            return new ShareBillHolder();
        }
    }


}
