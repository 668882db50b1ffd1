/*
 * Copies the tapped hot keyword's text into the search box, hides the soft keyboard for that
 * view's window, then runs the activity's search on that text.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;
import android.widget.TextView;

/**
 *点击热门搜索按钮
 *
 */
class HotKeywordClickListener implements View.OnClickListener{
    final SearchActivity activity;
    final TextView textView;
    HotKeywordClickListener(SearchActivity activity, TextView textView){
        this.activity = activity;
        this.textView = textView;
    }
    @Override
    public void onClick(View v) {
        activity.searchEdit.setText(textView.getText());
        activity.inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.submitSearch();
    }
}
