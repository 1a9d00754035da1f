package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 收益详情
 */
public class EarnParticular implements Serializable {

    //     "id": 收益ID,
    //     "state": 状态 0、审核通过，1、审核中
    //     "stateExp":状态，
    //     "money": 收益总金额,
    //     "worksName":作品名称，
    //     "createTime": 创建时间

    public String id;
    public int state;
    public String stateExp;
    public String tumoverNumber;
    public String worksName;
    public String createTime;

    /**
     * Boxed Double, so money can be null. Unboxing a null value throws NullPointerException.
     */
    public Double money;
}
