// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; third-party sign-in is
// not rebuilt): every sign-in and profile request reports the platform unavailable through the
// listener's onError; nothing ever completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE,
                    new Throwable(platform + " sign-in is not available"));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable(platform + " sign-in is not available"));
        }
    }

    /** No platform screen is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
