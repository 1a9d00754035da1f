package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawParticular implements Serializable {
    // "id": id,
    // "money": 金额,
    // "state": 0、待审核 1、通过
    //          2、未通过 3、提现中 4、提现完成,
    // "stateExp":描述
    public String id;
    public double money;
    /**
     * Codes 0 to 4 as listed above. stateExp gives the display text.
     */
    public int state;
    public String stateExp;
}
