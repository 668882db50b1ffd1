/*
 * Pull-to-refresh handler for RedKickFragment. Pull-down reruns loadRedKicks from page 1.
 * Load-more builds a type-1 request for fragment.nextPage with the stored token and user id, and
 * hands its result to RedKickLoadCallback.
 */
package com.prisatra.yiyuanqiangbao.redkick;

import com.prisatra.yiyuanqiangbao.callback.RedKickListCallback;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullToRefreshLayout;

import java.util.List;

class RedKickRefreshListener implements  PullToRefreshLayout.OnRefreshListener {
    final RedKickFragment fragment;

    RedKickRefreshListener(RedKickFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The refresh indicator is finished at once, before the page-1 response arrives.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        fragment.loadRedKicks();
        // 千万别忘了告诉控件刷新完毕了哦！
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        //网络请求
        fragment.apiRequest=new RedKickListCallback(YiYuanDuoBaoApplication.appContext);
        // Same query as the first load, but with page set to nextPage.
        fragment.apiRequest.enqueueJson("http://api.app.example/api/User/UserRedList?token="+fragment.loginToken+"&userid="+fragment.userId+"&type=1&page="+fragment.nextPage, (List) null);
        // Replaces fragment.apiRequest, so that field always holds the latest request.
        fragment.apiRequest.setListener(new RedKickLoadCallback(RedKickRefreshListener.this));
        // 千万别忘了告诉控件加载完毕了哦！
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
