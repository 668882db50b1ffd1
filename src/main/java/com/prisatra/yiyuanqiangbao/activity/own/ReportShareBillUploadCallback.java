/*
 * Response listener for the share upload. It parses the JSON reply, closes
 * ReportShareBillActivity2 on success and shows a toast for every outcome, including each progress
 * update.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import com.prisatra.yiyuanqiangbao.framework.c.ResponseListener;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调函数，用于处理上传的结果
 * 以及上传的状态
 *
 */
class ReportShareBillUploadCallback extends ResponseListener {
    final ReportShareBillActivity2 activity;

    ReportShareBillUploadCallback(ReportShareBillActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {

            // The response bytes are decoded with the platform default charset before parsing.
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            // A missing Code, Result or Message key throws JSONException, so the catch below runs
            // and a failure toast appears.
            int code = jsonObject.getInt("Code");
            boolean result = jsonObject.getBoolean("Result");
            String message = jsonObject.getString("Message");
            LogUtil.log("test=====code", code + "------message" + message);
            // Success needs both HTTP 200 and Code 1. For example, status 200 with Code 0 keeps
            // the screen open and shows the server's Message as a toast.
            if (statusCode == 200 && code == 1) {
                ToastUtil.show(YiYuanDuoBaoApplication.appContext, "发表成功");
                activity.finish();
            } else {
                ToastUtil.show(YiYuanDuoBaoApplication.appContext, message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(YiYuanDuoBaoApplication.appContext, "发表失败，请重试");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // Network and HTTP failures show the same retry toast as a malformed reply.
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "发表失败，请重试");
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // A toast appears on every progress callback, and then the base class receives the byte
        // counts.
        ToastUtil.show(YiYuanDuoBaoApplication.appContext, "正在上传……");
        super.onProgress(bytesWritten, totalSize);
    }
}
