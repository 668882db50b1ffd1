// Working replacement, written from the app's callers, for the JsBridge library's answer type
// (com.github.lzyzsd.jsbridge, not served by the registries). See BridgeWebView.
package com.github.lzyzsd.jsbridge;

/**
 * Carries a handler's answer back to the page that sent the message.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
