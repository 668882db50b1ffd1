/*
 * Paged notice response: Data holds CurrentPage and a List of NotifyInfo entries, whose fields are
 * public and also reachable through getters and setters.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class Nofity {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;

	public class Data {
		public int CurrentPage;

		public ArrayList<NotifyInfo> List;

		/**
		 * Inner class of the inner class Data, so building one from outside needs a Nofity and
		 * then a Data instance.
		 */
		public class NotifyInfo {
			public String NoticeContent;
			public int NoticeId;
			public int UserId;
			public String CreateTime;
			public String NoticeTitle;
			public int NoticeType;
			public int OrderId;
			public int IsRead;

			public String getNoticeContent() {
				return NoticeContent;
			}

			/**
			 * The parameter shares the field name, so this. is what targets the field; dropping it
			 * would assign the parameter to itself and leave the field unchanged.
			 */
			public void setNoticeContent(String NoticeContent) {
				this.NoticeContent = NoticeContent;
			}

			public int getNoticeId() {
				return NoticeId;
			}

			public void setNoticeId(int NoticeId) {
				this.NoticeId = NoticeId;
			}

			public int getUserId() {
				return UserId;
			}

			public void setUserId(int UserId) {
				this.UserId = UserId;
			}

			public String getCreateTime() {
				return CreateTime;
			}

			public void setCreateTime(String CreateTime) {
				this.CreateTime = CreateTime;
			}

			public String getNoticeTitle() {
				return NoticeTitle;
			}

			public void setNoticeTitle(String NoticeTitle) {
				this.NoticeTitle = NoticeTitle;
			}

			public int getNoticeType() {
				return NoticeType;
			}

			public void setNoticeType(int NoticeType) {
				this.NoticeType = NoticeType;
			}

			public int getOrderId() {
				return OrderId;
			}

			public void setOrderId(int OrderId) {
				this.OrderId = OrderId;
			}

			/**
			 * IsRead is an int, not a boolean; it defaults to 0 until set.
			 */
			public int getIsRead() {
				return IsRead;
			}

			public void setIsRead(int IsRead) {
				this.IsRead = IsRead;
			}
		}
	}
}
