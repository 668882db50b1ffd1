/*
 * Starts MainActivity with a "tab" extra of 0. ShareBillCallback attaches it to grabButton when
 * the first page has no records; the field named fragment holds that callback, so
 * fragment.fragment is the UnsharedBillFragment.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class GoToHomeClickListener implements View.OnClickListener {
        final ShareBillCallback fragment;

    GoToHomeClickListener(ShareBillCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("tab", 0);
        intent.setClass(fragment.fragment.getActivity(), MainActivity.class);
        fragment.fragment.startActivity(intent);
    }
}
