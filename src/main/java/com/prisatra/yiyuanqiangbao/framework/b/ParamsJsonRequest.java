/*
 * Volley POST request that sends its params map as the form body and parses the reply into a JSON
 * object for the listener. The charset for decoding the body comes from the response headers, and
 * any decoding or JSON error goes to the error listener as a ParseError. Like JsonApiRequest, it
 * attaches a UC-Info header describing the device, channel and app version, and rebuilds that
 * header on every getHeaders call.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsJsonRequest extends Request<JSONObject>{

    private Response.Listener<JSONObject> listener;

    private Map<String, String> params;

    private Context context = YiYuanDuoBaoApplication.appContext;

    private Map<String, String> headers = new HashMap<String, String>();

    private Priority priority = Priority.HIGH;

    public ParamsJsonRequest(String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, Map<String, String> params) {
        // Method code 1 is Volley's POST, which makes Volley call getParams and form-encode the
        // map as the body; the retry policy allows one 30 000 ms attempt with no retries.
        super(1, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returned as given; a null or empty map means Volley sends no body.
        return params;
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
        LogUtil.log("test---Source", SplashActivity.getMetaData(context, "UMENG_CHANNEL"));
        try {
            json.put("Model", model);
            json.put("OsVer", osVer);
            json.put("Terminal", "Android");
            json.put("Brand", brand);
            // Source comes from the app's channel meta-data; an exception from any put is printed,
            // and the partly filled object is still sent.
            json.put("Source", SplashActivity.getMetaData(context, "UMENG_CHANNEL"));
            json.put("AppVer", getAppVersion(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ucInfo = json.toString();
        // The same map instance is returned each time, with UC-Info replaced on every call.
        headers.put("UC-Info", ucInfo);
        return headers;

    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A null listener makes successful replies disappear silently; errors still go to the
        // error listener held by the base Request.
        if (listener != null) {
            listener.onResponse(response);
        }

    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    /**
     * 获得版本号
     */
    public String getAppVersion(Context context) {
        // Same fixed-package lookup as JsonApiRequest, but without the logging; returns null when
        // the package is not found.
        String packegeName = "com.prisatra.yiyuanqiangbao";
        String versionName = null;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packegeName, 0);

            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
