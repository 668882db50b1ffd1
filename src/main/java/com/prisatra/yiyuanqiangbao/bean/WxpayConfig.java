/*
 * Holds a Result/Message/Code envelope whose Data carries six String values, from appid to
 * prepayid, with no checks.
 */
package com.prisatra.yiyuanqiangbao.bean;

public class WxpayConfig {

    public int Code;
    public Wxpay Data;
    public String Message;
    public Boolean Result;

    public class Wxpay {

        public String appid;
        public String noncestr;
        public String timestamp;
        public String partnerid;
        public String sign;
        public String prepayid;
    }
}
