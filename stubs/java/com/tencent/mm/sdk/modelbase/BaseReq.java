// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat pay is not rebuilt):
// a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
