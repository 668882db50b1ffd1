/*
 * Passes one search result to the activity's addToGrabList when its view is tapped. The adapter is
 * held only to reach that activity.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Treature;

/**
 * 搜索结果列表点击事件
 *
 */
class SearchResultClickListener implements View.OnClickListener{
    final SearchActivity.ResultAdapter adapter;
    final Treature.Data.TreatureList list;
    SearchResultClickListener(SearchActivity.ResultAdapter adapter, Treature.Data.TreatureList list){
        this.adapter = adapter;
        this.list = list;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.addToGrabList(list);
    }
}
