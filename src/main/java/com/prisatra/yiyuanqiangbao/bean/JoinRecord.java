/*
 * Paged response of join records whose three classes each print themselves by reflection. The
 * outer toString prints Data, whose toString prints its List, and ArrayList prints each RecordList
 * through its own toString, so one call dumps the whole tree.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class JoinRecord {

	public int Code;

	public Data Data;
	public String Message;
	public Boolean Result;

	/**
	 * Walks every public field from getFields, appending "name=value\n," for each, and skips a
	 * field whose read throws. Field order follows getFields, which does not guarantee any order.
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

		// When fields exist, the trailing comma is cut off, e.g. "Code=0\n,Result=true\n," becomes
		// "JoinRecord[Code=0\n,Result=true\n]".
		final String TOSTRING_NAME = getClass().getSimpleName()
				+ "["
				+ (mFields.length == 0 ? mString : mString.substring(0,
						mString.length() - 1)) + "]";

		return TOSTRING_NAME;
	}

	public class Data {
		public int CurrentPage;

		public ArrayList<RecordList> List;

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

		/**
		 * getFields returns only public fields, so the hidden reference to the enclosing Data is
		 * left out of the printout.
		 */
		public class RecordList {
			public int SnatchId;
			public int IsTen;
			public String HeadImage;
			public int TotalCount;
			public String UserName;
			public int Number;
			public String CreateTime;
			public String LoginIP;
			public String Label;
			public int Result;
			public int UserId;
			public int LoginId;
			public String UpdateTime;
			public int OrderId;
			public int SortNo;
			public int Rate;
			public int Completed;
			public int GoodsId;
			public String City;
			public String NickName;
			public int CostPrice;
			public int ResultId;
			public int Price;
			public int IsResult;
			public int Sequence;
			public String Province;
			public int SnatchCount;
			public int MyProperty;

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
}
