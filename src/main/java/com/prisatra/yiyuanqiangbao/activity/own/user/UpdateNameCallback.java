/*
 * Handles the nickname update reply started by SaveNameClickListener. When Result is true and Code
 * is 1, the name captured at click time is saved as the userName preference and the name screen
 * closes. Any other reply shows a failure toast, and a transport error shows its message.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import com.prisatra.yiyuanqiangbao.bean.UpdateUserInfo;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

class UpdateNameCallback implements DataCallback<UpdateUserInfo> {
    final SaveNameClickListener parent;
    final String name;

    UpdateNameCallback(SaveNameClickListener parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void onSuccess(UpdateUserInfo updateUserInfo) {
        // Both fields must agree for success; a reply with Result true but another Code counts as
        // a failure.
        if (updateUserInfo.Result && updateUserInfo.Code == 1) {
            PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "userName", name);
            // The screen is reached through the listener that created this callback.
            parent.activity.finish();
        } else {
            ToastUtil.show(parent.activity.getApplicationContext(), "昵称修改失败");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(parent.activity.getApplicationContext(), msg);
    }
}
