/*
 * Serializable wrapper holding only a list of Sale entries, with no paging counts.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 作品列表
 */
public class SaleList implements Serializable {
    public List<Sale> list;
}
