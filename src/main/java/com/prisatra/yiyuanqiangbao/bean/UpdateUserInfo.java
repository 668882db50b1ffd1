/*
 * Holds a Result/Message/Code envelope whose Data is a single String.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class UpdateUserInfo {

    public Boolean Result;
    public String Message;
    public int Code;
    public String Data;
}
