/*
 * Opens PictureDetailActivity for the goods currently shown on the detail screen.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

/** Single listener class implementing the OnClickListener interface */
class PictureDetailClickListener implements View.OnClickListener {
    final DetailLoadCallback owner;
    PictureDetailClickListener(DetailLoadCallback owner) {this.owner = owner;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, PictureDetailActivity.class);
        // orderCount holds OrderInfo.GoodsId and is read when clicked, so it reflects the most
        // recent successful load.
        intent.putExtra("goodsId", owner.activity.orderCount);
        owner.activity.startActivity(intent);
    }
}
