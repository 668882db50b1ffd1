/*
 * Static builders that fill RequestData objects for the update check and the share upload. Both
 * are POST requests with form parameters, ready for RequestManager or WebService to send.
 */
package com.prisatra.yiyuanqiangbao.framework.c;

import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class RequestFactory {


    /**
     * 更新app
     */
    public static RequestData buildUpdateRequest(int versionCode) {
        RequestData requestData = new RequestData();
        requestData.url = "https://api.service.example/api/Extend/CheckUpdate";
        requestData.method = RequestData.METHOD_POST;

        RequestParams params = new RequestParams();
        params.put("versioncode", versionCode);
        requestData.params = params;
        return requestData;
    }

    /**
     * 用户上传图片于时事
     */
    public static RequestData buildShareRequest(String token, String userId, String title, String content,String orderid, String snatchid, String issueCodeid, String resultTime,File imageFile0, File imageFile1, File imageFile2) {

        RequestData requestData = new RequestData();

        requestData.url = "https://api.service.example/api/user/ReleaseShareinfo";
        requestData.method = RequestData.METHOD_POST;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("userid", userId);
        params.put("title", title);
        params.put("content", content);
        params.put("orderid", orderid);
        params.put("snatchid", snatchid);
        // The issueCodeid argument is sent under the joincount key.
        params.put("joincount", issueCodeid);
        params.put("resultTime", resultTime);

        // Only the first image is checked: a given but missing imageFile0 makes the method return
        // null, while a null imageFile0 passes through.
        if (imageFile0 != null && imageFile0.exists() == false) {
            LogUtil.log("test=====22", "file1不存在");
            return null;
        }

        // If a put throws FileNotFoundException, the remaining images are skipped and the
        // exception is only printed; the request is still returned with the text fields and any
        // images added before the failure.
        try {
            params.put("image0", imageFile0);
            params.put("image1", imageFile1);
            params.put("image2", imageFile2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        requestData.params = params;

        return requestData;

    }

}
