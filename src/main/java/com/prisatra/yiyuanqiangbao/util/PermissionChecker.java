package com.prisatra.yiyuanqiangbao.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionChecker {

	private final Context context;

	public PermissionChecker(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * True when any of the permissions is not granted.
	 */
	public boolean lacksPermissions(String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when every one of the permissions is granted.
	 */
	public boolean hasPermissions(String... permissions) {
		return !lacksPermissions(permissions);
	}
}
