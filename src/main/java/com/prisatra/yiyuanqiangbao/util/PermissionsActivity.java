/*
 * startForResult passes the permission list in an extra. When nothing is missing, onCreate
 * finishes at once with the granted code. Otherwise it asks the system, and the answer in
 * onRequestPermissionsResult decides the result code. The activity sets no content of its own.
 */
package com.prisatra.yiyuanqiangbao.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 权限申请页：申请传入的权限，结果 PERMISSIONS_GRANTED(0) 或 PERMISSIONS_DENIED(1) 返回给调用者
 */
public class PermissionsActivity extends Activity {

	public static final int PERMISSIONS_GRANTED = 0;
	public static final int PERMISSIONS_DENIED = 1;
	/**
	 * Code for the system permission request, separate from the requestCode under which the caller
	 * gets its result.
	 */
	private static final int PERMISSION_REQUEST_CODE = 0;
	private static final String EXTRA_PERMISSIONS = "com.prisatra.yiyuanqiangbao.permission.extra_permission";

	public static void startForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		if (new PermissionChecker(this).lacksPermissions(permissions)) {
			ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
		} else {
			finishWith(PERMISSIONS_GRANTED);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults, as when the request is interrupted, counts as denied; any single
		// refusal also denies.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		finishWith(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
	}

	private void finishWith(int result) {
		// The result code goes back to the caller's onActivityResult under the caller's own
		// requestCode.
		setResult(result);
		finish();
	}
}
