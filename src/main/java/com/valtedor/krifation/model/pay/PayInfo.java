/*
 * Serializable set of payment fields, all strings, including a sign value, a timestamp and an
 * alipay string.
 */
package com.valtedor.krifation.model.pay;

import java.io.Serializable;

public class PayInfo implements Serializable{
    public String appid;
    public String apppackage;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String alipay;
}
