// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; share is not rebuilt):
// the screen Sina Weibo returns to after a share. No share is ever sent, so it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
