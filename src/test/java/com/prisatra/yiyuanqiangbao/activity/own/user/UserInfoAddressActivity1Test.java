/*
 * Checks the bank block of UserInfoAddressActivity1 for a signed-in user. With no card stored, the
 * empty block shows. Adding a card through AddUserBankActivity is refused while the card number is
 * blank. Once saved, the number is in preferences and the resumed screen shows every field in the
 * filled block. The test first waits for the address list adapter, since the screen's first load
 * comes back asynchronously.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import static com.prisatra.yiyuanqiangbao.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** UserInfoAddressActivity1 (another version; nothing in the app opens it): its bank block and AddUserBankActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAddressActivity1Test {

	@Test
	public void savesABankCardAndShowsItInTheBankBlock() {
		Server.signIn("13800000008");
		ActivityController<UserInfoAddressActivity1> screen = Robolectric.buildActivity(UserInfoAddressActivity1.class).setup();
		UserInfoAddressActivity1 addresses = screen.get();
		// The adapter is set once the address request has returned; the block visibilities are
		// checked from that point.
		Server.await(() -> addresses.addressListView.getAdapter() != null);
		assertEquals(View.VISIBLE, addresses.findViewById(R.id.ll_address_noBank).getVisibility());
		assertEquals(View.GONE, addresses.findViewById(R.id.ll_address_haveBank).getVisibility());

		addresses.findViewById(R.id.rl_add_bank).performClick();
		AddUserBankActivity bank = Robolectric.buildActivity(AddUserBankActivity.class,
				shadowOf(addresses).getNextStartedActivity()).setup().get();
		assertEquals("添加银行卡", text(bank, R.id.tv_title_name));
		((EditText) bank.findViewById(R.id.et_bank_username)).setText("王大力");
		((EditText) bank.findViewById(R.id.et_bank_name)).setText("招商银行");
		((EditText) bank.findViewById(R.id.et_bank_mobile)).setText("13800000008");
		// With name, bank and phone filled but no number, saving shows the number toast and the
		// form stays open.
		bank.findViewById(R.id.ll_extend).performClick();
		assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
		assertFalse(bank.isFinishing());

		((EditText) bank.findViewById(R.id.et_bank_number)).setText("6225880112345678");
		// With the number filled, saving finishes the form and stores bankNumber.
		bank.findViewById(R.id.ll_extend).performClick();
		Server.await(bank::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("6225880112345678", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "bankNumber", null));

		// Pause and resume make the screen read the stored card again, swapping the empty block
		// for the filled one.
		screen.pause().resume();
		assertEquals(View.GONE, addresses.findViewById(R.id.ll_address_noBank).getVisibility());
		assertEquals(View.VISIBLE, addresses.findViewById(R.id.ll_address_haveBank).getVisibility());
		assertEquals("王大力", text(addresses, R.id.tv_bank_userName));
		assertEquals("13800000008", text(addresses, R.id.tv_bank_userMobile));
		assertEquals("招商银行", text(addresses, R.id.tv_bankName));
		assertEquals("6225880112345678", text(addresses, R.id.tv_bankNumber));
	}
}
