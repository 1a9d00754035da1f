/*
 * Paged list of products, with the rows and total_page counts sent with it.
 */
package com.valtedor.krifation.model.home;

import java.io.Serializable;
import java.util.List;

public class GoodsList implements Serializable {
    public List<Goods> list;
    public int rows;
    public int total_page;
}
