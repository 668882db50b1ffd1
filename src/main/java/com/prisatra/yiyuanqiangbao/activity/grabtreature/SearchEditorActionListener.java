/*
 * Runs a search when the keyboard's search action fires in the search box, hiding the soft
 * keyboard first.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 搜索框中编辑动作触发监听事件
 *
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The value 3 is EditorInfo.IME_ACTION_SEARCH. Other action ids skip the search entirely.
        if (actionId ==3){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.refreshSearch();
        }
        // Returning false leaves the action unconsumed, so the system still applies its default
        // handling.
        return false;
    }

}
