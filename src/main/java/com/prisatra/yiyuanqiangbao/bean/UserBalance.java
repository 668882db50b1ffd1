/*
 * Holds a Result/Message/Code envelope whose Data, typed BalanceInfo, carries three int values.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class UserBalance {

    public Boolean Result;
    public String Message;
    public int Code;
    public BalanceInfo Data;

    public class BalanceInfo {

        public int UserBalance;
        public int UserRedCount;
        public int LuckyValue;
    }
}
