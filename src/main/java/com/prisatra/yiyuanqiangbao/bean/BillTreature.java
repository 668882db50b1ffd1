/*
 * Response envelope whose Data is a list of Bill rows, each describing one order line with its
 * goods, counts and payment state. Bill also carries three booleans, isChecked, isAllChecked and
 * hasAll, next to the order fields. Every field is public. Most fields have a getter and setter
 * that read or write the field directly, so both paths see the same value.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class BillTreature {

	public int Code;
	public String Message;
	public Boolean Result;

	public ArrayList<Bill> Data;

	/**
	 * Static nested class, so rows can be created without a BillTreature instance, unlike the
	 * inner classes in most other envelopes here.
	 */
	public static class Bill {
		/**
		 * 支付状态 0:待支付,1:成功支付
		 */

		public int PayStatus;

		public int IsTen;

		public int Count;
		public String CreateTime;
		public int Number;
		public int OrderId;
		public int VipType;
		public String GoodsName;
		public int ShoppingId;
		public int IsEnable;
		public int IsResult;
		public int Price;
		public int UserId;
		public int IsDelete;
		public int Completed;
		public int IsEnough;
		public int GoodsId;
		public int GoodsPrice;
		public String ListImage;
		/**
		 * Primitive booleans start as false until a setter or a direct write changes them.
		 */
		public boolean isChecked;
		public boolean isAllChecked;
		public boolean hasAll;

		/**
		 * CalcRule has no getter or setter; it is read and written only as a public field.
		 */
		public int CalcRule;

		public int getPayStatus() {
			return PayStatus;
		}

		public void setPayStatus(int payStatus) {
			PayStatus = payStatus;
		}

		public int getGoodsPrice() {
			return GoodsPrice;
		}

		public void setGoodsPrice(int goodsPrice) {
			GoodsPrice = goodsPrice;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public int getIsTen() {
			return IsTen;
		}

		public void setIsTen(int isTen) {
			IsTen = isTen;
		}

		public int getCount() {
			return Count;
		}

		public void setCount(int count) {
			Count = count;
		}

		public int getOrderId() {
			return OrderId;
		}

		public void setOrderId(int orderId) {
			OrderId = orderId;
		}

		public int getVipType() {
			return VipType;
		}

		public void setVipType(int vipType) {
			VipType = vipType;
		}

		public String getGoodsName() {
			return GoodsName;
		}

		public void setGoodsName(String goodsName) {
			GoodsName = goodsName;
		}

		public int getShoppingId() {
			return ShoppingId;
		}

		public void setShoppingId(int shoppingId) {
			ShoppingId = shoppingId;
		}

		public int getIsEnable() {
			return IsEnable;
		}

		public void setIsEnable(int isEnable) {
			IsEnable = isEnable;
		}

		public int getIsResult() {
			return IsResult;
		}

		public void setIsResult(int isResult) {
			IsResult = isResult;
		}

		public int getNumber() {
			return Number;
		}

		public void setNumber(int number) {
			Number = number;
		}

		public int getPrice() {
			return Price;
		}

		public void setPrice(int price) {
			Price = price;
		}

		public int getUserId() {
			return UserId;
		}

		public void setUserId(int userId) {
			UserId = userId;
		}

		public int getIsDelete() {
			return IsDelete;
		}

		public void setIsDelete(int isDelete) {
			IsDelete = isDelete;
		}

		public int getCompleted() {
			return Completed;
		}

		public void setCompleted(int completed) {
			Completed = completed;
		}

		public int getIsEnough() {
			return IsEnough;
		}

		public void setIsEnough(int isEnough) {
			IsEnough = isEnough;
		}

		public int getGoodsId() {
			return GoodsId;
		}

		public void setGoodsId(int goodsId) {
			GoodsId = goodsId;
		}

		public String getListImage() {
			return ListImage;
		}

		public void setListImage(String listImage) {
			ListImage = listImage;
		}

		/**
		 * The getter has the same name as the field isChecked; Java keeps methods and fields in
		 * separate namespaces, so this compiles.
		 */
		public boolean isChecked() {
			return isChecked;
		}

		/**
		 * The parameter shares the field name, so this. is needed; without it the assignment would
		 * only overwrite the parameter.
		 */
		public void setIsChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public boolean isAllChecked() {
			return isAllChecked;
		}

		public void setIsAllChecked(boolean isAllChecked) {
			this.isAllChecked = isAllChecked;
		}

		public boolean isHasAll() {
			return hasAll;
		}

		public void setHasAll(boolean hasAll) {
			this.hasAll = hasAll;
		}
	}
}
