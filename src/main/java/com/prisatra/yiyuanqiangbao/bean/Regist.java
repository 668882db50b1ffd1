/*
 * Holds a Result/Message/Code envelope whose Data carries user fields and a loginToken string, the
 * only field with a lower-case name.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class Regist {

    public boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data {

        public String Datetime;
        public String UserName;
        public String PhoneNum;
        public int UserId;
        public int CartCount;
        public int LoginId;
        public String loginToken;
        public String HeadImg;
    }
}
