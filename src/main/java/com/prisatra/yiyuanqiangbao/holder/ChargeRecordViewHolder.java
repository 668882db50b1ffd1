/*
 * Row holder for charge records: createView inflates the charge item layout and caches its three
 * text views. bindData then shows the pay type name, the charged amount and the update time.
 */
package com.prisatra.yiyuanqiangbao.holder;

import android.view.View;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.ChargeRecord;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;

public class ChargeRecordViewHolder extends BaseViewHolder<ChargeRecord.Data.ChargeList>{
	private TextView createTimeText;
	private TextView moneyText;
	private TextView nameText;
	@Override
	public View createView() {
		View view=View.inflate(YiYuanDuoBaoApplication.appContext, R.layout.item_tab4_chargerecord, null);
		createTimeText=(TextView) view.findViewById(R.id.tv_chargeRecord_createtime);
		moneyText=(TextView) view.findViewById(R.id.tv_chargeRecord_money);
		nameText=(TextView) view.findViewById(R.id.tv_chargeRecord_name);
		return view;
	}

	@Override
	public void bindData(ChargeRecord.Data.ChargeList record) {
		nameText.setText(record.PayTypeName);
		moneyText.setText(String.valueOf(record.ChareMoneyAmount));
		//T前是    日期         T后是   时间
		String[] time=record.UpdateTime.split("T");
		createTimeText.setText(time[0]+" "+time[1]);

	}

}
