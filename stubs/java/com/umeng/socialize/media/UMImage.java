// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; share is not rebuilt):
// the image attached to a share; it is not sent anywhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
