/*
 * Relays two broadcasts to TreatureDetailActivity: after login it reloads the detail data, and
 * after a bill is added it refreshes the cart badge; other actions are ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;

/**
 * 登录后刷新详情, 加入购物车后刷新购物车数量
 *
 */
class RefreshReceiver extends BroadcastReceiver {
    final TreatureDetailActivity activity;

    RefreshReceiver(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        String action = i.getAction();
        // equals is called on the constant, so a null action matches nothing instead of throwing.
        if (LoginActivity.loginAction.equals(action)) {
            activity.initData();
        } else if (MainActivity.ADD_BILL_ACTION.equals(action)) {
            activity.refreshCartBadge();
        }
    }
}
