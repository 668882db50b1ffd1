/*
 * Header response: Data groups a RadioData list, one ActivityData entry and a BannerData list.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class GrabTreatureHeader {

	public int Code;
	public String Message;
	/**
	 * Primitive boolean, so a missing value reads as false, not null as with the Boolean Result in
	 * most other envelopes.
	 */
	public boolean Result;
	public Data Data;
	public class Data {
		public ArrayList<RadioData> RadioData;
		public ActivityData ActivityData;
		public ArrayList<BannerData> BannerData;

		public class RadioData {
			public int OrderId;
			public String Message;
			public String UserName;
		}

		public class ActivityData {
			public String Url;
			public String Title;
			public String H5Url;
		}

		public class BannerData {
			public int Type;
			public int BannerId;
			public String BannerImage;
			public String Title;
			public String BehaviorValue;
		}
	}
}
