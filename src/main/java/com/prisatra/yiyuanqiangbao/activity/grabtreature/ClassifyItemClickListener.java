/*
 * Opens ClassifyDetailActivity for the tapped category and passes the category's id and name as
 * extras.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    private final ClassifyActivity activity;

    ClassifyItemClickListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ClassifyDetailActivity.class);
        // position indexes activity.categories directly, so that list must hold its entries in the
        // same order the adapter shows them.
        intent.putExtra("categoryId", activity.categories.get(position).CategoryId);
        intent.putExtra("categoryName", activity.categories.get(position).CategoryName);
        activity.startActivity(intent);
    }
}
