/*
 * Shows share posts for the user whose token and id are stored in preferences, in a
 * pull-to-refresh list. onViewCreated shows a loading dialog and queues the page-1 MyShareRecords
 * request. ShareBillLoadCallback then dismisses the dialog, fills shares, sets nextPage and builds
 * the adapter. ShareBillRefreshListener queues nextPage on load-more, and
 * ShareBillLoadMoreCallback appends to shares. These helpers use the fragment's package-visible
 * fields directly, so the adapter exists only after a non-empty first page. ShareBillViewHolder
 * renders each post and opens ImagePagerActivity for its pictures.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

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
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.adapter.ImageGridAdapter;
import com.prisatra.yiyuanqiangbao.bean.ShareBill_Has;
import com.prisatra.yiyuanqiangbao.callback.ShareBillHasResponse;
import com.prisatra.yiyuanqiangbao.fragment.StatefulFragment;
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
import java.util.Map;

//我的晒单
public class MyShareBillFragment extends StatefulFragment {
    private View rootView;
    int userId;
    String token;
    PullableListView listView;
    PullToRefreshLayout refreshLayout;
    private int currentPage = 1;
    /**
     * Page to request on the next load-more; both load callbacks set it to the server's
     * CurrentPage plus one.
     */
    int nextPage;
    /**
     * Rows behind the adapter. The first-page callback clears and refills it, and the load-more
     * callback appends to it.
     */
    ArrayList<ShareBill_Has.Data.HasShare> shares = new ArrayList<>();
    public ArrayList<ShareBill_Has.Data.HasShare> newShares = new ArrayList<>();
    ShareBillAdapter adapter;
    ShareBillHasResponse request;
    private TextView emptyText;
    Button grabButton;
    RelativeLayout emptyLayout;
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.fragment_moneyprofit, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_record_nothing);
        emptyText = (TextView) view.findViewById(R.id.tv_nothing);
        emptyText.setText("您还没有晒单记录哦!");
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        grabButton = (Button) view.findViewById(R.id.btn_prizeRecord_grabTreasure);
        listView = (PullableListView) view.findViewById(R.id.lv_ownsharebill_record);
        // The dialog is shown before the request is queued; ShareBillLoadCallback dismisses it on
        // a non-null response or on error.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.show();

        // Missing preferences give a null token and userId -1; both are sent as they are, the id
        // as the string "-1".
        token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("userid", String.valueOf(userId));
        // type 1 goes with this first-page request; the load-more request in
        // ShareBillRefreshListener carries no type entry.
        map.put("type", "1");
        map.put("page", String.valueOf(currentPage));
        request = new ShareBillHasResponse(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://service.example/api/user/MyShareRecords", map);
        request.setListener(new ShareBillLoadCallback(this));
        // The load-more path of this listener relies on token and userId set above and on nextPage
        // set by the load callback.
        refreshLayout.setOnRefreshListener(new ShareBillRefreshListener(this));
    }
    private void reload(){
    }
    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. A missing
     * service, a null array or no connected entry gives false.
     */
    public static boolean isNetworkConnected(Context context){
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr != null){
            NetworkInfo networkInfos[] = connMgr.getAllNetworkInfo();
            if(networkInfos != null){
                for(int i = 0; i < networkInfos.length; i++){
                    if(networkInfos[i].getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }

            }
        }
        return false;
    }
    @Override
    public void onResume() {
        reload();
        super.onResume();
    }

    /**
     * Row holder for one share post. createView inflates and caches the children once, and
     * bindData refills them and installs per-post listeners. The fragment field gives those
     * listeners a way back to MyShareBillFragment.
     */
    class ShareBillViewHolder extends BaseViewHolder<ShareBill_Has.Data.HasShare> {
        final MyShareBillFragment fragment = MyShareBillFragment.this;
        private TextView createTimeText;
        private ImageView headImage;
        private TextView userNameText;
        private TextView contentText;
        private PowerGridView imageGrid;
        private TextView goodsNameText;
        private TextView presentGoldText;
        private LinearLayout supportLayout;
        TextView supportCountText;
        ImageView supportIcon;
        TextView supportLuckText;
        private TextView tryButton;
        @Override
        public View createView() {
            View view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_sharebill,null);
            createTimeText = (TextView)view.findViewById(R.id.tv_creatTime);
            headImage = (ImageView)view.findViewById(R.id.iv_headImg);
            userNameText = (TextView)view.findViewById(R.id.tv_userName);
            contentText = (TextView)view.findViewById(R.id.tv_content);
            imageGrid = (PowerGridView)view.findViewById(R.id.gridView_img);
            goodsNameText = (TextView)view.findViewById(R.id.tv_goodsname);
            presentGoldText = (TextView)view.findViewById(R.id.tv_presentGold);
            // The gold text is hidden once per inflated row, and bindData never shows it.
            presentGoldText.setVisibility(View.GONE);
            supportLayout = (LinearLayout)view.findViewById(R.id.ll_support);
            supportCountText = (TextView)view.findViewById(R.id.tv_support_num);
            supportIcon = (ImageView)view.findViewById(R.id.iv_supprot);
            supportLuckText = (TextView)view.findViewById(R.id.tv_support_xingyun);
            tryButton = (TextView)view.findViewById(R.id.btn_sharebill_try);
            return view;
        }

        @Override
        public void bindData(final ShareBill_Has.Data.HasShare data) {
            ImageLoader.displayImage(data.HeadImage,headImage, ImageOptions.avatarOptions);
            userNameText.setText(data.UserName);
            // CreateTime must contain a "T": "<date>T<time>" is shown as "<date> <time>", while a
            // value without one makes s[1] throw ArrayIndexOutOfBoundsException.
            String[] s = data.CreateTime.split("T");
            createTimeText.setText(s[0] +" "+ s[1]);
            contentText.setText(data.Content);
            goodsNameText.setText("第" + data.Number + "期 "+data.GoodsName);
            // Image URLs are separated by ';'. "a.jpg;b.jpg" gives two grid cells, while an empty
            // string splits to one empty entry, which the length check on images[0] treats as no
            // images.
            final String[] images = data.ShareImage.split(";");
            if(images != null && images.length > 0 && images[0].length() > 0){
                imageGrid.setVisibility(View.VISIBLE);
                ImageGridAdapter gridAdapter = new ImageGridAdapter(images,getActivity());
                imageGrid.setAdapter(gridAdapter);
                // The listener keeps this bind's array, so a tap opens the pictures of the post
                // the row now shows.
                imageGrid.setOnItemClickListener(new ShareImageClickListener(this,images));
            }else{
                imageGrid.setVisibility(View.GONE);
            }
            //是否点赞
            if(data.HasLike == 0 ){//如果没有赞过
                // A post not liked yet gets gray count and text, the unliked icon, and a
                // LikeClickListener built from this holder and the post.
                supportCountText.setTextColor(getResources().getColor(R.color.gray));
                supportCountText.setText(data.LikeCount+"");
                supportLuckText.setTextColor(getResources().getColor(R.color.gray));
                supportIcon.setImageDrawable(getResources().getDrawable(R.mipmap.no_support));
                supportLayout.setOnClickListener(new LikeClickListener(this,data));
            }else if(data.HasLike == 1){//赞过了
                supportCountText.setTextColor(getResources().getColor(R.color.commonRed));
                supportLuckText.setTextColor(getResources().getColor(R.color.commonRed));
                supportIcon.setImageDrawable(getResources().getDrawable(R.mipmap.hassupport));
                supportCountText.setText("" + data.LikeCount);
                // Removing the listener on a liked post blocks a second like and clears any
                // listener a reused row still carries.
                supportLayout.setOnClickListener(null);
            }
            // The detail button is wired for every post, whatever its like state.
            tryButton.setOnClickListener(new DetailClickListener(this,data));
        }
        /**
         * Passes the whole URL array as "image_urls" and the tapped index as "image_index", e.g.
         * tapping the second cell sends index 1.
         */
        final void openImagePager(int position, String[] images) {
            Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
            intent.putExtra("image_urls",images);
            intent.putExtra("image_index", position);
            getActivity().startActivity(intent);
        }
    }


    /**
     * Adapter that creates a new ShareBillViewHolder for every row view, whatever the type.
     */
    class ShareBillAdapter extends BaseListAdapter<ShareBill_Has.Data.HasShare>{
        public ShareBillAdapter(ArrayList<ShareBill_Has.Data.HasShare> items) {
            super(items);
        }

        @Override
        public BaseViewHolder<ShareBill_Has.Data.HasShare> createViewHolder(int type) {
            return new ShareBillViewHolder();
        }
    }
}
