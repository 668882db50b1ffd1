package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * QBaoNumActivity, a screen of another version that nothing in the app starts: the host starts it with
 * its extras. User 1 holds the ten seeded numbers 10000001..10000010 of period 12 (read only).
 */
@RunWith(RobolectricTestRunner.class)
public class QBaoNumActivityTest {

	private static QBaoNumActivity open(int orderId) {
		Intent intent = new Intent().putExtra("orderid", orderId).putExtra("goodsName", "蓝牙耳机").putExtra("number", 2)
				.putExtra("count", 10);
		return Robolectric.buildActivity(QBaoNumActivity.class, intent).setup().get();
	}

	@Test
	public void showsItsExtrasAndTheNumbersFromTheServer() {
		Server.signIn("13800000001");
		QBaoNumActivity numbers = open(12);
		assertEquals("蓝牙耳机", ((TextView) numbers.findViewById(R.id.tv_detail_goodsName)).getText().toString());
		assertEquals("2", ((TextView) numbers.findViewById(R.id.tv_detail_num)).getText().toString());
		assertEquals("10", ((TextView) numbers.findViewById(R.id.tv_detail_count)).getText().toString());
		Server.await(() -> numbers.qBaoNumText.getText().length() > 0);
		assertEquals("10000001 10000002 10000003 10000004 10000005 10000006 10000007 10000008 10000009 10000010 ",
				numbers.qBaoNumText.getText().toString());
	}

	/** Signed out, the request carries no token: the server refuses it and no numbers show. */
	@Test
	public void signedOutShowsNoNumbers() {
		QBaoNumActivity signedOut = open(12);
		Server.settle(1500);
		assertEquals("", signedOut.qBaoNumText.getText().toString());
	}
}
