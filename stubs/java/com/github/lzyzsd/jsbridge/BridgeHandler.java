// Working replacement, written from the app's callers, for the JsBridge library's handler type
// (com.github.lzyzsd.jsbridge, not served by the registries). See BridgeWebView.
package com.github.lzyzsd.jsbridge;

/**
 * Handles one named bridge message sent by a page.
 */
public interface BridgeHandler {

    /**
     * @param data     the data the page sent with the message (the pages send JSON text)
     * @param function the answer path to the page (see CallBackFunction)
     */
    void handler(String data, CallBackFunction function);
}
