/*
 * Installed by a successful like in place of the like handler, so a later tap only shows an
 * "already liked" toast through the callback's holder activity.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 已点赞
 *
 */
class AlreadyLikedClickListener implements View.OnClickListener{
    final LikeCallback callback;
    AlreadyLikedClickListener(LikeCallback callback){
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        ToastUtil.show(callback.likeClick.adapter.activity.getApplicationContext(), "已赞过");
    }
}
