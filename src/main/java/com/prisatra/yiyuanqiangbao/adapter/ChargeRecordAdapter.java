/*
 * Charge record rows. The base adapter holds the list and binds each item, while this subclass
 * supplies a fresh ChargeRecordViewHolder for every row and ignores the position.
 */
package com.prisatra.yiyuanqiangbao.adapter;

import com.prisatra.yiyuanqiangbao.bean.ChargeRecord;
import com.prisatra.yiyuanqiangbao.holder.BaseViewHolder;
import com.prisatra.yiyuanqiangbao.holder.ChargeRecordViewHolder;

import java.util.ArrayList;

/**
 * 充值记录
 */
public class ChargeRecordAdapter extends BaseListAdapter<ChargeRecord.Data.ChargeList> {

	public ChargeRecordAdapter(ArrayList<ChargeRecord.Data.ChargeList> list) {
		super(list);
	}

	@Override
	public BaseViewHolder<ChargeRecord.Data.ChargeList> createViewHolder(int position) {
		return new ChargeRecordViewHolder();
	}
}
