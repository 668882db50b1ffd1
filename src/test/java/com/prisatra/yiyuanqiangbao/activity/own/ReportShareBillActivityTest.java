package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The older share form (ReportShareBillActivity, which nothing in the app starts): started with a win's
 * extras as the prize list sends them, it checks title and text, takes a picture from the gallery and posts
 * the share to stubs/server as user 1 (period 1, made unshared again around the test).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportShareBillActivityTest {

	@Before
	@After
	public void periodOneUnshared() {
		Server.ask("http://api.shop.example/stub/unshare?orderid=1", null);
	}

	@Test
	public void aTitledShareWithAGalleryPictureIsPostedAfterTitleAndTextAreChecked() throws Exception {
		Server.signIn("13800000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportShareBillActivity.class);
		intent.putExtra("goodsName", "蓝牙耳机");
		intent.putExtra("time", "2016-12-06T12:00:00");
		intent.putExtra("snatch", 10000025);
		intent.putExtra("count", 30);
		intent.putExtra("orderid", 1);
		ReportShareBillActivity form = Robolectric.buildActivity(ReportShareBillActivity.class, intent).setup().get();
		assertEquals("2016-12-06 12:00:00", ((TextView) form.findViewById(R.id.tv_share_time)).getText().toString());

		form.findViewById(R.id.ll_extend).performClick();
		assertEquals("请先输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_share_title)).setText("耳机到手");
		form.findViewById(R.id.ll_extend).performClick();
		assertEquals("请先输入评论", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_share_content)).setText("音质很好");

		// the first picture slot: its popup's "gallery" asks the system gallery, whose answer fills the slot
		form.findViewById(R.id.iv_shareImg1).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(Server.picture("gallery", Color.GRAY))));

		form.findViewById(R.id.ll_extend).performClick();
		Server.await(form::isFinishing);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
	}
}
