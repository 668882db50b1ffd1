// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; share and third-party
// sign-in are not rebuilt): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    YIXIN,
    YIXIN_CIRCLE
}
