package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 银行卡
 */
public class Bank implements Serializable {
    // "bankName": 银行卡开户行,
    // "bankAccount": 银行账户,
    // "city": 市,
    // "openAccountBank":开户支行
    // "idCardNo"：身份证号码
    // "userName":开户人
    public String bankName;
    /**
     * bankAccount and idCardNo are strings, so their leading zeros are kept.
     */
    public String bankAccount;
    public String city;
    public String openAccountBank;

    public String idCardNo;
    public String userName;
}
