package com.prisatra.yiyuanqiangbao.alipay;

/**
 * Builds the order text Alipay's mobile payment signs and pays: key="value" pairs joined by '&'.
 */
public class AlipayOrderBuilder {

    private static AlipayOrderBuilder instance;

    private AlipayOrderBuilder() {
    }

    public static synchronized AlipayOrderBuilder getInstance() {
        if (instance == null) {
            instance = new AlipayOrderBuilder();
        }
        return instance;
    }

    public String buildOrderInfo(String partner, String seller, String outTradeNo, String subject,
                                 String body, String totalFee, String notifyUrl) {
        return "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + totalFee + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /** The sign type pair appended after the signature; AlipaySigner signs with RSA (SHA1withRSA). */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
