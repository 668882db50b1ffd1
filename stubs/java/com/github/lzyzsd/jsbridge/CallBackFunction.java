// Working replacement, written from the app's callers, for the JsBridge library's answer type
// (com.github.lzyzsd.jsbridge, not served by the registries). See BridgeWebView.
package com.github.lzyzsd.jsbridge;

/**
 * The answer path a handler is given with each message. No handler answers, so it carries nothing.
 */
public interface CallBackFunction {
}
