/*
 * Handles the server reply to a like sent from a share-list row. On a reply whose Code is 1 and
 * Result is true, it marks the item and adapter as liked and raises the count by one in the view,
 * the adapter and the item. It then swaps the row's click handler to the already-liked toast and
 * adds 2 to the locally stored luck value. A failed reply whose Data is 0 shows the server's
 * Message, and errors become a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class ShareBillLikeCallback implements DataCallback<Common> {
/**
 * Package-visible so ShareBillAlreadyLikedClickListener can reach the adapter through this
 * callback.
 */
final ShareBillLikeClickListener parent;

ShareBillLikeCallback(ShareBillLikeClickListener parent) {
    this.parent = parent;
}

@Override
public void onSuccess(Common result) {
    if (result != null) {
        if (result.Code == 1 && result.Result) {
            parent.adapter.hasLike = 1;
            parent.item.setHasLike(1);
            parent.holder.likeCountView.setTextColor(parent.adapter.activity.getResources().getColor(R.color.commonRed));
            parent.holder.luckView.setTextColor(parent.adapter.activity.getResources().getColor(R.color.commonRed));
            parent.holder.likeIcon.setImageDrawable(parent.adapter.activity.getResources().getDrawable(R.mipmap.hassupport));
            // The same count is written to the adapter and the item just below, so the item's
            // LikeCount matches what is displayed.
            parent.holder.likeCountView.setText((parent.item.LikeCount + 1) + "");
            parent.holder.likeLayout.setOnClickListener(new ShareBillAlreadyLikedClickListener(this));
            parent.adapter.likeCount = parent.item.LikeCount + 1;
            parent.item.setLikeCount(parent.adapter.likeCount);
            ToastUtil.show(parent.adapter.activity.getApplicationContext(), "幸运值:+" + result.Data);
            double luckNum = 0;
            String luck = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", "0");
            if (!TextUtils.isEmpty(luck)) {
                // The stored luck grows by 2 per like, e.g. "10.0" becomes "12.0". An empty stored
                // value is written back as 0.
                luckNum = Double.valueOf(luck) + 2;
            }
            PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", "" + luckNum);
        } else if (result.Data == 0) {
            ToastUtil.show(parent.adapter.activity.getApplicationContext(), result.Message);
        }
    }
}

@Override
public void onError(String error) {
    ToastUtil.show(parent.adapter.activity.getApplicationContext(), error);
}
}
