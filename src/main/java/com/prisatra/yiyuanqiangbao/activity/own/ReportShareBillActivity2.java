/*
 * Lets the user write a share post for a won order, attach up to three pictures and upload it.
 * initData fills the order summary from Intent extras and wires the add-image and submit
 * listeners. The picker's result arrives in onActivityResult, which previews each picture, decodes
 * a downsampled copy and writes it as JPEG under imageDir. Each saved File is kept in its slot of
 * imageFiles. uploadShare passes the three slots, any of which may be null, with the stored token
 * and user id to RequestFactory.buildShareRequest. RequestManager then sends the request, with
 * ReportShareBillUploadCallback as the callback.
 */
package com.prisatra.yiyuanqiangbao.activity.own;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.framework.c.RequestData;
import com.prisatra.yiyuanqiangbao.framework.c.RequestFactory;
import com.prisatra.yiyuanqiangbao.framework.c.RequestManager;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.ImageLoader2;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PermissionChecker;
import com.prisatra.yiyuanqiangbao.util.PermissionsActivity;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 晒单分享页
 */
public class ReportShareBillActivity2 extends BaseActivity {
	private LinearLayout backLayout;
	private TextView titleText;
	EditText contentEdit; //输入的内容

	//图片1，2，3
	private ImageView shareImage1;
	private ImageView shareImage2;
	private ImageView shareImage3;

	private TextView hintText;
	private LinearLayout imageContainer;
	private TextView shareButton; //分享按钮
	private RelativeLayout shareLayout; //分享布局

	private ImageView addImageButton; //添加按钮
	private TextView imgTipText; //添加图片提示

	private int uploadIndex = 0;
	private byte[] placeholderBytes = new byte[3];
	int jpegQuality = 100;
	/**
	 * Static, so the counter keeps rising across instances of this activity for the life of the
	 * process, which keeps file names distinct.
	 */
	private static int fileCount = 0;
	static final int MSG_SHOW_PROGRESS = 1;
	private Handler progressHandler = new ReportShareBillProgressHandler(this);
	ProgressDialog progressDialog;

	//用户晒单信息控件
	private TextView shareCountText;
	private TextView shareTimeText;
	private TextView snatchText;
	private TextView goodsNameText;
	private TextView numText;
	private ImageView goodsImage;
	private TextView priceText;

	//图片选框回调码
	private int imageRequestCode = 1;
	/**
	 * Replaced whole by the picker's result and handed back to it as origin, so earlier picks open
	 * preselected.
	 */
	ArrayList<String> selectedPaths = new ArrayList<>();
	/**
	 * Slot i holds the saved copy of selectedPaths[i], or null when that picture is absent or
	 * could not be saved.
	 */
	private File[] imageFiles = new File[3];
	/**
	 * Evaluated once, when the activity is constructed: the external storage root plus
	 * "/dotOrderImage".
	 */
	private String imageDir = Environment.getExternalStorageDirectory() + "/dotOrderImage";

	//权限检测器
	PermissionChecker permissionChecker;
	@Override
	protected void initView() {

		setContentView(R.layout.activity_tab4_reportshare2);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		titleText.setText("晒单分享");
		backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
		backLayout.setOnClickListener(new ReportShareBillCloseListener(this));

		//晒单内容
		contentEdit = (EditText) findViewById(R.id.et_share_content);
		//上传图片区
		shareImage1 = (ImageView) findViewById(R.id.iv_shareImg1);
		shareImage2 = (ImageView) findViewById(R.id.iv_shareImg2);
		shareImage3 = (ImageView) findViewById(R.id.iv_shareImg3);
		shareImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		shareImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		shareImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);

