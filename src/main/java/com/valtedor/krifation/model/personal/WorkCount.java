/*
 * Serializable status and address pair; status holds a string that the constants WORK_COUNT_YES
 * ("1") and WORK_COUNT_NO ("0") describe.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;

/**
 * 个人中心
 */
public class WorkCount implements Serializable {

    // "1">有
    public static final String WORK_COUNT_YES="1";
    // "0">没有
    public static final String WORK_COUNT_NO="0";

    public String status;

    public String address;

}
