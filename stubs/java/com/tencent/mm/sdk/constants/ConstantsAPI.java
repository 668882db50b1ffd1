// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat pay is not rebuilt):
// the message type the app's pay screen checks.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
