package com.prisatra.yiyuanqiangbao.framework;

import android.content.Context;
import android.content.Intent;

import com.prisatra.yiyuanqiangbao.activity.MainActivity;
import com.prisatra.yiyuanqiangbao.activity.own.LoginActivity;
import com.prisatra.yiyuanqiangbao.bean.Cart;
import com.prisatra.yiyuanqiangbao.bean.Common;
import com.prisatra.yiyuanqiangbao.bean.Treature;
import com.prisatra.yiyuanqiangbao.callback.CommonResponse;
import com.prisatra.yiyuanqiangbao.db.CartDao;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;
import com.prisatra.yiyuanqiangbao.util.LogUtil;
import com.prisatra.yiyuanqiangbao.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The local cart of a user who is not signed in, kept by db/CartDao (table cartbill). All members
 * are static; callers also reach them through an instance. After login, addToCart sends the local
 * cart to the server and clearCache empties it.
 */
public class CartManager {

	/** CartDao opens and closes the database on every call, so a new one per call is cheap. */
	private static CartDao getDao() {
		return new CartDao(YiYuanDuoBaoApplication.appContext);
	}

	public static ArrayList<Treature.Data.TreatureList> getAllTreatures() {
		return getDao().findAll();
	}

	/** The cart row of this period, or null. */
	public static Treature.Data.TreatureList getTreature(int orderId) {
		return getDao().findByOrderId(orderId);
	}

	public static void addTreature(Treature.Data.TreatureList treature, int count) {
		getDao().insertItem(treature, count);
	}

	public static void updateCount(int orderId, int count) {
		getDao().updateCount(orderId, count);
	}

	public static void clearCache() {
		getDao().deleteAll();
	}

	/**
	 * Sends the given cart rows to the signed-in user's server cart (/api/Cart/AddToCart, as
	 * GrabTreatureActivity.sendAddToCartRequest does for one row). The answer's Data is the new
	 * cart count, stored as "cartCount" and announced with ADD_BILL_ACTION. With no user signed in,
	 * LoginActivity opens instead, as for the cart's 结算.
	 */
	public static void addToCart(final Context context, ArrayList<Cart> carts) {
		if (carts.isEmpty()) {
			return;
		}
		if (PrefsUtil.getBoolean(YiYuanDuoBaoApplication.appContext, "isfirstlogin", true)) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("mustfirstlogin", true);
			context.startActivity(intent);
			return;
		}
		int userId = PrefsUtil.getInt(YiYuanDuoBaoApplication.appContext, "userId", -1);
		try {
			JSONArray cartAry = new JSONArray();
			for (Cart cart : carts) {
				JSONObject treatureObj = new JSONObject();
				treatureObj.put("UserId", userId);
				treatureObj.put("OrderID", cart.orderId);
				treatureObj.put("Number", cart.number);
				treatureObj.put("GoodsID", cart.goodsId);
				// A row stored with count 0 counts as one unit of its VIP step.
				treatureObj.put("Count", cart.count != 0 ? cart.count : cart.vipType);
				cartAry.put(treatureObj);
			}
			HashMap<String, String> content = new HashMap<String, String>();
			content.put("userid", String.valueOf(userId));
			content.put("token", PrefsUtil.getString(YiYuanDuoBaoApplication.appContext, "loginToken", null));
			content.put("cartstr", cartAry.toString());
			CommonResponse request = new CommonResponse(YiYuanDuoBaoApplication.appContext);
			request.setListener(new DataCallback<Common>() {
				@Override
				public void onSuccess(Common result) {
					if (result.Code == 1) {
						PrefsUtil.put(YiYuanDuoBaoApplication.appContext, "cartCount", result.Data);
						context.sendBroadcast(new Intent(MainActivity.ADD_BILL_ACTION));
					}
				}

				@Override
				public void onError(String error) {
					LogUtil.log("CartManager", error);
				}
			});
			request.enqueueParams("https://shop.example/api/Cart/AddToCart", content);
		} catch (JSONException e) {
			LogUtil.log("JSONException", "JSONException : " + e);
		}
	}
}
