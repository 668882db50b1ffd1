/*
 * Grid item-click handler for a share post's pictures. It forwards the tapped cell position and
 * the URL array captured at bind time to the holder's openImagePager.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.view.View;
import android.widget.AdapterView;

class ShareImageClickListener implements AdapterView.OnItemClickListener {
    final MyShareBillFragment.ShareBillViewHolder holder;
    final String[] images;
    ShareImageClickListener(MyShareBillFragment.ShareBillViewHolder holder,String[] images) {
        this.holder = holder;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        holder.openImagePager(position,images);
    }
}
