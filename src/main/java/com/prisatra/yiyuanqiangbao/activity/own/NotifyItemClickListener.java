/*
 * Opens the notice detail screen for the tapped row when the network is up, and otherwise shows a
 * toast.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 消息项单击事件侦听器
 */
class NotifyItemClickListener implements AdapterView.OnItemClickListener {
	final NotifyActivity2 activity;
	
	NotifyItemClickListener(NotifyActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (NotifyActivity2.isNetworkAvailable(activity)) {
			// 跳转到消息详情页
			Intent intent = new Intent(activity, NotifyDetailActivity.class);
			// position indexes notifyList directly, so the list must match the adapter's rows; the
			// position is sent along with the notice id.
			intent.putExtra("noticeid", activity.notifyList.get(position).NoticeId);
			intent.putExtra("position", position);
			// Request code 100 identifies this launch when its result comes back to the activity.
			activity.startActivityForResult(intent, 100);
		} else {
			ToastUtil.show(activity, "请先连接网络");
		}
	}


}
