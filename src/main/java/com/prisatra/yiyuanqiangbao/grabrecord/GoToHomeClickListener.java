/*
 * Opens MainActivity with the extra "tab" set to 0, started from the owning fragment.
 * GrabRecordFragment attaches it to the empty-state button when the first page comes back with no
 * records.
 */
package com.prisatra.yiyuanqiangbao.grabrecord;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class GoToHomeClickListener implements View.OnClickListener {

    final GrabRecordFragment owner;

    GoToHomeClickListener(GrabRecordFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(owner.getActivity(), MainActivity.class);
        mainIntent.putExtra("tab", 0);
        owner.startActivity(mainIntent);
    }
}
