package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GuessLike;

/**
 * 猜你喜欢商品点击，跳转到商品详情
 */
class GuessLikeItemClickListener implements View.OnClickListener {
private final ClassifyGuessLikeCallback adapter;
private final int position;

GuessLikeItemClickListener(ClassifyGuessLikeCallback adapter, int position) {
    this.adapter = adapter;
    this.position = position;
}

@Override
public void onClick(View v) {
    Intent intent = new Intent(adapter.activity, TreatureDetailActivity.class);
    // position is fixed when the listener is made. The item is looked up in guessLikes only on
    // tap, so that index must still exist then.
    intent.putExtra("orderId", adapter.activity.guessLikes.get(position).OrderId);
    adapter.activity.startActivity(intent);
}
}
