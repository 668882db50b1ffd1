/*
 * Paged response of share entries whose outer class, Data and OwnShareList each build toString by
 * reflection over public fields. Printing the outer object prints Data, which prints its
 * ArrayList, which prints each OwnShareList in turn.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OwnShareBill {

	public int Code;
	public Data Data;
	public String Message;
	public Boolean Result;
	public class Data {
		public int CurrentPage;
		public ArrayList<OwnShareList> List;
		/**
		 * Appends "name=value\n," for each public field in getFields order, which is unspecified,
		 * and skips any field whose read throws.
		 */
		@Override
		public String toString() {
			String mString = "";

			Field[] mFields = getClass().getFields();

			for (Field mField : getClass().getFields()) {
				try {
					mString += mField.getName() + "=" + mField.get(this)
							+ "\n,";
				} catch (Exception e) {

				}
			}

			// The final comma is dropped when fields exist, so "CurrentPage=1\n,List=[]\n," yields
			// "Data[CurrentPage=1\n,List=[]\n]".
			final String TOSTRING_NAME = getClass().getSimpleName()
					+ "["
					+ (mFields.length == 0 ? mString : mString.substring(0,
							mString.length() - 1)) + "]";

			return TOSTRING_NAME;
		}

		public class OwnShareList {
			public int OrderId;
			public int WinSnatchId;
			public int SnatchId;
			public String ShareImage;
			public int UserId;
			public int IsShare;
			public String CreateTime;
			public int Number;
			public int GoodsId;
			public int AuditStatus;
			public int ShareId;
			public String GoodsName;
			public int JoinCount;
			public String Title;
			public int IsResult;
			public String ResultTime;
			public String ListImage;
			public String Content;
			public int Price;
			public String HeadImage;
			public String UserName;

			/**
			 * Null Strings such as an unset ShareImage print as "null", because string
			 * concatenation turns null into that text.
			 */
			@Override
			public String toString() {
				String mString = "";

				Field[] mFields = getClass().getFields();

				for (Field mField : getClass().getFields()) {
					try {
						mString += mField.getName() + "=" + mField.get(this)
								+ "\n,";
					} catch (Exception e) {

					}
				}

				final String TOSTRING_NAME = getClass().getSimpleName()
						+ "["
						+ (mFields.length == 0 ? mString : mString.substring(0,
								mString.length() - 1)) + "]";

				return TOSTRING_NAME;
			}
		}
	}
	
	/**
	 * Same steps for the envelope; Data is printed through its own toString above, or as "null"
	 * when unset.
	 */
	@Override
	public String toString() {
		String mString = "";

		Field[] mFields = getClass().getFields();

		for (Field mField : getClass().getFields()) {
			try {
				mString += mField.getName() + "=" + mField.get(this) + "\n,";
			} catch (Exception e) {

			}
		}

		final String TOSTRING_NAME = getClass().getSimpleName()
				+ "["
				+ (mFields.length == 0 ? mString : mString.substring(0,
						mString.length() - 1)) + "]";

		return TOSTRING_NAME;
	}
}
