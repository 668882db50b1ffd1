/*
 * Avatar click handler in a record row that opens UserCenterActivity2 for that record's user.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;

class RecordAvatarClickListener implements View.OnClickListener {
    private final LastPublishActivity.RecordItemHolder holder;
    private final JoinRecord.Data.RecordList record;

    RecordAvatarClickListener(LastPublishActivity.RecordItemHolder holder, JoinRecord.Data.RecordList record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // The record is fixed at construction, so the click uses the row data bound when the
        // listener was created. The holder only supplies the launching activity.
        Intent userCenter = new Intent(holder.activity, UserCenterActivity2.class);
        userCenter.putExtra("headImg", record.HeadImage);
        userCenter.putExtra("userName", record.UserName);
        userCenter.putExtra("userId", record.UserId);
        holder.activity.startActivity(userCenter);
    }
}
