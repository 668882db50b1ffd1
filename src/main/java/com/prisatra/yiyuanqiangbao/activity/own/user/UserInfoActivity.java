/*
 * Shows the signed-in user's id, nickname, phone and avatar from stored preferences, and lets the
 * user replace the avatar or open the nickname, phone and address screens. Tapping the avatar row
 * first checks CAMERA_PERMISSIONS. If any are missing it launches PermissionsActivity; otherwise
 * it opens a photo popup whose clicks go to photoMenuListener. In onActivityResult, a camera or
 * gallery image goes to startCrop. The crop returns a bitmap in the result extras, and
 * onCropResult saves it under imageDir, starts UploadAvatarTask and displays it. Name and phone
 * are read again from preferences on every resume.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.BitmapUtil;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;
import com.prisatra.yiyuanqiangbao.util.PermissionChecker;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.PermissionsActivity;
import com.prisatra.yiyuanqiangbao.widgets.PhotoPickPopup;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 修改个人信息界面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    //头像布局
    private RelativeLayout avatarLayout;
    private ImageView selectIcon;
    ImageView avatarImage;

    //ID布局
    private RelativeLayout userIdLayout;
    //昵称布局
    private RelativeLayout nickLayout;
    //联系方式布局
    private RelativeLayout phoneLayout;
    //地址布局
    private RelativeLayout addressLayout;

    private TextView userIdText, userNameText, userPhoneText;

    //返回按钮
    private LinearLayout backLayout;
    //标题文字
    private TextView titleText;

    private int selectedIndex = 0;

    /**
     * Built once with this activity and passed to every PhotoPickPopup that showPhotoMenu creates,
     * so all popups share this one listener instance.
     */
    private View.OnClickListener photoMenuListener = new AvatarDialogClickListener(this);
    private PermissionChecker permissionHelper;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_tab4_userinfo);

        avatarLayout = (RelativeLayout) findViewById(R.id.rl_userdicon);
        selectIcon = (ImageView) findViewById(R.id.iv_userselect);
        avatarImage = (ImageView) findViewById(R.id.iv_userImg);

        userIdLayout = (RelativeLayout) findViewById(R.id.rl_userid);
        userIdText = (TextView) findViewById(R.id.tv_userid);
        nickLayout = (RelativeLayout) findViewById(R.id.rl_usernick);
        userNameText = (TextView) findViewById(R.id.tv_username);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_userphone);
        userPhoneText = (TextView) findViewById(R.id.tv_userphone);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_userdress);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        titleText.setText("编辑资料");

        backLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // Created here, so onClick depends on initView having run; it is what decides between
        // asking for permissions and showing the photo menu.
        permissionHelper = new PermissionChecker(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_userdicon:
                // If any permission in CAMERA_PERMISSIONS is missing, the request goes to
                // PermissionsActivity with request code 0. The photo menu opens directly only when
                // all of them are already granted; otherwise onActivityResult may open it later.
                if(permissionHelper.lacksPermissions(CAMERA_PERMISSIONS))
                    requestCameraPermission();
                else showPhotoMenu();
                break;
            case R.id.rl_usernick:
                // These screens are started without extras or a result code. This screen picks up
                // name and phone changes by re-reading preferences in onResume, not through a
                // result.
                Intent intent = new Intent(this, UserInfoNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_userphone:
                Intent phoneIntent = new Intent(this, UserInfoPhoneActivity.class);
                startActivity(phoneIntent);
                break;
            case R.id.rl_userdress:
                Intent addressIntent = new Intent(this, UserInfoAddressActivity.class);
                startActivity(addressIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 0 must stay distinct from REQUEST_CAMERA (50), REQUEST_GALLERY (60) and
     * REQUEST_CROP (70). If it did not, the switch in onActivityResult would treat a permission
     * result as an image result.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 0;
    private void requestCameraPermission()
    {
        PermissionsActivity.startForResult(this, REQUEST_CAMERA_PERMISSION, CAMERA_PERMISSIONS);
    }
    // The photo and the avatar upload are written to external storage, which needs
    // WRITE_EXTERNAL_STORAGE up to Android 9 (later, for this targetSdkVersion, it gives no write
    // access or is never granted).
    final static String[] CAMERA_PERMISSIONS = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            ? new String[] { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" }
            : new String[] { "android.permission.CAMERA" };

    @Override
    protected void initData() {
        // Missing keys fall back to -1 for the id and null for the strings, so a missing id is
        // displayed as the text -1.
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
        String userName = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userName", null);
        String userMobile = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userMobile", null);
        String userHead = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "headImg", null);

        ImageLoader.displayImage(userHead, avatarImage, null);
        userIdText.setText(String.valueOf(userId));
        userNameText.setText(userName);
        userPhoneText.setText(userMobile);
        // A null or empty mobile number replaces the text set just above with 未绑定.
        if(TextUtils.isEmpty(userMobile))userPhoneText.setText("未绑定");
    }

    PhotoPickPopup photoPopup;

    /**
     * Creates a fresh popup on each call and anchors it at the bottom centre of the ll_userInfo
     * view; the field keeps only the most recent popup.
     */
    private void showPhotoMenu(){
        photoPopup = new PhotoPickPopup(this, photoMenuListener);
        photoPopup.showAtLocation((View) findViewById(R.id.ll_userInfo), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Read by startCrop when REQUEST_CAMERA returns, so it must already point at the capture
     * target before the camera activity starts.
     */
    Uri photoUri;
    /**
     * Evaluated once when the class loads; onCropResult writes the cropped avatars into this
     * directory.
     */
    static final File imageDir = new File(Environment.getExternalStorageDirectory() + "/dotOrderImage");
    static final private int REQUEST_CAMERA = 50;
    static final private int REQUEST_GALLERY = 60;
    static final private int REQUEST_CROP = 70;
    String tempPath;
    File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Any result other than RESULT_CANCELED counts as a capture, and the image at photoUri
            // is cropped. A cancel returns before super and before the menu logic below, so
            // cancelling the camera does not reopen the popup.
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_CANCELED)
                {
                    startCrop(photoUri);
                }
                else
                {
                    return;
                }
                break;
            // A cancelled pick has no data, so it skips the crop and falls through to the
            // RESULT_CANCELED check below, which reopens the menu.
            case REQUEST_GALLERY:
                // check that the request was successful
                if (data != null && data.getData() != null)
                {
                    startCrop(data.getData());
                }
                break;
            case REQUEST_CROP: {
                // A crop that comes back without an Intent is ignored here. If its result code is
                // RESULT_CANCELED, the check below shows the menu again.
                if (data != null) {
                    onCropResult(data);
                }
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 matches none of the cases above. A permission result with code 1 stops
        // here without the menu; a RESULT_CANCELED result from that screen, like one from the
        // gallery or crop, reopens the photo menu below.
        if (requestCode == REQUEST_CAMERA_PERMISSION && resultCode == 1)
            return;

        if (resultCode == Activity.RESULT_CANCELED)
        {
            showPhotoMenu();
            return;
        }
    }

    /**
     * Formats the current time to the second, with IMG as a quoted literal: IMG_, then eight date
     * digits, an underscore, six time digits and .jpg. Two calls within the same second give the
     * same name, so the second save targets the same file.
     */
    final String createImageFileName() {
        // Create an image file name
        long timeStamp = System.currentTimeMillis();
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String fileName = sdf.format(date);

        return fileName + ".jpg";
    }

    @Override
    protected void onResume() {
        // Read again on every resume so that a nickname or phone stored while another screen was
        // in front is shown. The same empty-mobile rule as in initData applies.
        String userName = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userName", null);
        String userMobile = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "userMobile", null);
        userNameText.setText(userName);
        if (!TextUtils.isEmpty(userMobile)) {
            userPhoneText.setText(userMobile);
        } else
            userPhoneText.setText("未绑定");

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private File finalFile;
    private void onCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The bitmap arrives inline under the key data because startCrop asks for return-data.
            // Extras without that key yield a null bitmap.
            Bitmap bitmap = (Bitmap) extras.getParcelable("data");
            // The path is imageDir plus a per-second name; finalFile is kept across recreation by
            // onSaveInstanceState.
            finalFile = new File(imageDir, createImageFileName());
            BitmapUtil.saveToFile(bitmap, finalFile);

            // The same in-memory bitmap is written to disk, handed to the upload task and then
            // shown in avatarImage.
            uploadAvatar(bitmap);

            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            avatarImage.setImageDrawable(drawable);
        }
    }

    private void uploadAvatar(final Bitmap bitmap) {
        // The bitmap is given both to the task's constructor and to execute.
        UploadAvatarTask task = new UploadAvatarTask(this, bitmap);
        task.execute(bitmap);
    }

    /**
     * Uses the com.android.camera.action.CROP intent to ask for a 1:1 crop scaled to 200 by 200
     * pixels. With return-data set, the bitmap comes back in the result extras rather than as a
     * file. The reply arrives in onActivityResult under REQUEST_CROP.
     */
    public void startCrop(Uri listPhotoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(listPhotoUri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        ImageLoader.getScreenWidth(this);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        System.out.println("onSaveInstanceState");
        // File is Serializable, so finalFile can be stored with putSerializable and read back with
        // a cast in onRestoreInstanceState.
        outState.putString("temppath", tempPath);
        outState.putSerializable("finalfile", finalFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        System.out.println("onRestoreInstanceState");
        tempPath = savedInstanceState.getString("temppath");
        finalFile = (File) savedInstanceState.getSerializable("finalfile");
        super.onRestoreInstanceState(savedInstanceState);
    }
}
