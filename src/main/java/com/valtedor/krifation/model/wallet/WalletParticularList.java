/*
 * Serializable wrapper for a list of WalletParticular entries with rows and total_page integers.
 */
package com.valtedor.krifation.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 流水详情
 */
public class WalletParticularList implements Serializable {
    public List<WalletParticular> list;
    public int rows;
    public int total_page;
}
