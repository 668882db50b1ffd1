package com.prisatra.yiyuanqiangbao.activity.own;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * sina微博在分享后的回调页面
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
