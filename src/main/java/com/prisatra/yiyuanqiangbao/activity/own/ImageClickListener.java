package com.prisatra.yiyuanqiangbao.activity.own;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

import java.io.File;

/**
 * Clicks in the picture popup of the old share report screen: take a photo into a new file under
 * imageDir (result 50) or pick one from the gallery (result 60); any other button only closes the
 * popup.
 */
class ImageClickListener implements View.OnClickListener {
	final ReportShareBillActivity activity;

	ImageClickListener(ReportShareBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		switch (v.getId()) {
			case R.id.btn_take_photo:
				// 照相
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (!ReportShareBillActivity.imageDir.exists())
					ReportShareBillActivity.imageDir.mkdirs();
				activity.tempFile = new File(ReportShareBillActivity.imageDir, activity.createImageFileName());
				activity.tempPath = activity.tempFile.getAbsolutePath();
				activity.cameraUri = Uri.fromFile(activity.tempFile);
				takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
				activity.startActivityForResult(takeIntent, 50);
				break;
			case R.id.btn_pick_photo:
				// 相册选择图片
				Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(pickIntent, 60);
				break;
			default:
				break;
		}
	}
}
