/*
 * Models a paged list of RedKick entries inside a Result/Message/Code envelope. Result is a
 * primitive boolean here, so it defaults to false rather than null when unset.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class RedKickList {

    public boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data {

        public int CurrentPage;
        public ArrayList<RedKick> List;

        public class RedKick {

            public int RedAmount;
            public int Status;
            public int Id;
            public String RedName;
            public String CreateTime;
            public String OverdueTime;
            public int UseCondition;
            public int ValidDay;
        }
    }
}
