/*
 * Opens ShareBillActivity from the detail screen with no extras.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

/** Single listener class implementing the OnClickListener interface */
class ShareBillClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    ShareBillClickListener(DetailLoadCallback owner) {this.owner = owner;}
    @Override
    public void onClick(View v) {
        // Attached to billShareLayout on every onSuccess call, whatever the response contains.
        owner.activity.startActivity(new Intent(owner.activity, ShareBillActivity.class));
    }
}
