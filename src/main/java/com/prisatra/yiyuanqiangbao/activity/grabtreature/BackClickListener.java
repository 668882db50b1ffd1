/*
 * Clicking the view calls requestQBaoNum on the activity held by the owning DetailLoadCallback;
 * DetailLoadCallback attaches it to lookQBaoNumButton.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

/** Single listener class implementing the OnClickListener interface */
class BackClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    BackClickListener(DetailLoadCallback owner) {this.owner = owner;}
    @Override
    public void onClick(View v) {
        owner.activity.requestQBaoNum();
    }
}
