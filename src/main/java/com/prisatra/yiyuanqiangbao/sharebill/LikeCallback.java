/*
 * Handles the server reply to a like request sent by LikeClickListener. On a reply with Result
 * true and Code 1 it turns the row's count, luck text and icon to the liked style, shows a count
 * one above LikeCount, toasts the luck from data.Data and adds one to the luck stored in
 * preferences. Any other reply changes nothing, and errors are shown as a toast.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class LikeCallback implements DataCallback<Common> {
    final LikeClickListener parent;

    LikeCallback(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Common data) {
        if (null != data) {
            if (data.Result && data.Code == 1) {    // 点赞成功,赠送幸运值
                    parent.holder.supportCountText.setTextColor(parent.holder.fragment.getResources().getColor(R.color.commonRed));
                    parent.holder.supportLuckText.setTextColor(parent.holder.fragment.getResources().getColor(R.color.commonRed));
                    parent.holder.supportIcon.setImageDrawable(parent.holder.fragment.getResources().getDrawable(R.mipmap.hassupport));
                    // Shows LikeCount + 1, so 7 is shown as "8"; share.LikeCount itself is not
                    // updated.
                    parent.holder.supportCountText.setText("" + (parent.share.LikeCount + 1));
                    ToastUtil.show(parent.holder.fragment.getActivity(), "幸运值:+" + data.Data);
                    // 更新本地幸运值
                    final String luckStr = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "luck", "0");
                    // An empty stored string leaves luck at 0, saved as "0.0"; otherwise "3.0"
                    // becomes 4.0 and is saved as "4.0".
                    double luck = 0;
                    if (!TextUtils.isEmpty(luckStr)) {
                        luck = Double.valueOf(luckStr) + 1;
                    }
                    PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", "" + luck);
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(parent.holder.fragment.getActivity(), msg);
    }
}
