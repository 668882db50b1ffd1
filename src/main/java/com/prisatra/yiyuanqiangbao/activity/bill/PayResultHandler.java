/*
 * Turns the raw Alipay result that AlipayPayTask posts as what=1 into feedback on the thread that
 * owns this handler. A success moves on to SettleResultActivity2 in the same way PayOrderCallback
 * does. A pending result only shows a toast, and every other status shows a toast and sets
 * activity.resumeState to -2. Message what=2 only shows its payload as a toast.
 */
package com.prisatra.yiyuanqiangbao.activity.bill;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatra.yiyuanqiangbao.alipay.PayResult;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

class PayResultHandler extends Handler {

	private final SettleActivity activity;

	PayResultHandler(SettleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {

					// Stores the same luck value as PayOrderCallback: the total times 0.4 as text,
					// so 10 becomes "4.0".
					PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck",activity.totalAmount*0.4+"");
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

					Intent intent=new Intent(activity,SettleResultActivity2.class);
					intent.putExtra("out_trade_no",String.valueOf(activity.paymentId));

					activity.startActivity(intent);
					activity.finish();
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中",
								Toast.LENGTH_SHORT).show();
					} else {
						// 其他值判断为支付失败
						if (TextUtils.equals(resultStatus, "6002")) {
							Toast.makeText(activity, "网络在开小差，稍后重试！",
									Toast.LENGTH_SHORT).show();
						} else {

							Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
									.show();
						}
						// Only definite failures set resumeState; the pending 8000 case leaves it
						// unchanged.
						activity.resumeState = -2;
					}
				}
				break;
			case 2:
				Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}

}
