/*
 * checkUpdate reads the installed version code and sends it through RequestManager. It then adapts
 * the raw byte response to the Volley-style CheckUpdateResponse, which has this object registered
 * as its listener for onSuccess and onError. Parsing failures and network failures both end in the
 * error path, so the mode flag alone decides whether the user hears about them.
 */
package com.prisatra.yiyuanqiangbao.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.prisatra.yiyuanqiangbao.bean.CheckUpdate;
import com.prisatra.yiyuanqiangbao.callback.CheckUpdateResponse;
import com.prisatra.yiyuanqiangbao.framework.DataCallback;
import com.prisatra.yiyuanqiangbao.framework.c.RequestFactory;
import com.prisatra.yiyuanqiangbao.framework.c.RequestManager;
import com.prisatra.yiyuanqiangbao.framework.c.ResponseListener;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;
import com.prisatra.yiyuanqiangbao.widgets.UpdateDialog;
import com.android.volley.VolleyError;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Sends this app's version code to the update check and, when the answer holds a newer version
 * (Code 1 with Data.Url), shows UpdateDialog; "update" opens Data.Url. Mode 0 checks quietly;
 * mode 1 (the settings screen) also tells when the app is current or the check failed.
 */
public class AppUpdater implements DataCallback<CheckUpdate> {

    private final Activity activity;
    private final int mode;

    public AppUpdater(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void checkUpdate() {
        // Stays 0 when the package lookup fails, and the check is still sent with it.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The answer is read by the update check's own callback.
        final CheckUpdateResponse response = new CheckUpdateResponse(activity);
        response.setListener(this);
        RequestManager.getInstance(activity).sendRequest(RequestFactory.buildUpdateRequest(versionCode),
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // Decodes the body as UTF-8 JSON; a null body or invalid JSON throws
                            // and takes the error path instead.
                            response.onResponse(new JSONObject(new String(responseBody, "UTF-8")));
                        } catch (Exception e) {
                            response.onErrorResponse(new VolleyError(e));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Wrapping the network error as a VolleyError gives both kinds of failure
                        // the same path into CheckUpdateResponse.
                        response.onErrorResponse(new VolleyError(error));
                    }
                });
    }

    @Override
    public void onSuccess(CheckUpdate update) {
        // All three checks must pass to offer an update. Code 1 with an empty Url counts as up to
        // date, so mode 1 still shows the 已是最新版本 toast.
        if (update.Code == 1 && update.Data != null && !TextUtils.isEmpty(update.Data.Url)) {
            showUpdateDialog(update.Data);
        } else if (mode == 1) {
            ToastUtil.show(activity, "已是最新版本");
        }
    }

    @Override
    public void onError(String error) {
        if (mode == 1) {
            ToastUtil.show(activity, error);
        }
    }

    private void showUpdateDialog(final CheckUpdate.Data data) {
        // A dialog needs a live activity window, so a finishing activity gets none.
        if (activity.isFinishing()) {
            return;
        }
        final UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setUpdateTitle("发现新版本 " + data.Version);
        dialog.setDesc(data.Describe);
        dialog.setSize(data.Size);
        dialog.setForced(data.Forced == 1);
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                try {
                    // Lets the system pick an app that can view the URL.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.Url)));
                } catch (ActivityNotFoundException e) {
                    // When no app can open the URL, it is shown as text instead.
                    ToastUtil.show(activity, data.Url);
                }
                // A forced update keeps the dialog open after the user taps update; an optional
                // one closes.
                if (data.Forced != 1) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
