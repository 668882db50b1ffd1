/*
 * Covers the address book against the stub server for a signed-in user. It adds two addresses with
 * the region chosen in ShengShiQuActivity, edits one and makes it the default, and deletes both
 * through the confirm dialog. It also checks that a form with a required field empty is refused,
 * and Back from the select mode that ConfirmAddressActivity2 opens. The helpers add, edit, find
 * and isDefault work on the list screen's controller, which is paused and resumed after each
 * change to reload. Rows are matched by street text alone, so each test makes its streets unique
 * with nanoTime.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;
import com.prisatra.yiyuanqiangbao.activity.own.ConfirmAddressActivity2;
import com.prisatra.yiyuanqiangbao.activity.own.user.select_shengshiqu.ShengShiQuActivity;
import com.prisatra.yiyuanqiangbao.bean.AddressList.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses (UserInfoAddressActivity, as OwnActivity and UserInfoActivity open it) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAddressActivityTest {

	/**
	 * Every test runs as this seeded user.
	 */
	@Before
	public void signIn() {
		Server.signIn("13800000008");
	}

	@Test
	public void addsWithTheRegionPickedEditsSetsDefaultAndDeletes() {
		ActivityController<UserInfoAddressActivity> list = Robolectric.buildActivity(UserInfoAddressActivity.class).setup();
		// The nanoTime suffixes keep both streets distinct from any rows the account already has,
		// so find picks out exactly these two.
		String first = "文一路" + System.nanoTime();
		add(list, first);
		String second = "文二路" + System.nanoTime();
		add(list, second);

		// edit the first: new street, and made the default in place of the second (the last added)
		AddUserAddressActivity edit = edit(list, first);
		assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.tv_title_name)).getText().toString());
		assertEquals("浙江省杭州市西湖区", ((TextView) edit.findViewById(R.id.tv_user_address1)).getText().toString());
		String edited = first + "号";
		((EditText) edit.findViewById(R.id.et_user_address2)).setText(edited);
		edit.findViewById(R.id.rl_addressdetail_moren).performClick();
		edit.findViewById(R.id.ll_extend).performClick();
		Server.await(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Resume reloads the list. The edited street is awaited, since the reload is asynchronous,
		// and then only its row carries the default mark.
		list.pause().resume();
		Server.await(() -> find(list, edited) >= 0);
		assertTrue(isDefault(list, find(list, edited)));
		assertFalse(isDefault(list, find(list, second)));

		// delete both through the confirm dialog
		for (String street : new String[] { edited, second }) {
			AddUserAddressActivity delete = edit(list, street);
			delete.findViewById(R.id.rl_addressdetail_delete).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("确认删除改地址", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
			View yes = dialog.findViewById(R.id.btn_exit_dialog);
			assertEquals("确定", ((TextView) yes).getText().toString());
			yes.performClick();
			Server.await(delete::isFinishing);
			assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
			Server.await(() -> find(list, street) < 0);
		}
	}

	@Test
	public void anEmptyRequiredFieldIsRefused() {
		ActivityController<UserInfoAddressActivity> list = Robolectric.buildActivity(UserInfoAddressActivity.class).setup();
		list.get().findViewById(R.id.rl_add_address).performClick();
		AddUserAddressActivity add = Robolectric.buildActivity(AddUserAddressActivity.class,
				shadowOf(list.get()).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.et_user_name)).setText("老王");
		// Only the name is filled, so saving stops at the contact check. The 0.5 s settle shows
		// that no later reply finishes the form.
		add.findViewById(R.id.ll_extend).performClick();
		assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
		Server.settle(500);
		assertFalse(add.isFinishing());
	}

	/** Select mode: Back chooses nothing and the page stays (a chosen address: PrizeRecordActivityTest). */
	@Test
	public void backFromTheSelectModeLeavesTheConfirmPageAsItWas() {
		// Opened with orderid 5, the confirm page loads its URL into a BridgeWebView. The
		// new-address bridge message must be handled and must start the address list with
		// confirmSelect set to true.
		ConfirmAddressActivity2 confirm = Robolectric.buildActivity(ConfirmAddressActivity2.class,
				new Intent().putExtra("orderid", 5)).setup().get();
		BridgeWebView web = (BridgeWebView) confirm.findViewById(R.id.webView);
		String page = shadowOf(web).getLastLoadedUrl();
		assertTrue(web.dispatch("QbJsBridge_SelectNewAddress", "{}"));
		Intent open = shadowOf(confirm).getNextStartedActivity();
		assertTrue(open.getBooleanExtra("confirmSelect", false));

		UserInfoAddressActivity picker = Robolectric.buildActivity(UserInfoAddressActivity.class, open).setup().get();
		// After Back in select mode, the picker's result code and intent are handed to the confirm
		// page, whose web view must not load another URL.
		picker.onBackPressed();
		shadowOf(confirm).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
	}

	/** Adds an address through the list's add row, the region from the picker. */
	private static void add(ActivityController<UserInfoAddressActivity> list, String street) {
		// The form opened from the add row is titled 添加新地址. Name, phone, postcode and street are
		// typed before the region is chosen.
		list.get().findViewById(R.id.rl_add_address).performClick();
		Intent open = shadowOf(list.get()).getNextStartedActivity();
		AddUserAddressActivity add = Robolectric.buildActivity(AddUserAddressActivity.class, open).setup().get();
		assertEquals("添加新地址", ((TextView) add.findViewById(R.id.tv_title_name)).getText().toString());
		((EditText) add.findViewById(R.id.et_user_name)).setText("老王");
		((EditText) add.findViewById(R.id.et_user_phone)).setText("13800000008");
		((EditText) add.findViewById(R.id.et_user_postcode)).setText("310000");
		((EditText) add.findViewById(R.id.et_user_address2)).setText(street);

		add.findViewById(R.id.tv_user_address1).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		// The picker shows one level at a time. For province, city and district, the loop scans
		// the adapter for the name and clicks that row. Each name must be in its level's list,
		// since the scan stops only on a match. After the district, the picker finishes with the
		// region as its result.
		ShengShiQuActivity picker = Robolectric.buildActivity(ShengShiQuActivity.class, pick).setup().get();
		ListView regions = (ListView) picker.findViewById(R.id.lv_shengshiqu);
		for (String name : new String[] { "浙江省", "杭州市", "西湖区" }) {
			int i = 0;
			while (!name.equals(regions.getAdapter().getItem(i))) {
				i++;
			}
			regions.performItemClick(null, i, i);
		}
		assertTrue(picker.isFinishing());
		// The picker's result is handed to the form as an activity result, which fills the region
		// label with the three names joined.
		shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.tv_user_address1)).getText().toString());

		// Saving finishes the form with 保存成功. The list is then resumed to reload, and the new
		// street is awaited.
		add.findViewById(R.id.ll_extend).performClick();
		Server.await(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		list.pause().resume();
		Server.await(() -> find(list, street) >= 0);
	}

	/** Opens the edit form of the row showing the street. */
	private static AddUserAddressActivity edit(ActivityController<UserInfoAddressActivity> list, String street) {
		// getView with no recycled view builds a fresh row for the street's position. Clicking its
		// edit button starts AddUserAddressActivity from the list, and the form is built from that
		// intent.
		ListView rows = list.get().addressListView;
		View row = rows.getAdapter().getView(find(list, street), null, rows);
		row.findViewById(R.id.ll_address_edit).performClick();
		return Robolectric.buildActivity(AddUserAddressActivity.class, shadowOf(list.get()).getNextStartedActivity())
				.setup().get();
	}

	/** The row of the street in the list once it has loaded, or -1. */
	private static int find(ActivityController<UserInfoAddressActivity> list, String street) {
		// Waits for the load to finish, meaning the loading dialog is hidden and an adapter is
		// set. Rows are compared on their Address field, and the first match wins.
		Server.await(() -> !list.get().loadingDialog.isShowing() && list.get().addressListView.getAdapter() != null);
		ListView rows = list.get().addressListView;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (street.equals(((Address) rows.getAdapter().getItem(i)).Address)) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the row is shown with the default mark. */
	private static boolean isDefault(ActivityController<UserInfoAddressActivity> list, int row) {
		ListView rows = list.get().addressListView;
		// Builds a fresh row view the same way edit does, then reads the visibility of the default
		// mark.
		View view = rows.getAdapter().getView(row, null, rows);
		return view.findViewById(R.id.tv_address_isDefalut).getVisibility() == View.VISIBLE;
	}
}