		//分享按钮
		shareButton = (TextView) findViewById(R.id.tv_share);
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);

		//添加图片按钮
		addImageButton = (ImageView) findViewById(R.id.iv_addImg);
		imgTipText = (TextView) findViewById(R.id.tv_img_tip);

		shareCountText = (TextView) findViewById(R.id.tv_share_count);
		shareTimeText = (TextView) findViewById(R.id.tv_share_time);
		snatchText = (TextView) findViewById(R.id.tv_share_snatch);
		goodsNameText = (TextView) findViewById(R.id.tv_share_goodsName);
		numText = (TextView) findViewById(R.id.tv_share_num);
		goodsImage =(ImageView) findViewById(R.id.iv_share_img);
		priceText = (TextView) findViewById(R.id.tv_share_price);
		permissionChecker = new PermissionChecker(this);
	}

	@Override
	protected void initData() {
		final Intent intent = getIntent();
		final String goodsName = intent.getStringExtra("goodsName");
		String time = intent.getStringExtra("time");
		// Missing int extras come back as -1 and are shown as "-1".
		final int snatch = intent.getIntExtra("snatch", -1);
		final int count = intent.getIntExtra("count",-1);
		final int orderid = intent.getIntExtra("orderid", -1);
		final int number = intent.getIntExtra("number",-1);
		final int price = intent.getIntExtra("price",-1);
		String listImg = intent.getStringExtra("listImg");

		priceText.setText(price+"");
		numText.setText(number + "");

		//图像
		ImageLoader.displayImage(listImg,goodsImage, ImageOptions.defaultOptions);

		snatchText.setText(String.valueOf(snatch));
		//日期
		String[] strs = time.split("T");
		// time must hold a "T", as in "<day>T<time>". A null extra makes split throw
		// NullPointerException, and a value without "T" fails on strs[1].
		shareTimeText.setText(strs[0] + " " + strs[1]);
		//抢宝数量
		shareCountText.setText(String.valueOf(count));
		goodsNameText.setText( goodsName);

		//添加图片
		addImageButton.setOnClickListener(new ReportShareBillKeyboardClickListener(this));
		if(selectedPaths.size() >= 3){
		}

		//分享按钮
		shareLayout.setOnClickListener(new ReportShareBillSubmitListener(this,
				orderid, snatch, count, time));


	}

	/**
	 * 请求读写SD卡权限
	 */
	final void requestStoragePermission(){
		// Opens PermissionsActivity for the PERMISSIONS set, with its result expected back under
		// imageRequestCode.
		PermissionsActivity.startForResult(ReportShareBillActivity2.this, imageRequestCode, PERMISSIONS);

	}

	/**
	 * 要申请的权限
	 * WRITE_EXTERNAL_STORAGE is asked for only up to Android 9: for this targetSdkVersion it gives
	 * no write access from Android 10 on and is never granted from Android 11 on, so asking for it
	 * there would keep the picker closed.
	 */
	static final String[] PERMISSIONS = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new String[]{
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.CAMERA
	} : new String[]{
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.CAMERA
	};
	/**
	 * 打开图片选择器
	 */
	final void openImageSelector(){
		// Allows at most three pictures, offers the camera and preselects selectedPaths. The
		// result comes back to onActivityResult with imageRequestCode.
		MultiImageSelector.create().
			count(3). // 最多选择3个
			showCamera(true). // 设置是否显示拍照按钮
			multi().
			origin(selectedPaths).  //加载已经选中的
			start(this, imageRequestCode); //发起选择请求
	}

	/**
	 * 选择图片回调
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for imageRequestCode is handled, and data is used without a
		// null check.
		if(requestCode == imageRequestCode && resultCode == RESULT_OK){
			selectedPaths = data.getStringArrayListExtra("select_result");
			//如果选中的图片列表至少1张
			if(selectedPaths.size() >= 1){
				imgTipText.setVisibility(View.GONE);
				shareImage1.setVisibility(View.VISIBLE);
				ImageLoader2.getInstance().displayImage(selectedPaths.get(0), shareImage1);
				// If the first picture cannot be decoded or saved, the method returns here, and
				// slots 1 and 2 and their previews keep their previous state.
				Bitmap bitmap = decodeSampledBitmap(selectedPaths.get(0));
				if (bitmap == null){
					LogUtil.log("test=====","bitmap为空");
					return;
				}
				File file = saveBitmap(bitmap);
				if(!file.exists()){
					LogUtil.log("test=====","file1不存在------file1："+file.getAbsolutePath() + "------------" +selectedPaths.get(0));
					return;
				}
				imageFiles[0] = file;
			}else{
				imgTipText.setVisibility(View.VISIBLE);
				imageFiles[0] = null;
			}
			//如果选中的图片列表至少2张
			if(selectedPaths.size() >= 2){
				shareImage2.setVisibility(View.VISIBLE);
				ImageLoader2.getInstance().displayImage(selectedPaths.get(1), shareImage2);
				// No null check here. If decoding fails, saveBitmap gets null and returns a new
				// name that was never written, so exists() is false and the slot becomes null.
				File file = saveBitmap(decodeSampledBitmap(selectedPaths.get(1)));
				imageFiles[1] = file.exists() ? file : null;
			}else{
				shareImage2.setVisibility(View.GONE);
				imageFiles[1] = null;
			}
			//如果选中的图片列表至少3张
			if(selectedPaths.size() >= 3){
				// With three pictures the picker limit is reached, so the add button is hidden
				// until fewer are chosen.
				addImageButton.setVisibility(View.GONE);
				shareImage3.setVisibility(View.VISIBLE);
				ImageLoader2.getInstance().displayImage(selectedPaths.get(2), shareImage3);
				File file = saveBitmap(decodeSampledBitmap(selectedPaths.get(2)));
				imageFiles[2] = file.exists() ? file : null;
				shareImage1.setOnClickListener(new ReportShareBillHideKeyboardListener(this));
			}else{
				addImageButton.setVisibility(View.VISIBLE);
				shareImage3.setVisibility(View.GONE);
				imageFiles[2] = null;
			}
			if(requestCode == imageRequestCode && resultCode == 1){
			}else if(resultCode == Activity.RESULT_CANCELED){ //从图库获取图片取消
				openImageSelector(); //重新打开图库
			}
		}
	}

	/**
	 * 上传分享内容
     */
	final void uploadShare(String memberOrderId,String snatchCount, String goodsCount, String token, String userid,String period){
		// Both the stored token and user id and the caller's token and userid arguments go into
		// the request.
		String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext,
				"loginToken", null);
		int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext,
				"userId", -1);

		//构建请求,设置回调
		RequestManager manager = RequestManager.getInstance(this);
		RequestData data = RequestFactory.buildShareRequest(loginToken,
				String.valueOf(userId),
				memberOrderId,
				snatchCount,
				goodsCount,
				token,userid,period,
				imageFiles[0],
				imageFiles[1],imageFiles[2]);
		// When the factory returns null, the problem is only logged and nothing is sent.
		if(data == null){
			LogUtil.log("test=====22","request为空");
		}else{
			manager.sendRequest(data, new ReportShareBillUploadCallback(this));

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取压缩的图片，宽图按480像素、高图按800像素计算采样率
     */
	private Bitmap decodeSampledBitmap(String imagePath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; //当该值被设置为true是时，BitmapFactory只会解析图片的宽高，而不会真正的加载图片
		// With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
		// pixels. An unreadable file leaves them at -1, so the sample size stays 1 and the second
		// decode returns null.
		BitmapFactory.decodeFile(imagePath,options);

		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		options.inSampleSize = 1;//默认不压缩
		// Landscape images are scaled against 480 and portrait images against 800, while square
		// ones are never downsampled. For 3000x2000, 3000 / 480 = 6.25 truncates to 6, which the
		// decoder rounds down to the power of two 4, giving about 750x500. For 1200x3000, 3000 /
		// 800 = 3.75 gives 3, rounded down to 2.
		if(width > height && width > 480){
			int be = (int)(options.outWidth / 480f);
			options.inSampleSize = be;
		}
		else if(width < height && height > 800){
			int be = (int)(options.outHeight / 800f);
			options.inSampleSize = be;
		}
		if(options.inSampleSize <= 0){
			options.inSampleSize = 1;
		}
		// RGB_565 uses 16 bits per pixel and no alpha, which halves memory compared with
		// ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;//默认的ARGB8888每个像素要占用32位。
		// 是否立即回收位图占用的内存
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath,options);

		return bitmap;
	}

	/**
	 * 保存bitmap，并且返回文件对象
     */
	public File saveBitmap(Bitmap bitmap){
		// The output is a JPEG at quality 100 under imageDir. A null bitmap writes nothing; on
		// IOException the trace is printed and the partial file is deleted. The File is still
		// returned, so callers check exists().
		File folder = new File(imageDir);
		//判断文件夹存在与否
		if(!folder.exists()){
			//如果不存在则创建该文件夹
			folder.mkdirs();
		}
		// Each call gets a new name from createFileName, so earlier saved pictures are not
		// overwritten.
		File file = new File(imageDir, createFileName());//新文件
		if (bitmap == null) {
			return file;
		}
		try {
			// If mkdirs failed above, opening the stream throws FileNotFoundException, an
			// IOException. The catch then handles it, and the caller sees exists() as false.
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
				bufferedOutputStream.flush();
			} finally {
				bufferedOutputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
		return file;
	}

	/**
	 * 创建图片文件名
     */
	private String createFileName(){
		// Names look like IMG_yyyyMMdd_HHmmss_N.jpg: N counts the files saved, so the pictures
		// of one selection, saved in the same second, do not overwrite each other.
		Date date = new Date(System.currentTimeMillis());
		// The quotes make IMG literal text, so only the date and time letters are formatted.
		String s = "'IMG'_yyyyMMdd_HHmmss";
		SimpleDateFormat format = new SimpleDateFormat(s);
		// Post-increment makes the first file _0, the next _1, and so on. The date part uses the
		// default time zone.
		return format.format(date) + "_" + (fileCount++) + ".jpg";
	}

}
