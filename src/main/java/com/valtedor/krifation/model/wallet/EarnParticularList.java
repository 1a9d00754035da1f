/*
 * Serializable wrapper for a list of EarnParticular entries with rows and total_page integers.
 */
package com.valtedor.krifation.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 收益详情
 */
public class EarnParticularList implements Serializable {
    public List<EarnParticular> list;
    public int rows;
    public int total_page;
}
