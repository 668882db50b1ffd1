/*
 * Models a paged list of prize entries. A Result/Message/Code envelope wraps Data, which holds
 * CurrentPage and a List of PrizeInfo. Each PrizeInfo may carry a SharingInfo. The types only hold
 * public mutable fields, and nothing here fills or checks them. All four levels implement
 * Serializable. Data, PrizeInfo and SharingInfo are non-static inner classes, so serializing an
 * inner object also writes its enclosing instances.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PrizeRecord implements Serializable{

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data implements Serializable{

        public int CurrentPage;
        /**
         * Null until assigned, so code that reads it must check for null before iterating.
         */
        public ArrayList<PrizeInfo> List;

        public class PrizeInfo implements Serializable{

            public String ListImage;
            public String GoodsName;
            public int GoodsId;
            public int OrderId;
            public int SnatchCount;
            public int SumCount;
            public int ResultSnatchId;
            public int ResultUserId;
            public String ResultTime;
            public String QbaoTime;
            public int Step;
            public String StepMsg;
            public int PostStatus;
            public int Number;
            public int UserSnatchId;
            public int OrderResult;
            public String ResultUserName;
            public int UserId;
            public int Price;
            public int IsShared;
            public int ResultUserSumCount;
            public int IsTen;
            public int CalcRule;
            public int VipType;
            public int NewOrderId;
            public SharingInfo SharingInfo;
            public int Completed;
            public int ResultStatus;
            public int Rate;


            public class SharingInfo implements Serializable{

                public String Title;
                public String Image;
                public String Url;
                public String Content;
            }
        }
    }
}
