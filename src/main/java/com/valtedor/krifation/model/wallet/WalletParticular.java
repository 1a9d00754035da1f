package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 流水详情
 */
public class WalletParticular implements Serializable {
    // "typeExp": "充值", 充值，提现，收益，消费, 手续费
    // "type": 类型ID，0、充值 1、提现 2、收益 3、手续费
    // "money": 金额,
    // "createTime": 2017-1-1 创建时间
    // "id": 流水ID

    public String typeExp;
    /**
     * Type id from 0 to 3 as listed above. typeExp holds its display text.
     */
    public int type;
    public double money;
    public String createTime;
    public String id;
}
