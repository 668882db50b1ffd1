/*
 * Toggles a cart row's selection when a list item is tapped, but only while the activity's
 * editMode is on; outside edit mode, taps do nothing. Selecting marks the Bill checked, appends it
 * to selectedBills, clears allSelected, turns the row icon red and turns the select-all icon gray.
 * Unselecting clears the Bill's flag, calls remove on selectedBills with the tapped position and
 * grays the row icon.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prisatra.yiyuanqiangbao.R;

class BillItemClickListener implements AdapterView.OnItemClickListener{

    final BillActivity.BillItemHolder viewHolder;

    BillItemClickListener(BillActivity.BillItemHolder viewHolder){
        this.viewHolder = viewHolder;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (viewHolder.billActivity.editMode) {

            // Selection state is read from and written to the Bill objects in the activity's bills
            // list, looked up by the tapped position.
            if (viewHolder.billActivity.bills.get(position).isChecked) {// 取消选择
                viewHolder.billActivity.bills.get(position).setIsChecked(false);
                viewHolder.billActivity.selectedBills.remove(position);
                ((ImageView) view.findViewById(R.id.iv_bill_listselect))
                        .setImageDrawable(viewHolder.billActivity.getResources()
                                .getDrawable(R.mipmap.selectgray));
            } else {// 选择
                viewHolder.billActivity.bills.get(position).setIsChecked(true);
                viewHolder.billActivity.selectedBills.add(viewHolder.billActivity.bills.get(position));
                // Any new selection resets allSelected and grays the select-all icon, without
                // checking whether every row is now selected.
                viewHolder.billActivity.allSelected = false;
                ((ImageView) viewHolder.billActivity.allSelectLayout.findViewById(R.id.iv_bill_allselect))
                        .setImageDrawable(viewHolder.billActivity.getResources()
                                .getDrawable(R.mipmap.selectgray));
                ((ImageView) view.findViewById(R.id.iv_bill_listselect))
                        .setImageDrawable(viewHolder.billActivity.getResources()
                                .getDrawable(R.mipmap.selectred));
            }
        }
    }
}
