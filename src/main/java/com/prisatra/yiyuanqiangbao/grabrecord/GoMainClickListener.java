/*
 * Starts MainActivity with tab 0 when the empty-state button of AllGrabRecordFragment is tapped.
 * It reaches the fragment through the callback that attached it, as owner.owner.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class GoMainClickListener implements View.OnClickListener {
    final AllRecordInitCallback owner;

    GoMainClickListener(AllRecordInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //点击回到首页
        Intent intent = new Intent(owner.owner.getActivity(), MainActivity.class);
        //跳到夺宝界面
        intent.putExtra("tab", 0);
        owner.owner.startActivity(intent);
    }
}
