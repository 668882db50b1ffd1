// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; share and third-party
// sign-in are not rebuilt): the share listener the app implements.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
