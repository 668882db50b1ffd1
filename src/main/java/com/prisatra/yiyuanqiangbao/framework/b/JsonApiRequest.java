/*
 * Volley request that parses the reply body as a UTF-8 JSON object. The convenience constructors
 * put the name-value pairs into the URL and send a GET with a null body; the method-taking
 * constructor can send any method with a form-encoded body and sets the retry policy. On each
 * header request it rebuilds a JSON description of the device and app, which it sends as the
 * UC-Info header, with getAppVersion supplying the version field.
 */
package com.prisatra.yiyuanqiangbao.framework.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.prisatra.yiyuanqiangbao.activity.SplashActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class JsonApiRequest extends JsonRequest<JSONObject> {

	private Priority priority = Priority.HIGH;

	/**
	 * Taken from the application's static context when the request is built; getHeaders needs it
	 * for system services and the package lookup.
	 */
	private Context context = YiYuanDuoBaoApplication.appContext;

	/**
	 * Kept across calls; getHeaders overwrites the UC-Info entry each time instead of creating a
	 * new map.
	 */
	private Map<String, String> headers = new HashMap<String, String>();


	public JsonApiRequest(int method, String url,
						  Map<String, String> params,
						  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, encodeParams(params), listener,
				errorListener);
		// 30 000 ms socket timeout, no retries and a backoff multiplier of 1.0, so a slow or
		// failed call reaches the error listener after a single attempt.
		setRetryPolicy(new DefaultRetryPolicy(30000, 0,
				1.0f));
	}

	public JsonApiRequest(String url, List<NameValuePair> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		this(Method.GET, buildUrl(url, params), null, listener, errorListener);
	}

	public JsonApiRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		this(Method.GET, url, null, listener, errorListener);
	}

	/**
	 * Joins entries as key=value& pairs in map iteration order, with each part URL-encoded in
	 * UTF-8 and a trailing ampersand left on; for example {id=5, q=a b} gives id=5&q=a+b&. A null
	 * or empty map returns null, so no body is sent.
	 */
	private static String encodeParams(Map<String, String> params) {
        String paramsEncoding = "UTF-8";
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
                return encodedParams.toString();
            }
            catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        }
        else {
            return null;
        }
    }

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Any failure, including a non-JSON or empty body, becomes a ParseError delivered to
			// the error listener instead of a thrown exception.
			JSONObject jsonString = new JSONObject(new String(response.data,
							"UTF-8"));
			return Response.success(jsonString,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public Priority getPriority() {
		return priority;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	private static String buildUrl(String url, List<NameValuePair> params) {
		// Pairs are form-encoded, so [(id,5),(q,a b)] yields url?id=5&q=a+b; an empty list leaves
		// the URL ending in a bare question mark.
		return url + "?" + URLEncodedUtils.format(params, HTTP.UTF_8);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		String model = Build.MODEL;
		String brand = Build.BRAND;
		String sdkVersion = android.os.Build.VERSION.SDK; //SDK版本号
		String osVer = android.os.Build.VERSION.RELEASE; //Android版本号
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		JSONObject json = new JSONObject();
		// A put that throws is only logged, so the header carries whichever fields were added
		// before it; a null AppVer leaves that key out because org.json drops null values.
		try {
			json.put("Model", model);
			json.put("OsVer", osVer);
			json.put("Terminal", "Android");
			json.put("Brand", brand);
			json.put("Source", SplashActivity.getMetaData(context,"UMENG_CHANNEL"));
			json.put("AppVer", getAppVersion(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String ucInfo = json.toString();
		headers.put("UC-Info", ucInfo);
		return headers;

	}

	public String getAppVersion(Context context) {
		String packegeName = "com.prisatra.yiyuanqiangbao";
		String versionName = null;
		PackageInfo packageInfo;
		try {
			// Looks up a fixed package name rather than the context's own package; if that package
			// is not installed, the name-not-found error is logged and null is returned.
			packageInfo = context.getPackageManager().getPackageInfo(
					packegeName, 0);

			versionName = packageInfo.versionName;

			LogUtil.log("versionName", versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

}
