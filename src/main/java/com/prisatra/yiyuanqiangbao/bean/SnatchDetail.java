/*
 * Detail response for one item: Data pairs an OrderInfo, a ResultInfo and a SharingInfo with
 * SnatchCount, NewestOrder, IsLogin and TipMessage. All three detail classes are inner classes of
 * Data, so they can only be created through a SnatchDetail and then a Data instance.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.List;

public class SnatchDetail {

    public int Code;
    public Data Data;
    public String Message;
    public Boolean Result;

    public class Data {
        public int SnatchCount;
        public int NewestOrder;
        public OrderInfo OrderInfo;
        public ResultInfo ResultInfo;
        public SharingInfo SharingInfo;
        /**
         * IsLogin is a boxed Boolean, so it can be null; unboxing it in a plain if throws
         * NullPointerException.
         */
        public Boolean IsLogin;
        public String TipMessage;

        public class ResultInfo {
            public String HeadImage;
            public String City;
            public String LoginIp;
            public String CreateTime;
            public String UserName;
            public String Province;
            public String DetailImage;
            public String ListImage;
            public String GoodsName;
            public int IsShared;
            /**
             * TitleImage here is a single String, while OrderInfo.TitleImage is a List<String>.
             */
            public String TitleImage;
            public int OrderId;
            public int GoodsId;
            public String Description;
            public int UserId;
            public int LotteryNum;
            public int OrderNumber;
            public int ResultId;
            public int IsPre;
            public int Price;
            public int SnatchCount;
            public int SnatchId;
        }

        public class SharingInfo {
            public String Title;
            public String Url;
            public String Image;
            public String Content;
        }

        public class OrderInfo {
            public int IsReal;
            public String CreateTime;
            public String Description;
            public int IsResult;
            /**
             * Rate is a boxed Double and may be null; reading it as a double throws
             * NullPointerException. It also differs from the int Rate in GreatureRecord.
             */
            public Double Rate;
            public String GoodsName;
            public String Label;
            public int Completed;
            public int SortNo;
            public int IsEnable;
            public int GoodsId;
            public int OutboundPrice;
            public List<String> TitleImage;
            public String UpdateTime;
            public int Price;
            public int Number;
            public int CostPrice;
            public String ListImage;
            public String DetailImage;
            public int OrderId;
            public int VipType;
            /**
             * ResidualTime is a plain int and reads as 0 when unset.
             */
            public int ResidualTime;
            public int CategoryId;
            public String Mark;
            public int Sequence;
        }
    }

}
