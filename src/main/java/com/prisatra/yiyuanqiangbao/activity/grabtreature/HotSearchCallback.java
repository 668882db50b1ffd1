/*
 * Passes the hot-word list from a successful response to the search activity for display.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import com.prisatra.yiyuanqiangbao.bean.HotSearch;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;

/**
 *热门搜索
 *
 */
class HotSearchCallback implements DataCallback<HotSearch>{
    final SearchActivity activity;
    HotSearchCallback(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(HotSearch hotSearch) {
        // A null body, a false result, a code other than 1 or a null data list leaves the current
        // hot words unchanged, and errors are ignored too.
        if(null == hotSearch || !hotSearch.Result || hotSearch.Code != 1){
            return;
        }
        if(null == hotSearch.Data) return;
        activity.showHotWords(hotSearch.Data);
    }

    @Override
    public void onError(String message) {
    }
}
