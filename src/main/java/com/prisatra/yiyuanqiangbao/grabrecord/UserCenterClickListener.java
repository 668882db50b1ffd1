/*
 * Opens UserCenterActivity2 for the winner of a drawn record, passing the winner's head image,
 * name and id as the extras "headImg", "userName" and "userId". bindData attaches it to the
 * winner-name text only in the OrderResult 3 branch.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.UserCenterActivity2;
import com.prisatra.yiyuanqiangbao.bean.GreatureRecord;

// 用户中心事件监听器
class UserCenterClickListener implements View.OnClickListener {

    private final GrabRecordFragment.RecordViewHolder holder;
    final GreatureRecord.Data.Record record;

    UserCenterClickListener(GrabRecordFragment.RecordViewHolder holder, GreatureRecord.Data.Record record) {
        super();
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.owner.getActivity(), UserCenterActivity2.class);
        intent.putExtra("headImg", record.ResultHeadImage);
        intent.putExtra("userName", record.ResultUserName);
        // This "userId" extra carries the winner's ResultUserId, not the id of the user viewing
        // the list.
        intent.putExtra("userId", record.ResultUserId);
        holder.owner.startActivity(intent);
    }
}
