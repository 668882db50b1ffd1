/*
 * Opens TreatureDetailActivity for the guess-like item at a fixed index, passing that entry's
 * OrderId as "orderId". It reads guessLikeList through the owning callback's activity at the
 * moment of the tap.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GuessLike;

class GuessLikeItemClickListener2 implements View.OnClickListener {

    final GuessLikeCallback owner;
    /**
     * Index into guessLikeList, set from the loop counter when the item view was built.
     */
    final int position;

    GuessLikeItemClickListener2(GuessLikeCallback callback, int i) {
        owner = callback;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity.class);
        intent.putExtra("orderId", ((GuessLike.LikeTreature) owner.activity.guessLikeList.get(position)).OrderId);
        owner.activity.startActivity(intent);
    }
}
