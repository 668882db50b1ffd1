/*
 * Listens for broadcasts and, on the exit action, resets the held OwnActivity's profile views to
 * the logged-out look; the login action is matched but changes nothing.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

class LoginStateReceiver extends BroadcastReceiver {
	final OwnActivity activity;
	
	LoginStateReceiver(OwnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if (action.equals(OwnActivity.exitAction)) {
			activity.balanceLayout.setVisibility(View.GONE);
			activity.userNameView.setText("未登录");
			activity.userIdView.setText("点击立即登录更加精彩");
			// Puts the default head image back in place of the user's avatar.
			activity.userIconView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.moren_head));
			activity.luckView.setVisibility(View.INVISIBLE);
			activity.kickCountView.setVisibility(View.INVISIBLE);
		} else if (action.equals(LoginActivity.loginAction)) {

		}
	}
}
