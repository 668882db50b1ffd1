/*
 * Sets up an AppCompat screen whose status bar is translucent on API 19 and later, then attaches a
 * StatusBarTintHelper with tinting on and a transparent tint.
 */
package com.prisatra.yiyuanqiangbao.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class BaseHeaderActivity extends AppCompatActivity {
    protected StatusBarTintHelper statusBar;   // 沉浸式状态栏控制
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏,在4.4之后才能使用
            setTranslucentStatus(true);
        }
        statusBar = new StatusBarTintHelper(this);
        statusBar.setTintEnabled(true);
        //透明度调节
        statusBar.setTintResource(android.R.color.transparent);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit changes: OR sets it and AND with its complement
            // clears it, so every other window flag stays as it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
