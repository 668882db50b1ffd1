/*
 * Applies the outcome of a like request started by a like click listener. On success it marks the
 * holder and item as liked, turns the count and luck labels red and raises the shown count by one.
 * It also swaps the tap handler for an "already liked" toast and adds to the locally stored luck
 * value. On failure it toasts the server message only when Data is 0.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 点赞
 *
 */
class LikeCallback implements DataCallback<Common>{
    final LikeClickListener likeClick;
    LikeCallback(LikeClickListener likeClick){
        this.likeClick = likeClick;
    }
    @Override
    public void onError(String err) {
        ToastUtil.show(likeClick.adapter.activity.getApplicationContext(), err);
    }
    @Override
    public void onSuccess(Common data) {
        if (null == data){
            return;
        }
        if (data.Code == 1 && data.Result == true) {
            // Holder and item are both updated, so the row and the extras sent to the detail
            // screen agree after the like.
            likeClick.adapter.hasLike = 1;
            likeClick.item.setHasLike(1);
            likeClick.adapter.likeCountView.setTextColor(likeClick.adapter.activity.getResources().getColor(R.color.commonRed));
            likeClick.adapter.luckView.setTextColor(likeClick.adapter.activity.getResources().getColor(R.color.commonRed));
            likeClick.adapter.likeIcon.
                    setImageDrawable(likeClick.adapter.activity.getResources().getDrawable(R.mipmap.hassupport));
            // The shown count is item.LikeCount + 1, so 5 becomes 6. LikeCount is read again
            // before setLikeCount stores the new value, so this order must stay.
            likeClick.adapter.likeCountView.setText(""
                    + (likeClick.item.LikeCount + 1));
            likeClick.adapter.likeLayout.setOnClickListener(new AlreadyLikedClickListener(this));
            likeClick.adapter.likeCount = (likeClick.item.LikeCount + 1);
            likeClick.item.setLikeCount(likeClick.adapter.likeCount);
            // The toast reports the luck gained, as given by the server in Data.
            ToastUtil.show(likeClick.adapter.activity.getApplicationContext(),
                    "幸运值:+" + data.Data);
            // 更新幸运值
            String luck = PrefsUtil.getString(
                    YiYuanDuoBaoApplication.appContext, "luck", "0");
            double newluck = 0;
            if(!TextUtils.isEmpty(luck)) {
                // The local luck value rises by 2, so "10.0" becomes "12.0". An empty stored string
                // resets it to 0.
                newluck = Double.valueOf(luck) + 2;
            } else {
                newluck = 0;
            }
            PrefsUtil.putString(
                    YiYuanDuoBaoApplication.appContext, "luck",
                    "" + newluck);
        } else {
            if(data.Data == 0) {
                ToastUtil.show(likeClick.adapter.activity.getApplicationContext(), data.Message);
            }
        }
    }
}
