/*
 * Forwards a tap on an image grid item to the adapter's openImagePager, with the tapped position
 * and the options array given at construction.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.widget.AdapterView;

class ShareBillOptionClickListener implements AdapterView.OnItemClickListener {
private final ShareBillActivity2.ShareBillListAdapter adapter;
private final String[] options;

ShareBillOptionClickListener(ShareBillActivity2.ShareBillListAdapter adapter, String[] options) {
    this.adapter = adapter;
    this.options = options;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    adapter.openImagePager(position, options);
}
}
