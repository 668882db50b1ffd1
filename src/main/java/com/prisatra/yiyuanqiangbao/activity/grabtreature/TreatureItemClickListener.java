/*
 * Opens the treasure detail screen for a tapped search result, passing its OrderId as "orderId".
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;

class TreatureItemClickListener implements AdapterView.OnItemClickListener{
    final TreatureSearchCallback callback;
    final Treature treature;
    TreatureItemClickListener(TreatureSearchCallback callback, Treature treature){
        this.callback = callback;
        this.treature = treature;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // The position indexes this response's list directly, which works because the callback
        // fills the grid from that same list in the same order.
        intent.putExtra("orderId", treature.Data.List.get(position).OrderId);
        intent.setClass(YiYuanDuoBaoApplication.appContext, TreatureDetailActivity.class);
        callback.activity.startActivity(intent);
    }
}
