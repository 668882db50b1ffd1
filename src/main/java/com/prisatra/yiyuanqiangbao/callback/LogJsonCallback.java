/*
 * Logs the raw JSON reply under the tag test--- and delivers no result. It extends BaseApiCallback
 * without a type argument.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class LogJsonCallback extends BaseApiCallback{

    public LogJsonCallback(Context context) {
        super(context);
    }

    @Override
    protected void onJsonSuccess(JSONObject response) {
        LogUtil.log("test---", response.toString());
    }

    /**
     * Volley errors are dropped here: nothing is logged and no error is delivered.
     */
    @Override
    protected void onVolleyError(VolleyError error) {

    }
}
