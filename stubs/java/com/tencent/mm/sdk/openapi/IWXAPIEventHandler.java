// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat pay is not rebuilt):
// receives what the WeChat app sends back. Nothing is ever sent back.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
