/*
 * Models a paged list of HasShare entries inside a Result/Message/Code envelope. HasShare carries
 * a subset of ShareBill's ShareBillList fields, with the same names and types but no accessors.
 * Both nested levels are non-static and Serializable, so serializing an entry also writes its
 * enclosing Data and ShareBill_Has.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareBill_Has implements Serializable {

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data implements Serializable {

        public int CurrentPage;
        public ArrayList<HasShare> List;

        public class HasShare implements Serializable {
            public int NewOrderId;
            public int HasLike;
            public int ShareId;
            public int Number;
            public String Title;
            public String UserName;
            public int LikeCount;
            public String ShareImage;
            public String CreateTime;
            public String HeadImage;
            public int userId;
            public String Content;
            public int PresentGold;
            public String GoodsName;
        }
    }
}
