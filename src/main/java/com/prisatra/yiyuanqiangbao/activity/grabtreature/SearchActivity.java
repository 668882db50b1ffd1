/*
 * Runs the goods search screen: a suggestion panel with search history and hot words, and a
 * results grid whose items can be added to the cart one at a time or all together. initView binds
 * the views and click handlers, and initData loads the saved history and requests the hot words.
 * refreshSearch queues the order-list search through submitSearch, which also records the term,
 * and then reloads the history. History is one comma-joined string under the searchRecord
 * preference, newest first; submitSearch, loadRecordList and the clear button all share it. Adding
 * a single item depends on the isfirstlogin preference: a server request when it is false,
 * otherwise the local CartManager store plus an ADD_BILL_ACTION broadcast.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.Cart;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.callback.HotSearchResponse;
import com.prisatra.yiyuanqiangbao.callback.TreatureCallback;
import com.prisatra.yiyuanqiangbao.framework.CartManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.FlowLayout;
import com.prisatra.yiyuanqiangbao.widgets.LineEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The add-all button passes this list to addAllToCart. No method in this class adds to it; it
     * is package-private.
     */
    ArrayList<Treature.Data.TreatureList> treatures = new ArrayList<>();
    EditText searchEdit;
    private LinearLayout cancelButton;
    TextView searchTipText;
    RelativeLayout searchTipLayout;
    LinearLayout suggestionLayout;
    private String[] hotWords = new String[]{"ipone", "pad", "单反相机", "黄金", "香水", "双肩包"};
    RelativeLayout searchListLayout;
    InputMethodManager inputManager;
    private LinearLayout addButton;
    GridView resultGrid;
    LinearLayout nothingLayout;
    ResultAdapter resultAdapter;
    private LinearLayout searchRecordLayout;
    private LinearLayout searchMoreLayout;
    private LinearLayout deleteButton;
    private FlowLayout hotWordLayout;
    private ListView recordList;
    private TextView clearRecordButton;
    /**
     * Filled only by loadRecordList, by splitting the stored history. SearchRecordAdapter reads it
     * at the moment each row is drawn.
     */
    private String[] recordWords;
    private SearchRecordAdapter recordAdapter;
    private TreatureCallback orderListRequest;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab1_search);
        searchMoreLayout = (LinearLayout) findViewById(R.id.ll_searchMore);
        searchEdit = (LineEditText) findViewById(R.id.et_search);
        cancelButton = (LinearLayout) findViewById(R.id.tv_cancel);
        addButton = (LinearLayout) findViewById(R.id.tv_searchAdd);
        hotWordLayout = (FlowLayout) findViewById(R.id.ll_search_hot);
        deleteButton = (LinearLayout) findViewById(R.id.ll_search_delete);
        searchRecordLayout = (LinearLayout) findViewById(R.id.ll_searchRecord);
        suggestionLayout = (LinearLayout) findViewById(R.id.ll_linearlayout);
        searchListLayout = (RelativeLayout) findViewById(R.id.rl_searchList);
        recordList = (ListView) findViewById(R.id.lv_searchRecordList);
        resultGrid = (GridView) findViewById(R.id.lv_searchResultList);
        nothingLayout = (LinearLayout) findViewById(R.id.ll_nothing);
        clearRecordButton = (TextView) findViewById(R.id.btn_clearSearchRecord);
        searchTipText = (TextView) findViewById(R.id.tv_searchTip);
        searchTipLayout = (RelativeLayout) findViewById(R.id.ll_searchTip);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        addButton.setOnClickListener(this);
        clearRecordButton.setOnClickListener(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Attaches SearchEditorActionListener to the search box's keyboard action button. It must
        // run after searchEdit has been bound above.
        registerFinishReceiver();
    }

    @Override
    protected void initData() {

        // Loads the history first, so the record list has its adapter before the item click
        // listener is attached.
        loadRecordList();
        recordList.setOnItemClickListener(new SearchRecordItemClickListener(this));
        HotSearchResponse hotWordRequest = new HotSearchResponse(YiYuanDuoBaoApplication.appContext);
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        // With no saved login the query becomes userId=-1&token=null, because concatenating a null
        // String yields the text null.
        String hotWordUrl= "https://api.shop.example/api/Home/SerchHotWord?userId=" + PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1) + "&token=" + loginToken;
        // The raw List cast picks the enqueueJson overload that a bare null binds to; no body list
        // is sent.
        hotWordRequest.enqueueJson(hotWordUrl, (List) null);
        hotWordRequest.setListener(new HotSearchCallback(SearchActivity.this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // This activity method only sees touches that no view consumed. A press on empty space
        // therefore hides the keyboard of whichever view has focus.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onClick(View view) {
        // The search box is registered for clicks too, but no case matches it, so tapping it does
        // nothing here.
        switch (view.getId()){
            case R.id.ll_search_delete:
                searchEdit.setText("");
                break;
            case R.id.tv_cancel:
                // Two states: with the suggestion panel showing, an empty box closes the screen
                // and a filled one is cleared. With results showing, the box is cleared, the
                // history is reloaded and the panel swaps back.
                if(suggestionLayout.getVisibility() == View.VISIBLE) {
                    if(TextUtils.isEmpty(searchEdit.getText().toString())) {
                        finish();
                    }else {
                        searchEdit.setText("");
                    }
                } else {
                    searchEdit.setText("");
                    loadRecordList();
                    suggestionLayout.setVisibility(View.VISIBLE);
                    searchListLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_searchAdd:
                addAllToCart(treatures);
                break;
            case R.id.btn_clearSearchRecord:
                // Storing an empty string makes loadRecordList treat the history as empty on its
                // next call.
                PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "searchRecord", "");
                if(recordAdapter != null)
                    recordAdapter.notifyDataSetChanged();
                searchRecordLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds one Cart per result and hands the whole list to CartManager.addToCart with this
     * activity as context.
     */
    private void addAllToCart(ArrayList<Treature.Data.TreatureList> arrayList) {
        CartManager cartManager = new CartManager();
        ArrayList<Cart> carts = new ArrayList<>();
        // count is not reset per item. A VipType of 1, 10, 50 or 100 sets count to that value; any
        // other value keeps the previous item's count, or 0 for the first item.
        int count = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Cart cart = new Cart();
            if (arrayList.get(i).VipType == 10) {
                count = 10;
            } else if (arrayList.get(i).VipType == 1) {
                count = 1;
            } else if (arrayList.get(i).VipType == 50) {
                count = 50;
            } else if (arrayList.get(i).VipType == 100) {
                count = 100;
            }
            cart.count = count;
            cart.orderId = arrayList.get(i).OrderId;
            cart.vipType = arrayList.get(i).VipType;
            cart.goodsId = arrayList.get(i).GoodsId;
            cart.number = arrayList.get(i).Number;
            carts.add(cart);
        }
        cartManager.addToCart(SearchActivity.this, carts);
    }

       /**
        * The parameter hides the hotWords field, so only the caller's words are shown. Each word
        * becomes a TextView with 10-pixel margins, added in order to the flow layout. Its click
        * listener receives the view so it can read the word back.
        */
       void showHotWords(ArrayList<String> hotWords) {
        for(int i = 0; i < hotWords.size(); i ++) {
            TextView textView = (TextView) View.inflate(SearchActivity.this, R.layout.activity_search_hottext, null);
            textView.setText(hotWords.get(i));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new HotKeywordClickListener(SearchActivity.this, textView));
            hotWordLayout.addView(textView);
        }
    }

    //监听输入法的动作键
    private void registerFinishReceiver() {
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * submitSearch saves the term before loadRecordList reads the history again, so the new term
     * shows at the top of the list.
     */
    final void refreshSearch() {
        searchRecordLayout.setVisibility(View.VISIBLE);
       submitSearch();
        if (recordAdapter != null)
            recordAdapter.notifyDataSetChanged();
        loadRecordList();

    }

    class SearchRecordHolder {
        TextView recordText;
    }

    /**
     * Rows come straight from recordWords. getItem always returns null, so click handling has to
     * use the position.
     */
    class SearchRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recordWords.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SearchRecordHolder recordHolder = null;
            if (view == null) {
                recordHolder = new SearchRecordHolder();
                view = View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab1_searchrecord, null);
                recordHolder.recordText = (TextView) view.findViewById(R.id.tv_record);
                view.setTag(recordHolder);
            } else {
                recordHolder = (SearchRecordHolder) view.getTag();
            }
            recordHolder.recordText.setText(recordWords[i]);
            return view;
        }
    }

    /**
     * Queues page 1 of the order-list search, then moves the trimmed term to the front of the
     * stored history.
     */
    final void submitSearch() {
        orderListRequest = new TreatureCallback(YiYuanDuoBaoApplication.appContext);
        // Uri.encode escapes the term for the query. An empty box is still sent, as sname= with no
        // value.
        orderListRequest.enqueueJson("http://api.shop.example/api/order/orderlist?sname=" + Uri.encode(searchEdit.getText().toString().trim()) + "&page=1", (List) null);
        orderListRequest.setListener(new TreatureSearchCallback(SearchActivity.this));

        String searchContent = searchEdit.getText().toString().trim();
        // Only a non-empty term is recorded. A term containing a comma is stored as several
        // records, since commas separate the entries.
        if(searchContent.length() >= 1) {
            String searchHistory = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "searchRecord", "");
            // split drops trailing empty strings. For example, "a,b," gives [a, b], and searching
            // b removes it, puts it first and stores "b,a,". An empty history gives [""], so the
            // first term x is stored as "x,,", which later splits back to [x].
            String[] words =searchHistory.split(",");
            ArrayList<String> list = new ArrayList<>(Arrays.asList(words));
            if(list.size() > 0) {
                for(int i = 0; i < list.size(); i ++) {
                    if(searchContent.equals(list.get(i))) {
                        list.remove(i);
                        break;
                    }
                }
                // Only the first earlier copy is removed before the term goes to index 0, and the
                // list has no length limit.
                list.add(0, searchContent);
            }
            if(list.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i) + ",");
                }
                PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "searchRecord", builder.toString());
            }else {
                PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "searchRecord",searchContent + ",");
            }

        }
    }

    class ResultItemHolder {
        ImageView imageView;
        ImageView prefectureImage;
        TextView nameText;
        TextView rateText;
        TextView addButton;
        ProgressBar progressBar;
    }

    /**
     * Wraps the list it is given rather than a copy, so later changes to that list show after
     * notifyDataSetChanged.
     */
    class ResultAdapter extends BaseAdapter {
        private ArrayList<Treature.Data.TreatureList> treatures;
        final SearchActivity activity = SearchActivity.this;
        public ResultAdapter(ArrayList<Treature.Data.TreatureList> treatureList) {
            treatures = treatureList;
        }

        @Override
        public int getCount() {
            return treatures.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ResultItemHolder holder = null;
            if (view == null) {
                holder = new ResultItemHolder();
                view = View.inflate(SearchActivity.this, R.layout.item_tab1_treaturegrid_1, null);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_grab_listImg1);
                holder.nameText = (TextView) view.findViewById(R.id.tv_grab_goodsName1);
                holder.rateText = (TextView) view.findViewById(R.id.tv_grab_rate1);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_grab_rate1);
                holder.addButton = (TextView) view.findViewById(R.id.btn_grab_addTreature1);
                holder.prefectureImage = (ImageView) view.findViewById(R.id.iv_prefecture);
                view.setTag(holder);
            } else {
                holder = (ResultItemHolder) view.getTag();
            }
            // Rate drives both the progress bar and the percent label; for example, 35 gives a bar
            // at 35 and the text "35%".
            Treature.Data.TreatureList list = treatures.get(i);
            holder.nameText.setText(list.GoodsName);
            ImageLoader.displayImage(list.ListImage, holder.imageView, null);
            holder.progressBar.setProgress(list.Rate);
            holder.rateText.setText(String.valueOf(list.Rate) + "%");
            // VipType 1 hides the zone badge, and 10, 50 or 100 show their own badge. Any other
            // value leaves the badge as the recycled row had it.
            if (list.VipType == 1) {
                holder.prefectureImage.setVisibility(View.GONE);
            } else if (list.VipType == 10) {
                holder.prefectureImage.setVisibility(View.VISIBLE);
                holder.prefectureImage.setBackgroundResource(R.mipmap.prefecture_10);
            } else if (list.VipType == 50) {
                holder.prefectureImage.setVisibility(View.VISIBLE);
                holder.prefectureImage.setBackgroundResource(R.mipmap.prefecture_50);
            } else if (list.VipType == 100) {
                holder.prefectureImage.setVisibility(View.VISIBLE);
                holder.prefectureImage.setBackgroundResource(R.mipmap.prefecture_100);
            }
            // This check runs last, so its badge replaces any VipType badge: VipType 10 with
            // CalcRule 2 shows the miao image.
            if (list.CalcRule == 2) {
                holder.prefectureImage.setVisibility(View.VISIBLE);
                holder.prefectureImage.setBackgroundResource(R.mipmap.miao);
            }
            // A new listener is set on every bind, because a recycled row must point at its
            // current item.
            holder.addButton.setOnClickListener(new SearchResultClickListener(this, list));
            return view;
        }
    }

    /**
     * Adds one search result to the cart.
     */
    public void addToGrabList(Treature.Data.TreatureList treatureList) {

        //加入购物车
        CartManager cartManager = new CartManager();
        int count = 0;
        // An unset flag counts as true, so this takes the local path. Only an explicit false sends
        // the item to the server through GrabTreatureActivity.sendAddToCartRequest, with its own
        // Count.
        boolean isFirstStart = PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true);
        if (!isFirstStart) {
            GrabTreatureActivity.sendAddToCartRequest(SearchActivity.this, treatureList.OrderId, treatureList.GoodsId,
                    treatureList.Number, treatureList.VipType, treatureList.Count);
        } else {
            if (treatureList.VipType == 10)
                count = 10;
            else if (treatureList.VipType == 1)
                count = 1;
            else if (treatureList.VipType == 50)
                count = 50;
            else if (treatureList.VipType == 100)
                count = 100;
            // The local cart is keyed by OrderId. An item already there has count added to it:
            // VipType 10 with a stored Count of 20 becomes 30.
            Treature.Data.TreatureList cartItem = CartManager.getTreature(treatureList.OrderId);
            if (cartItem == null) {
                ToastUtil.show(SearchActivity.this, "添加成功");
                CartManager.addTreature(treatureList,count);
            } else {
                ToastUtil.show(SearchActivity.this, "添加成功");
                // A VipType outside 1, 10, 50 and 100 leaves count at 0, so the stored count stays
                // the same.
                CartManager.updateCount(treatureList.OrderId, cartItem.Count + count);

            }
            ArrayList<Treature.Data.TreatureList> treatureTypes = CartManager.getAllTreatures();
            for (int i = 0; i < treatureTypes.size(); i++) {
                LogUtil.log("search_cart", treatureTypes.get(i).getPrice() + "---" + treatureTypes.get(i).getCompleted() + "----" + treatureTypes.get(i).getCount());
            }
            // Only the local path broadcasts ADD_BILL_ACTION; the server path sends nothing from
            // here.
            sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
        }
    }

    //加载历史记录
    private void loadRecordList() {
        // An empty or missing history only hides the record layout. recordWords and the adapter
        // keep their earlier values, and showing the layout again is left to refreshSearch.
        String searchRecord = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "searchRecord", null);
        if (TextUtils.isEmpty(searchRecord)) {
            searchRecordLayout.setVisibility(View.GONE);
        } else {
            // A new adapter is built on every load, so the list always reflects the freshly split
            // array.
            recordWords = searchRecord.split(",");
            recordAdapter = new SearchRecordAdapter();
            recordList.setAdapter(recordAdapter);
        }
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
