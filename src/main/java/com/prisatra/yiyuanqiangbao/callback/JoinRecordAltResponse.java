/*
 * Rebuilds a JoinRecord from the Code, Message, Result and Data fields of a JSON reply and
 * delivers it whatever the Code; Volley errors, null replies and replies missing a field are
 * reported through deliverNetworkError.
 */
package com.prisatra.yiyuanqiangbao.callback;

import android.content.Context;

import com.prisatra.yiyuanqiangbao.bean.JoinRecord;
import com.prisatra.yiyuanqiangbao.framework.b.BaseApiCallback;
import com.prisatra.yiyuanqiangbao.util.JsonParser;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRecordAltResponse extends BaseApiCallback<JoinRecord> {

	private JoinRecord joinRecord;

	public JoinRecordAltResponse(Context context) {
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
				// The first failing read throws JSONException, so no partly filled record is built
				// or delivered.
				int statusCode = response.getInt("Code");
				String Message = response.getString("Message");
				boolean Result = response.getBoolean("Result");
				JoinRecord.Data Data = JsonParser
						.fromJson(response.getString("Data"), JoinRecord.Data.class);
				// Each branch creates a fresh JoinRecord in the joinRecord field with the same
				// four values, so Code 1 and Code 0 differ only in the Code they carry.
				if (statusCode == 1) {
					this.joinRecord = new JoinRecord();
					this.joinRecord.Code = statusCode;
					this.joinRecord.Message = Message;
					this.joinRecord.Result = Result;
					this.joinRecord.Data = Data;
					deliverResult(this.joinRecord);
				} else {
					this.joinRecord = new JoinRecord();
					this.joinRecord.Code = statusCode;
					this.joinRecord.Message = Message;
					this.joinRecord.Result = Result;
					this.joinRecord.Data = Data;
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
