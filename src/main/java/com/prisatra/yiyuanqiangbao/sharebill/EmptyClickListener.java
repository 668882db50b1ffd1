/*
 * Handler for the empty-state button, set by ShareBillInitCallback when the first-page reply has
 * no records; it opens MainActivity with a "tab" extra of 0.
 */
package com.prisatra.yiyuanqiangbao.sharebill;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class EmptyClickListener implements View.OnClickListener{
    final ShareBillInitCallback parent;

    EmptyClickListener(ShareBillInitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("tab", 0);
                    // The fragment is reached through the callback that created this listener.
                    intent.setClass(parent.fragment.getActivity(), MainActivity.class);
                    parent.fragment.startActivity(intent);
    }
}
