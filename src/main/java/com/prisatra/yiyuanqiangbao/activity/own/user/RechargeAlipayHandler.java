/*
 * Receives payment results posted to the recharge center's handler and turns them into toasts and,
 * on success, navigation. A message with what 1 carries a raw Alipay result string, and what 2
 * carries a check result that is shown as is. Any other value is ignored.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatra.yiyuanqiangbao.alipay.PayResult;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

class RechargeAlipayHandler extends Handler {

    final RechargeCenterActivity activity;

    RechargeAlipayHandler(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.log("", msg.toString());
        switch (msg.what) {
            case 1: // Alipay payment result
                PayResult payResult = new PayResult((String) msg.obj);

                LogUtil.log("result-resultInfo==", payResult.getResult());

                String resultStatus = payResult.getResultStatus();

                // Status 9000 is the success branch. It saves the luck text, broadcasts
                // chargeSuccessAction, opens ChargeResultActivity with the selected amount as a
                // string, then closes the recharge center; for example, selectedAmount 50 arrives
                // there as "50".
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show();
                    PrefsUtil.putString(YiYuanDuoBaoApplication.appContext, "luck", activity.luckText.getText().toString());
                    Intent intent = new Intent(RechargeCenterActivity.chargeSuccessAction);
                    activity.sendBroadcast(intent);
                    activity.startActivity(new Intent(activity, ChargeResultActivity.class)
                            .putExtra("chargeCount", String.valueOf(activity.selectedAmount)));
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "充值失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2: // check result
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
