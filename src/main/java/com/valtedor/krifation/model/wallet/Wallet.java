/*
 * Serializable wallet summary: an id, money kept as a string, and reminder.
 */
package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 我的钱包
 */
public class Wallet implements Serializable {

    public String id;
    public String money;
    public String reminder;
}
