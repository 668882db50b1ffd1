/*
 * Lists the user's postal addresses from the server and opens the add/edit screen. Each resume
 * shows the loading dialog and calls initData. initData reads the intent flags and sends the
 * stored token and user id to the address endpoint; the reply goes to this package's
 * AddressListCallback listener, which is given this activity. Rows come from AddressAdapter, with
 * one AddressViewHolder each. A receiver for AddUserAddressActivity's delete and remove actions is
 * registered in initView and unregistered in onDestroy.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.adapter.BaseListAdapter;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.bean.AddressList.Address;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户地址管理页面
 * @classname：UserInfoAddressActivity
 */
public class UserInfoAddressActivity extends BaseActivity implements View.OnClickListener {

    //返回按钮
    private LinearLayout backLayout;
    //标题文字
    private TextView titleText;
    private LinearLayout unusedLayout;
    private TextView unusedText;
    //添加地址按钮及列表
    private RelativeLayout addAddressLayout;
    ListView addressListView;

    boolean isConfirmSelect, isConfirmAdd;
    boolean isAddMode;

    /**
     * Created with this activity; it receives the two AddUserAddressActivity actions that
     * registerResultReceiver adds to the filter.
     */
    private BroadcastReceiver addressReceiver = new AddressRefreshReceiver(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_user_address);

        // The dialog is created and shown before the views are looked up, and onResume shows it
        // again for each reload.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中");
        loadingDialog.show();

        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("地址管理");

        addressListView = (ListView) findViewById(R.id.lv_user_address);
        addAddressLayout = (RelativeLayout) findViewById(R.id.rl_add_address);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_notify_nothing);

        backLayout.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);

        // Registered once per creation. onDestroy unregisters this same receiver, so the two calls
        // must stay paired.
        registerResultReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_add_address:
                // Opens the editor in add mode. This list reloads when the screen resumes
                // afterwards.
                Intent intent = new Intent(this, AddUserAddressActivity.class);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // All three flags default to false when the caller omits them. They are read again on
        // every call, because onResume runs initData each time.
        isConfirmSelect = intent.getBooleanExtra("confirmSelect", false);
        isConfirmAdd = intent.getBooleanExtra("confirmAdd", false);
        isAddMode = intent.getBooleanExtra("isAdd", false);

        HashMap<String, String> params = new HashMap<>();
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        // A missing token is sent as an empty string and a missing user id as -1.
        params.put("token", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", ""));
        params.put("userid", String.valueOf(userId));

        // The request type needs its full package name here. The simple name AddressListCallback
        // in this package refers to the listener class passed to setListener below.
        addressRequest = new com.prisatra.yiyuanqiangbao.callback.AddressListCallback(YiYuanDuoBaoApplication.appContext);
        addressRequest.enqueueParams("http://api.example/api/user/GetUserPostAddress",
                params);
        addressRequest.setListener(new AddressListCallback(this));
    }

    LoadingDialog loadingDialog;

    private com.prisatra.yiyuanqiangbao.callback.AddressListCallback addressRequest;
    AddressAdapter adapter;

    class AddressAdapter extends BaseListAdapter<Address> {

        public AddressAdapter(ArrayList<Address> listData) {
            super(listData);
        }

        @Override
        public BaseViewHolder<Address> createViewHolder(int position) {
            return new AddressViewHolder();
        }

    }

    RelativeLayout emptyLayout;

    class AddressViewHolder extends BaseViewHolder<Address> {
        final UserInfoAddressActivity activity = UserInfoAddressActivity.this;

        private TextView detailText, defaultText, mobileText, nameText;
        private LinearLayout editLayout;
        private TextView regionText;

        @Override
        public View createView() {
            // Inflated with the application context and no parent; the holder keeps the row's
            // views for bindData.
            View v = View.inflate(YiYuanDuoBaoApplication.appContext,
                    R.layout.item_tab4_user_addresslist, null);
            detailText = (TextView) v.findViewById(R.id.tv_address_detail);
            defaultText = (TextView) v.findViewById(R.id.tv_address_isDefalut);

            editLayout = (LinearLayout) v
                    .findViewById(R.id.ll_address_edit);
            regionText = (TextView) v.findViewById(R.id.tv_shengshiqu);
            mobileText = (TextView) v.findViewById(R.id.tv_address_userMobile);
            nameText = (TextView) v.findViewById(R.id.tv_address_userName);

            return v;
        }

        @Override
        public void bindData(Address data) {
            // Province, city and district are joined with single spaces, and a null part prints as
            // null.
            regionText.setText(data.Province + " " + data.City + " "
                    + data.District);
            detailText.setText(data.Address);
            mobileText.setText(data.UserMobile);
            nameText.setText(data.UserName);

            // Only IsDefault equal to 1 shows the default label. Both branches set visibility so
            // that a row bound again reflects only the current item.
            if (data.IsDefault == 1) {
                defaultText.setVisibility(View.VISIBLE);
            } else {
                defaultText.setVisibility(View.GONE);
            }

            // A new listener tied to this holder and the current item is set on every bind,
            // replacing the earlier one.
            editLayout.setOnClickListener(new EditAddressClickListener(this, data));
        }

    }

    @Override
    protected void onResume() {
        // Every resume, including the first one after creation, shows the dialog and sends a fresh
        // address request.
        loadingDialog.show();
        initData();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AddUserAddressActivity.ACTION_DELETE);
        filter.addAction(AddUserAddressActivity.ACTION_REMOVE);
        registerReceiver(addressReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView; the receiver must not be unregistered anywhere
        // else first.
        unregisterReceiver(addressReceiver);
        super.onDestroy();
    }


}
