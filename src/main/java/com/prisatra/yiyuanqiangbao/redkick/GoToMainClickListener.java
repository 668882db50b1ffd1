/*
 * Click handler for UsedRedKickFragment's footer button: builds an Intent from the fragment's host
 * activity to MainActivity, adds the int extra "tab" set to 0 and starts it through the fragment.
 */
package com.prisatra.yiyuanqiangbao.redkick;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;

class GoToMainClickListener implements View.OnClickListener {
    final UsedRedKickFragment fragment;

    GoToMainClickListener(UsedRedKickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent iGoToMain=new Intent(fragment.getActivity(), MainActivity.class);
        iGoToMain.putExtra("tab",0);
        fragment.startActivity(iGoToMain);
    }
}
