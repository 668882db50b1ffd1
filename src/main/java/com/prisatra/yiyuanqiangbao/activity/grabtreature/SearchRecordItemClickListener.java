/*
 * Reruns a past search when its row in the history list is tapped. The row's tv_record text goes
 * into the search box, the keyboard hides and the activity submits the search.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 点击搜索记录列表
 *
 */
class SearchRecordItemClickListener implements AdapterView.OnItemClickListener{
    final SearchActivity activity;
    SearchRecordItemClickListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textView = (TextView) view.findViewById(R.id.tv_record);
        activity.searchEdit.setText(textView.getText());
        activity. inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.submitSearch();
    }
}
