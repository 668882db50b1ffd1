// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat pay is not rebuilt):
// an answer from the WeChat app. None ever arrives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
