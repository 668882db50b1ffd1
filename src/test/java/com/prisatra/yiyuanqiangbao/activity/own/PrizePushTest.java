package com.prisatra.yiyuanqiangbao.activity.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.bill.BillActivity;
import com.prisatra.yiyuanqiangbao.activity.grabtreature.TreatureDetailActivity;
import com.prisatra.yiyuanqiangbao.activity.publish.PublishActivity;
import com.prisatra.yiyuanqiangbao.constants.PushManager;
import com.prisatra.yiyuanqiangbao.widgets.PrizeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The prize push: the broadcast the push service's message turns into (PushManager.prizeAction with the
 * period and a text) shows one PrizeDialog however many screens are open (here the Me tab first), and "立即查看"
 * opens that period; a closed screen no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizePushTest {

	@Test
	public void aPrizePushShowsTheDialogWhoseLookOpensThePeriod() {
		Server.signIn("13800000001");
		ActivityController<OwnActivity> controller = Robolectric.buildActivity(OwnActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OwnActivity.class)).setup();
		OwnActivity me = controller.get();
		// another open screen that hears the push too: still one dialog a push
		ActivityController<PublishActivity> other = Robolectric.buildActivity(PublishActivity.class).setup();
		int shown = ShadowDialog.getShownDialogs().size();
		Intent push = new Intent(PushManager.prizeAction);
		push.putExtra("orderId", 2);
		push.putExtra("desc", "恭喜您获得第1期保温杯 500ml");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		ShadowLooper.idleMainLooper();

		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PrizeDialog);
		assertTrue(dialog.isShowing());
		assertEquals("恭喜您获得第1期保温杯 500ml",
				((TextView) dialog.findViewById(R.id.tv_prize_desc)).getText().toString());
		dialog.findViewById(R.id.btn_prize_look).performClick();
		Intent period = shadowOf(me).getNextStartedActivity();
		assertEquals(TreatureDetailActivity.class.getName(), period.getComponent().getClassName());
		assertEquals(2, period.getIntExtra("orderId", -1));
		assertFalse(dialog.isShowing());
		RuntimeEnvironment.getApplication().sendBroadcast(push); // once closed, the next push shows again
		ShadowLooper.idleMainLooper();
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
		controller.pause().stop().destroy(); // closing the screen closes its dialog, and the other screen shows the next
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		ShadowLooper.idleMainLooper();
		assertEquals(shown + 3, ShadowDialog.getShownDialogs().size());

		// a closed screen shows it no more; a screen that registers its own receivers closes as well
		other.pause().stop().destroy();
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		ShadowLooper.idleMainLooper();
		assertEquals(shown + 3, ShadowDialog.getShownDialogs().size());
		Robolectric.buildActivity(BillActivity.class).setup().pause().stop().destroy();
	}
}
