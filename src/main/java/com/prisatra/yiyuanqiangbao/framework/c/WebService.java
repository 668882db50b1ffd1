/*
 * Sends RequestData through one shared async-http client, whose timeout is set to 15 000 ms when
 * it is created. Before each send it rebuilds a UC-Info JSON header with the device model, OS
 * version, brand, channel and app version, and sets it on the client. It then dispatches a GET or
 * POST, with or without params. Results reach the given handler asynchronously, while setup
 * failures are reported to it synchronously through onFailure.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.prisatra.yiyuanqiangbao.activity.SplashActivity;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class WebService {

	private static final String TAG = "WebService";

	private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

	private static final int TIMEOUT_MS = 15000;

	private static AsyncHttpClient client;

	/**
	 * Synchronized so that concurrent first calls create only one client.
	 */
	public static synchronized AsyncHttpClient getClient() {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(TIMEOUT_MS);
		}
		return client;
	}

	public static void send(Context context, RequestData requestData,
							AsyncHttpResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        AsyncHttpClient httpClient = null;
        try {
            httpClient = getClient();
            if (httpClient == null) {
                handler.onFailure(1, null, "c/k错误,或者为 空".getBytes(), new Throwable("c/k错误"));
            } else {
                //公共控制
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
                // Any failure while filling the JSON is printed, and the header is still sent with
                // the fields set so far.
                try {
                    json.put("Model", model);
                    json.put("OsVer", osVer);
                    json.put("Terminal", "Android");
                    json.put("Brand", brand);
                    json.put("Source", SplashActivity.getMetaData(context, "UMENG_CHANNEL"));
                    json.put("AppVer", getAppVersion(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String ucInfo = json.toString();
				// The header is set on the shared client, so it also goes with every later request
				// that client makes until it is replaced.
				httpClient.addHeader("UC-Info", ucInfo);
                // A method code other than METHOD_GET or METHOD_POST sends nothing, and the
                // handler receives no callback.
                if (requestData.method == RequestData.METHOD_GET) {
                    if (requestData.params == null) {
                        httpClient.get(requestData.url, handler);
                    } else {
                        httpClient.get(requestData.url, requestData.params, handler);
                    }
                } else if (requestData.method == RequestData.METHOD_POST) {
                    if (requestData.params == null) {
                        httpClient.post(requestData.url, handler);
                    } else {
                        httpClient.post(requestData.url, requestData.params, handler);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during setup, such as a missing telephony service or a null context,
            // becomes an onFailure call with status 1 and a fixed message, made on the caller's
            // thread.
            handler.onFailure(1, null, "c/k错误,或者为 空".getBytes(), new Throwable("c/k错误"));
        }
    }

    /**
     * 获得版本号
     */
    public static String getAppVersion(Context context) {
        // Looks up the fixed application package; versionName is logged and returned, or null is
        // returned if the package is not found.
        String packegeName = "com.prisatra.yiyuanqiangbao";
        String versionName = null;
        PackageInfo packageInfo;
        try {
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
