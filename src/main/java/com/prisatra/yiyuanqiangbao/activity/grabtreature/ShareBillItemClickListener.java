/*
 * Opens the image pager at the tapped picture. The position in the picture grid and that share
 * entry's URL array are handed to the holder.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击晒单图片查看大图
 *
 */
class ShareBillItemClickListener implements AdapterView.OnItemClickListener{
    final ShareBillActivity.ShareItemHolder adapter;
    final String[] urls;
    ShareBillItemClickListener( ShareBillActivity.ShareItemHolder adapter, String[] urls ){
        this.adapter = adapter;
        this.urls    = urls;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.openImagePager(position, urls);
    }
}
