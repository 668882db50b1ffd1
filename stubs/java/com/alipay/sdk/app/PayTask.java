// Plain stand-in for the Alipay SDK (com.alipay.sdk, not served; Alipay payment is not rebuilt):
// every payment answers unpaid, in the SDK's result format, status 6001 (not paid, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * @return "resultStatus={6001};memo={...};result={}" for every order
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
