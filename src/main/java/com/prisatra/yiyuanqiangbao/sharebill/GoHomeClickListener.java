/*
 * Click handler for the grab button on the empty share-bill screen, which ShareBillLoadCallback
 * sets when the first page has no posts. It starts MainActivity with a "tab" extra of 0.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class GoHomeClickListener implements View.OnClickListener {
    final ShareBillLoadCallback owner;
    GoHomeClickListener(ShareBillLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("tab", 0);
        intent.setClass(owner.fragment.getActivity(), MainActivity.class);
        owner.fragment.startActivity(intent);
    }
}
