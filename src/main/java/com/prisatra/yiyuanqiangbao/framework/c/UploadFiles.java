/*
 * Holds three image file fields and a prepare method whose body is empty.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import android.content.Context;

import java.io.File;

/**
 * 上传图片
 */
public class UploadFiles {
    /**
     * 现有数据
     */
    File imageFile0, imageFile1, imageFile2;

    public void prepare(Context context) {

    }
}
