/*
 * Serializable holder with one string field, content, and nothing else.
 */
package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 充值协议
 */
public class RechargeAgreement implements Serializable {
    public  String content;// 充值协议
}
