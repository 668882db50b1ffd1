package com.prisatra.yiyuanqiangbao.activity.own.user.select_shengshiqu;

import com.prisatra.yiyuanqiangbao.base.BaseActivity;

//充值结果页面
public class ChargeResultActivity extends BaseActivity {
    /**
     * The initView override is empty, so this page adds no behaviour of its own to BaseActivity.
     */
    @Override
    protected void initView() {

    }
}
