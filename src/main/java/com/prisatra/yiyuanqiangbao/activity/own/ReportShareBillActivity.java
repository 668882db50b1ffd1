/*
 * Form for posting a share: a title, some content and up to three photos, shown with the goods
 * name, time, snatch and count from intent extras. Photo slots open a PhotoPickPopup built with
 * ImageClickListener. Camera and gallery results come back to onActivityResult, where saveImage
 * decodes the picked URI, writes it through BitmapUtil to a .jpg-named file under dotOrderImage,
 * shows it in the slot numbered by imageIndex and records the file in imageFiles. submitShare
 * sends one multipart request made from the stored login token, the user id, the form values and
 * the three files, with ShareCallback as its handler. cameraUri, imageIndex, finalFile and
 * tempPath are saved and restored with the instance state, so they survive the activity being
 * recreated while another app handles a request.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.framework.c.RequestData;
import com.prisatra.yiyuanqiangbao.framework.c.RequestFactory;
import com.prisatra.yiyuanqiangbao.framework.c.RequestManager;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.BitmapUtil;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.widgets.LineEditText;
import com.prisatra.yiyuanqiangbao.widgets.PhotoPickPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportShareBillActivity extends BaseActivity {

	private TextView titleText;
	private LinearLayout backButton;
	private LinearLayout extendLayout;
	private TextView extendText;
	LineEditText titleInput;
	LineEditText contentInput;
	private ImageView shareImg1View;
	private ImageView shareImg2View;
	private ImageView shareImg3View;
	private TextView countText;
	private TextView timeText;
	private TextView snatchText;
	private TextView goodsNameText;
	PhotoPickPopup sharePopup;
	/**
	 * Slot number counted from 1 (1 to 3) that saveImage uses; any other value still writes the
	 * file but fills no slot.
	 */
	int imageIndex;
	ProgressDialog progressDialog;

	public static String shareImg1Key = "shareimg1";
	public static String shareImg2Key = "shareimg2";
	public static String shareImg3Key = "shareimg3";

	/**
	 * Each request code marks one kind of result in onActivityResult; crop results are only
	 * logged.
	 */
	private static final int REQUEST_CAMERA = 50;
	private static final int REQUEST_GALLERY = 60;
	private static final int REQUEST_CROP = 70;
	/**
	 * Resolved against the external storage root when the class loads; saveImage creates it on
	 * demand.
	 */
	static final File imageDir = new File(
			Environment.getExternalStorageDirectory() + "/dotOrderImage");
	/**
	 * The file saveImage wrote last.
	 */
	private File finalFile;
	File tempFile;
	String tempPath;
	Uri cameraUri;
	private byte[] buffer = new byte[3];
	/**
	 * Static counter added to each file name, so two images taken in the same second still get
	 * different names. It is shared by all instances and restarts at 0 only with a new process.
	 */
	private static int fileCount = 0;
	private int state = 0;
	private View.OnClickListener imageClickListener = new ImageClickListener(
			this);
	/**
	 * Indexes 0 to 2 match slots 1 to 3; empty slots stay null and are passed to the request as
	 * null.
	 */
	File[] imageFiles = new File[3];

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_reportshare);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		titleText.setText("晒单分享");
		backButton = (LinearLayout) findViewById(R.id.ll_title_back);
		backButton.setOnClickListener(new ShareBackListener(this));
		extendLayout = (LinearLayout) findViewById(R.id.ll_extend);
		extendText = (TextView) findViewById(R.id.tv_extend);
		extendText.setText("发布");
		titleInput = (LineEditText) findViewById(R.id.et_share_title);
		contentInput = (LineEditText) findViewById(R.id.et_share_content);
		shareImg1View = (ImageView) findViewById(R.id.iv_shareImg1);
		shareImg2View = (ImageView) findViewById(R.id.iv_shareImg2);
		shareImg3View = (ImageView) findViewById(R.id.iv_shareImg3);

		shareImg1View.setScaleType(ImageView.ScaleType.FIT_XY);
		shareImg2View.setScaleType(ImageView.ScaleType.FIT_XY);
		shareImg3View.setScaleType(ImageView.ScaleType.FIT_XY);

		countText = (TextView) findViewById(R.id.tv_share_count);
		timeText = (TextView) findViewById(R.id.tv_share_time);
		snatchText = (TextView) findViewById(R.id.tv_share_snatch);
		goodsNameText = (TextView) findViewById(R.id.tv_share_goodsName);
	}

	@Override
	protected void initData() {
		// 获取传输的参数
		Intent intent = getIntent();
		String goodsName = intent.getStringExtra("goodsName");
		String time = intent.getStringExtra("time");
		// -1 stands for a missing extra, for snatch, count and orderid alike.
		int snatch = intent.getIntExtra("snatch", -1);
		int count = intent.getIntExtra("count", -1);
		int orderid = intent.getIntExtra("orderid", -1);
		snatchText.setText(String.valueOf(snatch));
		// Same reformatting as the notice list: the date and the time joined by "T" are shown with
		// a space. A missing time extra or one without "T" throws here.
		String[] timeStrings = time.split("T");
		timeText.setText(timeStrings[0] + " " + timeStrings[1]);
		countText.setText(String.valueOf(count));
		goodsNameText.setText(goodsName);
		shareImg1View.setOnClickListener(new ShareImage1Listener(this));
		shareImg2View.setOnClickListener(new ShareImage2Listener(this));
		shareImg3View.setOnClickListener(new ShareImage3Listener(this));
		// 分享监听
		extendLayout.setOnClickListener(new ShareExtendListener(this, orderid,
				snatch, count, time));

	}

	final void submitShare(String title, String content, String orderId,
			String snatch, String count, String time) {
		String userToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext,
				"loginToken", null);
		// -1 when no user id was stored; it is then sent as "-1".
		int userId = PrefsUtil.getInt(
				YiYuanDuoBaoApplication.appContext, "userId", -1);
		RequestData multiPartRequest = RequestFactory.buildShareRequest(
				userToken, String.valueOf(userId), title, content,
				orderId, snatch, count, time, imageFiles[0], imageFiles[1],
				imageFiles[2]);
		// Sent through the RequestManager instance got with this activity, with a new
		// ShareCallback for the response.
		RequestManager.getInstance(ReportShareBillActivity.this).sendRequest(multiPartRequest,
				new ShareCallback(this));
	}

	final void showSharePopup() {
		sharePopup = new PhotoPickPopup(ReportShareBillActivity.this,
				imageClickListener);
		// Anchored on the ll_reportShare view at the bottom centre, with no offset.
		sharePopup.showAtLocation(
				(View) findViewById(R.id.ll_reportShare),
				Gravity.CENTER | Gravity.BOTTOM, 0, 0);
	}

	final String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quotes keep IMG literal, so a name reads IMG_<date>_<time>_<n>.jpg; for example, the
		// fourth image gets _3.jpg. The format uses the default locale.
		String strTimpFormat = "'IMG'_yyyyMMdd_HHmmss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(strTimpFormat);
		String imageName = dateFormat.format(date) + "_" + (fileCount++) + ".jpg";
		return imageName;
	}

	@Override
	protected void onResume() {
		System.out.println("onResume");
		super.onResume();
	}

	private void saveImage(Uri uri, int index) {
		// With a null uri or a failed decode nothing is written and no slot changes.
		Bitmap photoBitmap = null != uri ? decodeUri(uri) : null;
		BitmapDrawable photoDrawable;
		if (null != photoBitmap) {
			// mkdirs just returns false when the directory already exists.
			imageDir.mkdirs();
			finalFile = new File(imageDir, createImageFileName());
			BitmapUtil.saveToFile(photoBitmap, finalFile);
			photoDrawable = new BitmapDrawable(photoBitmap);
			if (index == 1) {
				shareImg1View.setImageDrawable(photoDrawable);
				imageFiles[0] = finalFile;
			} else if (index == 2) {
				shareImg2View.setImageDrawable(photoDrawable);
				imageFiles[1] = finalFile;
			} else if (index == 3) {
				shareImg3View.setImageDrawable(photoDrawable);
				imageFiles[2] = finalFile;
			}

		}
	}

	/**
	 * Decodes the whole image at full size from the content resolver. It returns null when the
	 * stream cannot be opened or BitmapFactory cannot decode it, and the stream is closed in
	 * finally in both cases.
	 */
	private Bitmap decodeUri(Uri selectedImage) {
		Bitmap b = null;
		InputStream inputStream = null;
		try {
			inputStream = getContentResolver().openInputStream(
					selectedImage);
			b = BitmapFactory.decodeStream(inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return b;
	}

	/**
	 * Asks a crop activity for a 200x200 result. With return-data false no bitmap is put in the
	 * reply, and the REQUEST_CROP branch only logs the result code.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		ImageLoader.getScreenWidth(this);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", false);// 若为false则表示不返回数据
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CAMERA:
			// 0 is RESULT_CANCELED, and that case returns before super is called. Otherwise
			// cameraUri is read, so it must be set before the camera starts or be restored after
			// recreation.
			if (resultCode == 0) {
				return;
			}
			saveImage(cameraUri, imageIndex);

			break;

		case REQUEST_GALLERY:
			// The result code is not checked here; only the presence of a data URI decides whether
			// a slot is filled.
			if (data != null && data.getData() != null) {
				saveImage(data.getData(), imageIndex);
			}
			break;
		case REQUEST_CROP:
			LogUtil.log("CUT_PHOTO", "" + resultCode);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState");
		// The four fields are stored before super so they are part of the bundle that is passed
		// on.
		outState.putString("temppath", tempPath);
		outState.putSerializable("finalfile", finalFile);
		outState.putParcelable("cameraUri", cameraUri);
		outState.putInt("imageIndex", imageIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		System.out.println("onRestoreInstanceState");
		// Android calls this after onStart and before onResume, so the fields are back before
		// onActivityResult needs them.
		tempPath = savedInstanceState.getString("temppath");
		finalFile = (File) savedInstanceState.getSerializable("finalfile");
		cameraUri = savedInstanceState.getParcelable("cameraUri");
		imageIndex = savedInstanceState.getInt("imageIndex");
		super.onRestoreInstanceState(savedInstanceState);
	}
}
