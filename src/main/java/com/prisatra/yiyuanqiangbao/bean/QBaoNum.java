/*
 * Holds a Result/Message/Code envelope whose Data is a plain list of Integer values.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.util.ArrayList;

public class QBaoNum {

    public Boolean Result;
    public String Message;
    public int Code;
    public ArrayList<Integer> Data;
}
