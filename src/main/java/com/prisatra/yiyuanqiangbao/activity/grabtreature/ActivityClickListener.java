/*
 * Click handler for the activity area's text: it opens TreatureActivity_Activity with the title
 * and web address taken from the header data given at construction.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Intent;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;

class ActivityClickListener implements View.OnClickListener {
    final ActivityHeaderCallback parent;
    final GrabTreatureHeader.Data data;

    ActivityClickListener(ActivityHeaderCallback parent, GrabTreatureHeader.Data data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // ActivityData is non-null here because ActivityHeaderCallback attaches this listener only
        // in its branch where ActivityData is present.
        Intent intent = new Intent(parent.activity, TreatureActivity_Activity.class);
        intent.putExtra("title", data.ActivityData.Title);
        intent.putExtra("webUrl", data.ActivityData.Url);
        parent.activity.startActivity(intent);
    }
}
