/*
 * Uploads a new avatar in the background for UserInfoActivity. onPreExecute shows a progress
 * dialog that outside touches cannot dismiss. doInBackground saves the Bitmap passed to execute as
 * a PNG cache file and posts it as multipart form data with the stored token and user id.
 * onPostExecute passes the raw reply to showUploadResult. On HTTP 200 the reply's Data value is
 * saved as headImg and the file is deleted; any exception or other status yields null, which shows
 * the failure toast.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class UploadAvatarTask extends AsyncTask {
    ProgressDialog progressDialog;
    /**
     * The constructor's bitmap is the one shown on success, while the uploaded image is whatever
     * was passed to execute.
     */
    final Bitmap bitmap;
    final UserInfoActivity activity;

    UploadAvatarTask(UserInfoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first execute argument must be a Bitmap; this cast lies outside uploadAvatar's try
        // block.
        return uploadAvatar((Bitmap) params[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showUploadResult((String) obj);
    }

    // 显示上传进度对话框
    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在上传头像……");
        progressDialog.show();
    }

    // 实现上传头像功能，成功时返回服务端响应，否则返回null
    protected String uploadAvatar(Bitmap... params) {
        // Never assigned, so every path that does not return early ends by returning null.
        String stringBuffer = null;
        try {
            // 1.将Bitmap转换成File
            File fileDir = new File("/mnt/sdcard/android/cache");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            // 设置文件
            File file = new File(fileDir, "photo.png");
            // 将Bitmap存入file里
            FileOutputStream fileOut = new FileOutputStream(file);
            boolean saved;
            try {
                // Quality is ignored for lossless PNG. The finally block closes the stream even if
                // compress throws.
                saved = params[0].compress(Bitmap.CompressFormat.PNG, 50, fileOut);
            } finally {
                fileOut.close();
            }
            // If compress reports failure, nothing is sent and null is returned.
            if (saved) {
                System.out.println("保存图片成功");

                // 2.上传图片
                // Android中使用Apache组件实现POST请求，并上传图片
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://api.example/api/user/updateuserInfo");

                // Post请求时添加参数
                MultipartEntity multipartEntity = new MultipartEntity();
                String token = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
                // Missing preferences give a null token and a userId of -1.
                int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
                multipartEntity.addPart("token", new StringBody(token));
                multipartEntity.addPart("userId", new StringBody("" + userId));
                FileBody body = new FileBody(file);
                multipartEntity.addPart("headimg", body);
                post.setEntity(multipartEntity);

                // 执行
                try {
                    HttpResponse response = httpClient.execute(post);
                    // Any other status skips reading and falls through to return null, though the
                    // finally block still shuts the client down.
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        // 获取响应
                        InputStream inputStream = response.getEntity().getContent();
                        byte[] buff = new byte[1024];
                        int len = 0;
                        StringBuffer stringBuff = new StringBuffer();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                        try {
                            // The whole body is gathered as bytes before decoding, so a UTF-8
                            // character split across two 1024-byte reads is not broken.
                            while ((len = inputStream.read(buff)) != -1) {
                                bytes.write(buff, 0, len);
                            }
                        } finally {
                            inputStream.close();
                        }
                        stringBuff.append(new String(bytes.toByteArray(), "utf-8"));
                        System.out.println("stringBuffer = " + stringBuff.toString().trim());

                        // The reply must be a JSON object with a Data string; otherwise a
                        // JSONException is caught below and the method returns null.
                        JSONObject uploadHeadImg = new JSONObject(stringBuff.toString().trim());
                        PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "headImg", uploadHeadImg.getString("Data"));

                        System.out.println("stringBuffer = " + uploadHeadImg.getString("Data"));

                        // 3.上传后删除保存的图像
                        file.delete();
                        return stringBuff.toString().trim();
                    }
                } finally {
                    // Runs on both the return and the fall-through paths, freeing the client's
                    // connections.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    protected void showUploadResult(String uploadResult) {
        // Dismissed first, so the dialog closes whatever the result.
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(uploadResult)) {
            try {
                // 服务端以result为"1"作为上传成功的标识
                JSONObject json = new JSONObject(uploadResult);
                if (json != null) {
                    // equals on the raw opt value matches only the JSON string "1", not the number
                    // 1; a reply that does not match updates nothing and shows no toast.
                    if ("1".equals(json.opt("result"))) {
                        activity.avatarImage.setImageBitmap(bitmap);
                        Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only logged.
                e.printStackTrace();
            }

        } else {
            // A null or empty result covers every failure in uploadAvatar.
            Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
