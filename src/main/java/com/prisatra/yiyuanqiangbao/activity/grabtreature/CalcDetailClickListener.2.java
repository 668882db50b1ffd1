package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.TreatureDetail;

class CalcDetailClickListener implements View.OnClickListener {

    final DetailLoadCallback owner;
    final TreatureDetail detail;


    CalcDetailClickListener(DetailLoadCallback callback, TreatureDetail treaturedetail) {
        owner = callback;
        detail = treaturedetail;
    }

    @Override
    public void onClick(View view) {
        // Reads ResultInfo.OrderId rather than NewestOrder, so it needs a populated ResultInfo
        // when clicked.
        Intent intent = new Intent(owner.activity, com.prisatra.yiyuanqiangbao.activity.grabtreature.JiSuanDetaillActivity.class);
        intent.putExtra("orderId", detail.Data.ResultInfo.OrderId);
        owner.activity.startActivity(intent);
    }

}
