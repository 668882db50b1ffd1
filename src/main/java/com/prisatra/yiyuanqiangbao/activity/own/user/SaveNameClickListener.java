/*
 * Saves the nickname typed in UserInfoNameActivity. It reads the stored login token and user id,
 * posts them with the new name to the user-info update endpoint, and hands the reply to
 * UpdateNameCallback. The callback gets the same name so it can store it once the server accepts.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.view.View;

import com.prisatra.yiyuanqiangbao.callback.UpdateUserInfoCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.util.HashMap;

class SaveNameClickListener implements View.OnClickListener {
    final UserInfoNameActivity activity;

    SaveNameClickListener(UserInfoNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty name is not checked and is sent as typed.
        String name = activity.nickEditText.getText().toString();

        String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        // If no user id is stored this is -1, which is still sent as the text "-1".
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userid", String.valueOf(userId));
        params.put("nickname", name);
        UpdateUserInfoCallback request = new UpdateUserInfoCallback(YiYuanDuoBaoApplication.appContext);
        request.enqueueParams("http://api.example/api/user/updateuserInfo", params);
        // The name is captured here so the callback stores exactly what was submitted, even if the
        // field changes later.
        request.setListener(new UpdateNameCallback(this, name));
    }
}
