/*
 * Applies a confirmed like to its row. It turns the count and luck text red, shows the liked icon
 * and displays LikeCount + 1, then toasts the luck value the server returned in Data. It also adds
 * one to the locally stored "luck" preference. Errors are only toasted.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class LikeResultCallback implements DataCallback<Common> {
    final LikeClickListener likeClick;


    LikeResultCallback(LikeClickListener click) {
        this.likeClick = click;
    }

    @Override
    public void onSuccess(Common data) {
        // Code must be 1 and Result must be true; otherwise nothing changes and no toast appears.
        if (data != null && data.Code == 1) {
            if (data.Result) {
                likeClick.holder.supportCountText.setTextColor(likeClick.holder.fragment.getResources().getColor(R.color.commonRed));
                likeClick.holder.luckCountText.setTextColor(likeClick.holder.fragment.getResources().getColor(R.color.commonRed));
                likeClick.holder.supportIcon.setImageDrawable(likeClick.holder.fragment.getResources().getDrawable(R.mipmap.hassupport));
                // The count is taken from the item as bound, e.g. LikeCount 4 shows 5;
                // share.LikeCount itself stays 4.
                likeClick.holder.supportCountText.setText((likeClick.share.LikeCount+1)+"");
                ToastUtil.show(likeClick.holder.fragment.getActivity(), "幸运值:+"+data.Data);
                // "luck" is stored as text, e.g. "3" is parsed to 3.0 and stored back as "4.0". An
                // empty value is stored as "0.0".
                String value = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", "0");
                double local = 0;
                if (!TextUtils.isEmpty(value)) {
                    local = Double.valueOf(value);
                    local++;
                }
                PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", local+"");
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(likeClick.holder.fragment.getActivity(), error);
    }
}
