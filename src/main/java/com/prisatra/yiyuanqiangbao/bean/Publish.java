/*
 * Models a paged list of published entries: a Result/Message/Code envelope whose Data holds
 * CurrentPage and a List of PublishInfo. None of these types implements Serializable, and
 * ResidualTime here is an int.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class Publish {

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data {

        public int CurrentPage;
        public ArrayList<PublishInfo> List;

        public class PublishInfo {

            public String GoodsName;
            public int SnatchCount;
            public int OrderId;
            public int Number;
            public int ResidualTime;
            public int IsResult;
            public String ListImage;
            public int CalcRule;
            public String ResultTime;
            public int ResultUserId;
            public String ResultUserName;
            public int ResultSnatchId;
        }
    }
}
