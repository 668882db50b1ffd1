/*
 * Opens LastPublishActivity for the goods currently shown on the detail screen.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

/** Single listener class implementing the OnClickListener interface */
class LastPublishClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    LastPublishClickListener(DetailLoadCallback owner) {this.owner = owner;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, LastPublishActivity.class);
        // orderCount holds OrderInfo.GoodsId. It is read when clicked, so it carries the value
        // from the latest successful load.
        intent.putExtra("goodsId", owner.activity.orderCount);
        owner.activity.startActivity(intent);
    }
}
