/*
 * Turns a tap on one cell of a share-bill image grid into opening the image pager, passing the
 * tapped position and the same URL array the grid was built from.
 */
package com.prisatra.yiyuanqiangbao.records;

import android.view.View;
import android.widget.AdapterView;

class ImageClickListener implements AdapterView.OnItemClickListener {
    final ShareBillFragment.ShareBillItemHolder holder;
    final String[] shareImageArray;

    ImageClickListener(ShareBillFragment.ShareBillItemHolder holder, String[] imageUrls) {
        this.holder = holder;
        shareImageArray = imageUrls;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        holder.getFragment().openImagePager(position, shareImageArray);
    }
}
