/*
 * List item handler that opens TreatureDetailActivity for the tapped record.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    private final LastPublishCallback callback;

    RecordItemClickListener(LastPublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent recordIntent = new Intent(callback.activity, TreatureDetailActivity.class);
        // records is read at click time, so position indexes whatever the load and load-more
        // callbacks last put there.
        recordIntent.putExtra("orderId", callback.activity.records.get(position).OrderId);
        callback.activity.startActivity(recordIntent);
    }
}
