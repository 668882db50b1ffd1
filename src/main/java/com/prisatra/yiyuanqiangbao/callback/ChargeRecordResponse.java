/*
 * Rebuilds a ChargeRecord from the reply's Code, Message, Result and Data fields and hands it to
 * deliverResult; Volley failures, null replies and replies missing any of those fields are
 * reported through deliverNetworkError instead.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.ChargeRecord;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeRecordResponse extends BaseApiCallback<ChargeRecord> {

	private ChargeRecord chargeRecord;

	public ChargeRecordResponse(Context context) {
		super(context);
	}

	@Override
	protected void onVolleyError(VolleyError error) {
		deliverNetworkError("volley_error_code",
				error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void onJsonSuccess(JSONObject response) {
		if (response != null) {
			try {

				// Each of the four reads throws JSONException if its field is absent or of the
				// wrong type, so a reply lacking, say, Result is reported as response_format_error
				// and nothing is delivered.
				int statusCode = response.getInt("Code");
				String Message = response.getString("Message");
				boolean Result = response.getBoolean("Result");
				// Data is fetched as JSON text and parsed on its own into ChargeRecord.Data, so
				// only the nested object goes through JsonParser.
				ChargeRecord.Data Data = JsonParser
						.fromJson(response.getString("Data"),
								ChargeRecord.Data.class);
				if (statusCode == 1) {
					this.chargeRecord = new ChargeRecord();
					this.chargeRecord.Code = statusCode;
					this.chargeRecord.Message = Message;
					this.chargeRecord.Result = Result;
					this.chargeRecord.Data = Data;
					deliverResult(chargeRecord);
				} else {
					this.chargeRecord = new ChargeRecord();
					this.chargeRecord.Code = statusCode;
					this.chargeRecord.Message = Message;
					this.chargeRecord.Result = Result;
					this.chargeRecord.Data = Data;
					deliverResult(chargeRecord);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
