/*
 * Validates the address form and posts it to the add-or-update endpoint, with AddressSaveCallback
 * handling the reply. The activity's isAdd flag chooses between a new-address request and an edit.
 * An edit targets the address whose id, region and default flag were captured in the constructor.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;
import com.prisatra.yiyuanqiangbao.util.ToastUtil;

import java.util.HashMap;

class AddressSaveClickListener implements View.OnClickListener {

    /**
     * Province, city and district here are fallback region values for an edit, used when the
     * activity holds no newly picked province.
     */
    final AddUserAddressActivity activity;
    final String province;
    final String city;
    final String district;
    final int addressId;
    final boolean isDefault;

    AddressSaveClickListener(AddUserAddressActivity activity, String province, String city, String district, int addressId, boolean isDefault) {
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addressId = addressId;
        this.isDefault = isDefault;
    }

    @Override
    public void onClick(View v) {
        // Checks run in form order and stop at the first empty field, so only one toast shows per
        // click. QQ and Alipay id are not checked and may be sent empty.
        if (TextUtils.isEmpty(activity.userNameInput.getText().toString())) {
            ToastUtil.show(activity, "请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(activity.userPhoneInput.getText().toString())) {
            ToastUtil.show(activity, "请填写联系方式");
            return;
        }
        if (TextUtils.isEmpty(activity.postCodeInput.getText().toString())) {
            ToastUtil.show(activity, "请填写邮政编码");
            return;
        }
        if (TextUtils.isEmpty(activity.areaText.getText().toString())) {
            ToastUtil.show(activity, "请填写详细地址");
            return;
        }

        if (TextUtils.isEmpty(activity.detailAddressInput.getText().toString())) {
            ToastUtil.show(activity, "请填写详细地址");
            return;
        }

        CommonResponse request = new CommonResponse(YiYuanDuoBaoApplication.appContext);
        HashMap<String, String> params = new HashMap<>();
        // With no stored login the token is null and the user id is -1; both are still sent.
        String loginToken = PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null);
        int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);

        params.put("token", loginToken);
        params.put("UserId", String.valueOf(userId));
        params.put("UserName", activity.userNameInput.getText().toString());
        params.put("UserMobile", activity.userPhoneInput.getText().toString());
        params.put("PostCode", activity.postCodeInput.getText().toString());
        params.put("AliPayId", activity.alipayInput.getText().toString());
        params.put("QQ", activity.qqInput.getText().toString());

        // A new address always goes out with Id 0, IsDelete 0 and IsDefault 1, using the region
        // names the activity currently holds.
        if (activity.isAdd) {// 添加用户地址
            params.put("Province", activity.provinceName);
            params.put("City", activity.cityName);
            params.put("District", activity.districtName);
            params.put("IsDelete", String.valueOf(0));
            params.put("IsDefault", String.valueOf(1));
            params.put("Id", String.valueOf(0));
            params.put("Address", activity.detailAddressInput.getText().toString());
        } else {     // 编辑用户地址
            // Edits send IsDelete -1 together with the real address id.
            params.put("IsDelete", String.valueOf(-1));
            // An empty provinceName on the activity means no new region was picked, so the
            // constructor values are sent instead. For example, editing only the street keeps the
            // stored province, city and district.
            if (!TextUtils.isEmpty(activity.provinceName)) {
                params.put("Province", activity.provinceName);
                params.put("City", activity.cityName);
                params.put("District", activity.districtName);
            } else {
                params.put("Province", province);
                params.put("City", city);
                params.put("District", district);
            }

            // IsDefault follows the activity's current flag: 1 when set, otherwise -1.
            if (activity.isDefault) {
                params.put("IsDefault", String.valueOf(1));
            } else {
                params.put("IsDefault", String.valueOf(-1));
            }

            params.put("Address", activity.detailAddressInput.getText().toString());
            params.put("Id", String.valueOf(addressId));
            // the login token stays out of the log
            HashMap<String, String> loggedParams = new HashMap<>(params);
            loggedParams.remove("token");
            LogUtil.log("test====", loggedParams.toString());
        }

        request.setListener(new AddressSaveCallback(this));
        request.enqueueParams("http://backend.example/api/user/AddOrUpdatePostAddress", params);
    }
}
