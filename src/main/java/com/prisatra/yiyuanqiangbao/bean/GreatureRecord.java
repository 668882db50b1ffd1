/*
 * Paged response of records: Data holds CurrentPage and a List of Record entries, each with goods,
 * counts, progress and result fields. Every Record field has a getter and setter that read or
 * write it directly, so code may use either path and see the same value. Data and Record are
 * non-static inner classes, so a Record can only be built through a GreatureRecord and then a Data
 * instance.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class GreatureRecord {

	public int Code;
	public String Message;
	public Boolean Result;

	public Data Data;

	/**
	 * CurrentPage and List have no accessors and are used only as public fields.
	 */
	public class Data {
		public int CurrentPage;
		public ArrayList<Record> List;

		/**
		 * Record holds an implicit reference to its Data, which in turn holds its GreatureRecord,
		 * so keeping one Record keeps the whole response reachable.
		 */
		public class Record {
			public int IsShared;
			/**
			 * Int fields default to 0 and String fields to null when nothing assigns them.
			 */
			public int CalcRule;
			public int OrderResult;
			public int IsTen;
			public int Number;
			public int ResultSnatchId;
			public int OrderId;
			public int PostStatus;
			public int ResultUserId;
			public int ResultStatus;
			public int Rate;
			public int SnatchCount;
			public int SumCount;
			public int GoodsId;
			public String Description;
			public String ResultHeadImage;
			public int UserSnatchId;
			public int ResultUserSumCount;
			public int Step;
			public String ResultUserName;
			public String ResultTime;
			public String QbaoTime;
			public String ListImage;
			public String GoodsName;
			public String StepMsg;
			public int Price;
			public int UserId;
			public int Completed;
			public int NewOrderId;

			/**
			 * Setters such as this one take a lowercased parameter name, so plain assignment
			 * reaches the field without this.
			 */
			public int getCalcRule() {
				return CalcRule;
			}

			public void setCalcRule(int calcRule) {
				CalcRule = calcRule;
			}

			public String getDescription() {
				return Description;
			}

			public void setDescription(String description) {
				Description = description;
			}

			public String getResultHeadImage() {
				return ResultHeadImage;
			}

			public void setResultHeadImage(String resultHeadImage) {
				ResultHeadImage = resultHeadImage;
			}

			public int getUserSnatchId() {
				return UserSnatchId;
			}

			public void setUserSnatchId(int userSnatchId) {
				UserSnatchId = userSnatchId;
			}

			public int getIsShared() {
				return IsShared;
			}

			public void setIsShared(int isShared) {
				IsShared = isShared;
			}

			public int getIsTen() {
				return IsTen;
			}

			public void setIsTen(int isTen) {
				IsTen = isTen;
			}

			public int getResultUserSumCount() {
				return ResultUserSumCount;
			}

			public void setResultUserSumCount(int resultUserSumCount) {
				ResultUserSumCount = resultUserSumCount;
			}

			public int getStep() {
				return Step;
			}

			public void setStep(int step) {
				Step = step;
			}

			public String getResultUserName() {
				return ResultUserName;
			}

			public void setResultUserName(String resultUserName) {
				ResultUserName = resultUserName;
			}

			public int getNumber() {
				return Number;
			}

			public void setNumber(int number) {
				Number = number;
			}

			/**
			 * ResultTime and QbaoTime are kept as Strings, so any date handling happens in the
			 * code that reads them.
			 */
			public String getResultTime() {
				return ResultTime;
			}

			public void setResultTime(String resultTime) {
				ResultTime = resultTime;
			}

			public int getResultSnatchId() {
				return ResultSnatchId;
			}

			public void setResultSnatchId(int resultSnatchId) {
				ResultSnatchId = resultSnatchId;
			}

			public int getPostStatus() {
				return PostStatus;
			}

			public void setPostStatus(int postStatus) {
				PostStatus = postStatus;
			}

			public int getResultUserId() {
				return ResultUserId;
			}

			public void setResultUserId(int resultUserId) {
				ResultUserId = resultUserId;
			}

			public int getResultStatus() {
				return ResultStatus;
			}

			public void setResultStatus(int resultStatus) {
				ResultStatus = resultStatus;
			}

			/**
			 * Rate is an int here, while SnatchDetail's OrderInfo keeps Rate as a Double, so
			 * values moved between them need a conversion.
			 */
			public int getRate() {
				return Rate;
			}

			public void setRate(int rate) {
				Rate = rate;
			}

			public String getQbaoTime() {
				return QbaoTime;
			}

			public void setQbaoTime(String qbaoTime) {
				QbaoTime = qbaoTime;
			}

			public int getSnatchCount() {
				return SnatchCount;
			}

			public void setSnatchCount(int snatchCount) {
				SnatchCount = snatchCount;
			}

			/**
			 * OrderId and NewOrderId are separate fields with their own accessors; setting one
			 * leaves the other unchanged.
			 */
			public int getOrderId() {
				return OrderId;
			}

			public void setOrderId(int orderId) {
				OrderId = orderId;
			}

			public String getGoodsName() {
				return GoodsName;
			}

			public void setGoodsName(String goodsName) {
				GoodsName = goodsName;
			}

			public String getStepMsg() {
				return StepMsg;
			}

			public void setStepMsg(String stepMsg) {
				StepMsg = stepMsg;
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

			public int getCompleted() {
				return Completed;
			}

			public void setCompleted(int completed) {
				Completed = completed;
			}

			public int getOrderResult() {
				return OrderResult;
			}

			public void setOrderResult(int orderResult) {
				OrderResult = orderResult;
			}

			public int getSumCount() {
				return SumCount;
			}

			public void setSumCount(int sumCount) {
				SumCount = sumCount;
			}

			public int getGoodsId() {
				return GoodsId;
			}

			public void setGoodsId(int goodsId) {
				GoodsId = goodsId;
			}

			public int getNewOrderId() {
				return NewOrderId;
			}

			public void setNewOrderId(int newOrderId) {
				NewOrderId = newOrderId;
			}

			/**
			 * ListImage is the last accessor pair; a new field needs its own getter and setter to
			 * keep every field reachable both ways.
			 */
			public String getListImage() {
				return ListImage;
			}

			public void setListImage(String listImage) {
				ListImage = listImage;
			}
		}
	}
}
