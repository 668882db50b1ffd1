/*
 * When the empty-state button is tapped, opens MainActivity with extra "tab" set to 0. It reaches
 * the fragment through the HasShareCallback that created it.
 */
package com.prisatra.yiyuanqiangbao.sharebill2;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class MainTabClickListener implements View.OnClickListener {

    final HasShareCallback callback;

    MainTabClickListener(HasShareCallback HasShareCallback) {
        this.callback = HasShareCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("tab", 0);
        intent.setClass(callback.fragment.getActivity(), MainActivity.class);
        callback.fragment.startActivity(intent);
    }
}
