/*
 * Serializable wrapper for a list of WithdrawParticular entries with rows and total_page integers.
 */
package com.valtedor.krifation.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawParticularList implements Serializable {

    public List<WithdrawParticular> list;
    public int rows;
    public int total_page;
}
