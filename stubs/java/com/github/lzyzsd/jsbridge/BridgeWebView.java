// Working replacement, written from the app's callers, for the JsBridge library's WebView
// (com.github.lzyzsd.jsbridge, not served by the registries): handlers registered by name, load
// progress on a ProgressBar, and the path by which a page's message reaches its handler.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages send messages to native handlers.
 * <p>
 * A page sends a message through the JavaScript object {@value #JS_OBJECT}:
 * {@code WebViewJavascriptBridge.callHandler("QbJsBridge_goodsDetail", JSON.stringify({orderId: "12"}))}.
 * The message is handled on the main thread by the handler registered under its name; a name with no
 * handler is dropped.
 * <p>
 * Links stay in this view (a plain WebViewClient is set), so canGoBack/goBack work; a caller may set
 * its own WebViewClient, the bridge does not depend on it.
 */
public class BridgeWebView extends WebView {

    /** Name of the JavaScript object that pages call. */
    public static final String JS_OBJECT = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new PageBridge(), JS_OBJECT);
    }

    /**
     * Registers the handler for the messages sent under this name; a later one replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Shows the load progress of every page on the bar, and hides the bar when a page is loaded.
     */
    public void setProgressBar(final ProgressBar progressBar) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Hands a page's message to the handler registered under its name. Called on the main thread.
     *
     * @return false when no handler is registered under the name
     */
    public boolean dispatch(String handlerName, String data) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, new CallBackFunction() {
        });
        return true;
    }

    /**
     * The object pages call. WebView calls it on its own thread, so each message is posted to the
     * main thread.
     */
    private class PageBridge {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data);
                }
            });
        }
    }
}
