/*
 * Holds a Result/Message/Code envelope whose Data is a list of SlingInfo entries with no
 * CurrentPage field. Each entry holds a head image, a time, a user name and a count.
 */
package com.prisatra.yiyuanqiangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Sling implements Serializable {

    public Boolean Result;
    public String Message;
    public int Code;
    public ArrayList<SlingInfo> Data;

    public class SlingInfo implements Serializable{

        public String HeadImage;
        public String CreateTime;
        public String UserName;
        public int SnatchCount;
    }
}
