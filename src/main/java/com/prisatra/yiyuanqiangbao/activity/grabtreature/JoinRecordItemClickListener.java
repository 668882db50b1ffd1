package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;

/**
 * Opens the user centre of a join-record participant, using the same extra keys as the other
 * UserCenterActivity2 launchers.
 */
class JoinRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TreatureDetailActivity activity;

    JoinRecordItemClickListener(TreatureDetailActivity treaturedetailactivity) {
        activity = treaturedetailactivity;
    }

    // positions are offset by one for the list header
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The first record sits at list position 1 and maps to joinRecords.get(0). Position 0 (the
        // header) and the position after the last record (the footer) have no record.
        if (i < 1 || i > activity.joinRecords.size()) return;
        Intent intent = new Intent(activity, com.prisatra.yiyuanqiangbao.activity.grabtreature.UserCenterActivity2.class);
        intent.putExtra("headImg", ((JoinRecord.Data.RecordList) activity.joinRecords.get(i - 1)).HeadImage);
        intent.putExtra("userId", ((JoinRecord.Data.RecordList) activity.joinRecords.get(i - 1)).UserId);
        intent.putExtra("userName", ((JoinRecord.Data.RecordList) activity.joinRecords.get(i - 1)).UserName);
        activity.startActivity(intent);
    }
}
