/*
 * Shows the numbers from a successful number-list response as one space-separated line in the
 * activity's text view.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.QBaoNum;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;

class QBaoNumCallback implements DataCallback<QBaoNum>{
	final QBaoNumActivity activity;
	QBaoNumCallback(QBaoNumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onError(String string) {	
	}
	@Override
	public void onSuccess(QBaoNum data) {	
		if(null == data || !data.Result || data.Code != 1){
			return;
		}
		StringBuilder stringBuilder = new StringBuilder();
		//数据
		for (int i = 0; i < data.Data.size(); i++) {
			// Each entry is followed by a space, so [101, 102] gives "101 102 " with a trailing
			// space. Failures and errors leave the text as it was.
			stringBuilder.append(data.Data.get(i)+" ");
		}
		activity.qBaoNumText.setText(stringBuilder.toString());
	}
}
