/*
 * Handles the buttons of UserInfoActivity's photo popup. The popup is dismissed first. Then either
 * the camera starts with an output file under UserInfoActivity.imageDir, or the gallery picker
 * opens, and the two use separate request codes (50 and 60).
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

import java.io.File;

class AvatarDialogClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    AvatarDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_photo:
                // 照相
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes into photoFile, so the directory must exist before the Uri
                // is handed over.
                if (!UserInfoActivity.imageDir.exists())
                    UserInfoActivity.imageDir.mkdirs();
                activity.photoFile = new File(UserInfoActivity.imageDir, activity.createImageFileName());
                // photoFile, tempPath and photoUri are stored on the activity so the captured
                // image can be located after the camera returns.
                activity.tempPath = activity.photoFile.getAbsolutePath();
                activity.photoUri = Uri.fromFile(activity.photoFile);

                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                activity.startActivityForResult(takeIntent, 50);
                break;
            case R.id.btn_pick_photo:
                // 相册选择图片
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Limits the picker to image MIME types from external media.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 60);
                break;
            case R.id.btn_cancel:
                activity.photoPopup.dismiss();
                break;
            default:
                break;
        }
    }
}
