/*
 * Wraps a single int Status in a Result/Message/Code envelope.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class SendAward {

    public Boolean Result;
    public String Message;
    public int Code;
    public Data Data;

    public class Data {

        public int Status;
    }
}
