// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; share and third-party
// sign-in are not rebuilt): the sign-in listener the app implements.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /** action of a sign-in */
    int ACTION_AUTHORIZE = 0;
    /** action of a profile request */
    int ACTION_GET_PROFILE = 2;

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
