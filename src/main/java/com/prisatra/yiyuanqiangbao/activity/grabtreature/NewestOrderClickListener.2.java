package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

class NewestOrderClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    final TreatureDetail detail;

    NewestOrderClickListener(DetailLoadCallback callback, TreatureDetail treaturedetail) {
        owner = callback;
        detail = treaturedetail;
    }

    @Override
    public void onClick(View view) {
        // Opens another TreatureDetailActivity for detail.Data.NewestOrder, under the same orderId
        // key every other launcher of that screen uses.
        Intent intent = new Intent(owner.activity, com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity.class);
        intent.putExtra("orderId", detail.Data.NewestOrder);
        owner.activity.startActivity(intent);
    }
}
