/*
 * Paged list of metting products, with the rows and total_page counts sent with it.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;
import java.util.List;

public class BuyerMettingGoodsList implements Serializable {
    public List<BuyerMettingGoods> list;
    public int rows;
    public int total_page;
}
