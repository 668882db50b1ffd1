/*
 * Shows search results. A successful response reveals the result area and hides suggestions, then
 * either fills the grid with a fresh adapter and item listener or shows the empty-result view.
 * Errors toast their message.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

/**
 * 搜索结果回调
 *
 */
class TreatureSearchCallback implements DataCallback<Treature>{
    final SearchActivity activity;
    TreatureSearchCallback(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(Treature treature) {
        // A null body or a false Result leaves every view as it was.
        if(null == treature) {
        } else {
            if(treature.Result) {
                activity.searchTipLayout.setVisibility(View.VISIBLE);
                activity.searchListLayout.setVisibility(View.VISIBLE);
                activity.resultGrid.setVisibility(View.VISIBLE);
                activity.suggestionLayout.setVisibility(View.GONE);
                if(treature.Data.List.size() != 0) {
                    // The tip joins the current search box text and the result count, so "phone"
                    // with 3 hits reads 搜索结果phone(3).
                    activity.searchTipText.setText("搜索结果"+activity.searchEdit.getText().toString() + "(" + treature.Data.List.size() + ")");
                    activity.nothingLayout.setVisibility(View.GONE);
                    activity.treatures.clear();
                    activity.treatures.addAll(treature.Data.List);
                    // Each search builds a new adapter over the shared treatures list. The item
                    // listener is rebuilt with this response so that positions match its list.
                    activity.resultAdapter = activity.new ResultAdapter(activity.treatures);
                    activity.resultGrid.setAdapter(activity.resultAdapter);

                    activity.resultGrid.setOnItemClickListener(new TreatureItemClickListener(this, treature));
                } else {
                    // With no results the tip and grid are hidden again, leaving only the empty
                    // view.
                    activity.searchTipLayout.setVisibility(View.GONE);
                    activity.resultGrid.setVisibility(View.GONE);
                    activity.nothingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    public void onError(String message) {
        ToastUtil.show(activity.getApplicationContext(), message);
    }
}
