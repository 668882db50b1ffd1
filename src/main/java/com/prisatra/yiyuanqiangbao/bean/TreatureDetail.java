/*
 * Models one item's detail response: a Result/Message/Code envelope whose Data holds IsLogin, an
 * OrderInfo, a ResultInfo, a SharingInfo and scalar fields such as QbaoNumber and TipMessage.
 * toString joins the envelope fields with TipMessage and reads Data only after a null check. None
 * of these types is Serializable.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class TreatureDetail {

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    /**
     * A null Message, Result or Data prints as "null".
     * For example, Message "ok", Result true, Code 0 and TipMessage "t" give "oktrue----0====t".
     */
    @Override
    public String toString() {
        return  Message+Result+"----"+Code + "====" + (Data == null ? null : Data.TipMessage);
    }

    /**
     * Data is a non-static inner class, so each Data holds a reference to its TreatureDetail. Its
     * three nested classes likewise hold a reference to their Data.
     */
    public class Data {

        /**
         * This is a Boolean wrapper, so it is null when unset, which is distinct from false.
         */
        public Boolean IsLogin;
        public OrderInfo OrderInfo;
        public String QbaoNumber;
        public  int SnatchCount;
        public  String TipMessage;
        public int NewestOrder;
        public ResultInfo ResultInfo;
        public SharingInfo SharingInfo;

        public class SharingInfo{
            public String Image;
            public String Content;
            public String Url;
            public String Title;

        }

        public class ResultInfo{
            public String GoodsName;
            public String ListImage;
            public int OrderId;
            public int IsPre;
            public int OrderNumber;
            public int LotteryNum;
            public int GoodsId;
            public int IsShared;
            public int ResultId;
            public int UserId;
            public String TitleImage;
            public int SnatchId;
            public String Description;
            public String HeadImage;
            public String CreateTime;
            public int Price;
            public String UserName;
            public String LoginIp;
            public int SnatchCount;
            public String DetailImage;
            public String Province;
            public String City;

        }

        public class OrderInfo {

            public String ListImage;
            public String GoodsName;
            public int ResidualTime;
            public int CalcRule;
            public int Completed;
            public String UpdateTime;
            public int VipType;
            public int Rate;
            public int OutboundPrice;
            public String Brand;
            public int CostPrice;
            public String Mark;
            public int CategoryId;
            public int SortNo;
            public String CreateTime;
            public String Description;
            /**
             * TitleImage is a list of strings here, whereas ResultInfo.TitleImage and Treature's
             * TitleImage are single strings.
             */
            public ArrayList<String> TitleImage;
            public String DetailImage;
            public int GoodsId;
            public int Price;
            public int IsEnable;
            public int IsResult;
            public int OrderId;
            public int Number;
            /**
             * Weight is a double, unlike the int-valued numeric fields around it.
             */
            public double Weight;
            public int IsReal;


        }
    }
}
