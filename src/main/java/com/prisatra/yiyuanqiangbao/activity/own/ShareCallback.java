/*
 * Handles the callbacks of one upload request in order. onStart builds and shows a dialog stored
 * on the activity, onSuccess or onFailure reports the result, and onFinish dismisses that same
 * dialog.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.app.ProgressDialog;

import com.prisatra.yiyuanqiangbao.framework.c.ResponseListener;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload result of the old share report screen: a progress dialog while it runs; Code 1 means
 * published and closes the screen, otherwise the server's Message is shown.
 */
class ShareCallback extends ResponseListener {
	final ReportShareBillActivity activity;

	ShareCallback(ReportShareBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog is kept in the activity's field so onFinish can find and dismiss it; touching
		// outside it does not close it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setMessage("正在上传图片……");
		activity.progressDialog.show();
	}

	@Override
	public void onFinish() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			JSONObject jsonObject = new JSONObject(new String(responseBody));
			// A reply needs both HTTP 200 and Code 1 to count as published; anything else shows
			// the server's Message. A body that is not JSON, or that lacks Code, throws
			// JSONException and shows no toast.
			if (statusCode == 200 && jsonObject.getInt("Code") == 1) {
				ToastUtil.show(YiYuanDuoBaoApplication.appContext, "发表成功");
				activity.finish();
			} else {
				ToastUtil.show(YiYuanDuoBaoApplication.appContext, jsonObject.optString("Message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtil.show(YiYuanDuoBaoApplication.appContext, "发表失败，请重试");
	}
}
