// Plain stand-in for the Umeng push SDK (com.umeng.message, not served; push is not rebuilt):
// accepts every call and does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type) {
    }

    public void removeAlias(String alias, String type) {
    }
}
