/*
 * Forwards a tap on a share's image grid to the row's holder. The holder opens the image pager at
 * the tapped position, using the URL array captured when the row was bound.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final HasShareFragment.ShareBillHolder holder;
    final String[] images;


    ImageGridItemClickListener(HasShareFragment.ShareBillHolder shareBillHolder, String[]images) {
        this.holder = shareBillHolder;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        holder.openImagePager(position, images);

    }
}
