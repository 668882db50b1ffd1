/*
 * Plain holder of a message, an integer code, integer data and a nullable result flag.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class Balance {

    public String Message;
    public int Code;
    public int Data;
    public Boolean Result;
}
