/*
 * Builds a JoinRecord envelope from the Code, Message, Result and Data fields of a JSON reply and
 * delivers it; failures and null replies go to deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRecordResponse extends BaseApiCallback<JoinRecord> {

	private JoinRecord joinRecord;

	public JoinRecordResponse(Context context) {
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
				// Any of these four reads throws JSONException when its field is absent or
				// mistyped, for example Result given as a number, which ends in
				// response_format_error with nothing delivered.
				int statusCode = response.getInt("Code");
				String Message = response.getString("Message");
				boolean Result = response.getBoolean("Result");
				// Only the Data object is handed to JsonParser, as its JSON text; the other three
				// fields are copied over by hand.
				JoinRecord.Data Data = JsonParser
						.fromJson(response.getString("Data"), JoinRecord.Data.class);

				// Built before the Code check, so a Code other than 1 delivers its own Code,
				// Message, Result and Data too.
				this.joinRecord = new JoinRecord();
				this.joinRecord.Code = statusCode;
				this.joinRecord.Message = Message;
				this.joinRecord.Result = Result;
				this.joinRecord.Data = Data;
				if (statusCode == 1) {
					deliverResult(this.joinRecord);
				} else {
					deliverResult(this.joinRecord);
				}

			} catch (JSONException e) {
				deliverNetworkError("response_format_error", "返回数据格式错误");
			}
		} else {
			deliverNetworkError("response_is_null", "返回数据为空");
		}
	}

}
