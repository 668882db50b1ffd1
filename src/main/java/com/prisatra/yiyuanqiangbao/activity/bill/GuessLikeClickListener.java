/*
 * Opens TreatureDetailActivity for the guess-like entry at a fixed index, passing its OrderId as
 * the "orderId" extra. The index is looked up in the callback's activity.likeTreatures only when
 * clicked, so the list must still hold that position.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class GuessLikeClickListener implements View.OnClickListener{
    final GuessLikeCallback callback;
    final int position;
    GuessLikeClickListener(GuessLikeCallback callback, int position){
        this.callback = callback;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(callback.activity, TreatureDetailActivity.class);
        intent.putExtra("orderId", callback.activity.likeTreatures.get(position).OrderId);
        callback.activity.startActivity(intent);
    }
}
