/*
 * Shows one user's share-bill posts in a list that grows page by page. onViewCreated finds the
 * views and fetches page one, whose reply ShareBillLoadCallback writes into the package-visible
 * fields here. A ShareBillRefreshListener then fetches later pages through nextPage, and
 * ShareBillRefreshCallback appends them to records. Each row is bound by an inner holder whose
 * image grid opens the image pager through openImagePager.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.adapter.ImageGridAdapter;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill.ImagePagerActivity;
import com.prisatra.yiyuanqiangbao.bean.ShareBill;
import com.prisatra.yiyuanqiangbao.fragment.AbstractRefreshFragment;
import com.prisatra.yiyuanqiangbao.callback.GreatureRecordResponse;
import com.prisatra.yiyuanqiangbao.callback.ShareBillCallback;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.widgets.PowerGridView;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户的晒单记录
 */
public class ShareBillFragment extends AbstractRefreshFragment {

    private View rootView;
    private GreatureRecordResponse recordResponse;
    ShareBillAdapter adapter;
    /**
     * Backing list of the adapter: the first load replaces its contents, and each load-more
     * appends to it.
     */
    ArrayList<ShareBill.Data.ShareBillList> records = new ArrayList<>();
    PullableListView listView;                             //晒单ListView
    /**
     * Set by the load callbacks to one past the last page received.
     */
    int nextPage;                                     //下页的页码
    /**
     * Points at the list from the latest load-more reply; the callback replaces the reference
     * instead of copying into it.
     */
    public ArrayList<ShareBill.Data.ShareBillList> latestRecords = new ArrayList<>();
    ShareBillCallback request;
    TextView emptyView;                                     //晒单记录为空时外面显示
    PullToRefreshLayout refreshLayout;
    private int pageNumber = 1;                             //首次加载的页码

    /**
     * Creates and returns a new instance of ShareBillFragment.
     *
     * @return a new instance of ShareBillFragment
     */
    public static ShareBillFragment reload() {
        // Returns an empty fragment; setUserId must be called before the view is created, as
        // loadRecords reads userId.
        return new ShareBillFragment();
    }

    public ShareBillFragment setUserId(int userId){
        // userId is inherited from AbstractRefreshFragment and is sent as the userid request
        // parameter.
        this.userId = userId;
        return this;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
        listView = (PullableListView)view.findViewById(R.id.lv_grabTreature_record);
        // Pulling is turned off on the layout, so later pages come through the listener's
        // load-more path.
        refreshLayout.setPullEnabled(false);
        emptyView = (TextView)view.findViewById(R.id.tv_nothing_record);
        // The first fetch starts before the refresh listener is attached.
        loadRecords();
        refreshLayout.setOnRefreshListener(new ShareBillRefreshListener(this));
    }

    /**
     * Loads the first page of the specified user's share bills
     */
     final void loadRecords() {
        // Always requests pageNumber, which nothing here changes from 1, so a reload replaces the
        // list rather than extending it.
        HashMap<String,String> map = new HashMap<>();
        map.put("userid",String.valueOf(userId));
        map.put("page" , String.valueOf(pageNumber));
        request = new ShareBillCallback(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.example/api/user/GetUserShareRecords", map);
        // The reply goes to ShareBillLoadCallback, which builds a new adapter on success.
        request.setListener(new ShareBillLoadCallback(this));
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

   class ShareBillAdapter extends BaseListAdapter<ShareBill.Data.ShareBillList>{

       @Override
       public BaseViewHolder<ShareBill.Data.ShareBillList> createViewHolder(final int position) {
           // The position is not used; each call returns a new holder.
           return new ShareBillItemHolder();

       }
       /**
        * Creates an instance of ShareBillAdapter with the given items to use as data for each list item.
        *
        * @param items the records shown in the list
        */
      public ShareBillAdapter(ArrayList<ShareBill.Data.ShareBillList> items ){
          super(items);
      }
   }

    class ShareBillItemHolder extends BaseViewHolder<ShareBill.Data.ShareBillList> {
            private TextView createTimeView;//创建时间
            private TextView userNameView,contentView;//晒单人名字和内容
             private ImageView headImage;     //头像
            private TextView goodsNameView;    //商品名字
            private RelativeLayout supportLayout;      //赞andpl
            private TextView  goldView;
            private PowerGridView imageGrid;
            @Override
            public View createView() {
                View view = View.inflate(YiYuanDuoBaoApplication.appContext,R.layout.item_tab1_sharebill,null);
                createTimeView = (TextView) view.findViewById(R.id.tv_creatTime);
                headImage = (ImageView) view.findViewById(R.id.iv_headImg);
                userNameView = (TextView) view.findViewById(R.id.tv_userName);
                contentView = (TextView) view.findViewById(R.id.tv_content);
                imageGrid = (PowerGridView)view.findViewById(R.id.gridView_img);
                goodsNameView = (TextView) view.findViewById(R.id.tv_goodsname);
                supportLayout = (RelativeLayout) view.findViewById(R.id.rl_support);
               goldView = (TextView) view.findViewById(R.id.tv_presentGold);
                return view;
            }

            @Override
            public void bindData(final ShareBill.Data.ShareBillList item) {
                // The like and comment area is hidden for every row.
                supportLayout.setVisibility(View.GONE);
                ImageLoader.displayImage(item.HeadImage,headImage , ImageOptions.avatarOptions);
                userNameView.setText(item.UserName);
                // Expects CreateTime with one 'T' between the date part and the time part; the two
                // halves are joined with a space.
                String[] time =  item.CreateTime.split("T");
                 createTimeView.setText(time[0]+" "+time[1]);
                contentView.setText(item.Content);
                // Shows the issue number before the goods name, e.g. Number 5 gives "第5期 "
                // followed by the name.
                goodsNameView.setText("第"+item.Number+"期 "+item.GoodsName);
                // Image URLs are separated by ';', e.g. "a;b" gives two cells. An empty ShareImage
                // still splits to one empty element, so the isEmpty check is what sends it to the
                // hidden branch.
                final  String[] shareImageArray = item.ShareImage.split(";");
              if(shareImageArray!= null && shareImageArray.length>0 && !item.ShareImage.isEmpty()){
                  imageGrid.setAdapter(new ImageGridAdapter(shareImageArray, getActivity()));
                  imageGrid.setOnItemClickListener(new ImageClickListener(this, shareImageArray));
              }else{
                  imageGrid.setVisibility(View.GONE);
              }
            }

            /**
             * Returns the fragment this holder belongs to.
             */
            ShareBillFragment getFragment() {
                // Lets ImageClickListener reach openImagePager without holding the fragment
                // itself.
                return ShareBillFragment.this;
            }
        }

    /**
     * Starts ImagePagerActivity from the hosting activity, putting the URL array under
     * "image_urls" and the tapped index under "image_index".
     */
    final void openImagePager(int position, String[] shareImageArray) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", shareImageArray);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }
}
