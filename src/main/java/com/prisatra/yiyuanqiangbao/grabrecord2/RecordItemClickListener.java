/*
 * Opens TreatureDetailActivity for a tapped row of RecordFragment, passing that row's OrderId as
 * orderId. It reads records at click time through the callback's fragment, so rows appended by
 * load-more after the listener was set are covered too.
 */
package com.prisatra.yiyuanqiangbao.grabrecord2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final RecordFirstPageCallback callback;

    RecordItemClickListener(RecordFirstPageCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        intent = new Intent(callback.fragment.getActivity(), TreatureDetailActivity.class);
        intent.putExtra("orderId", callback.fragment.records.get(position).OrderId);
        callback.fragment.startActivity(intent);
    }
}
