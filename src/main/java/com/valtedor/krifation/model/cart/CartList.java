/*
 * Paged list of cart entries, with the rows and total_page counts sent with it.
 */
package com.valtedor.krifation.model.cart;

import java.io.Serializable;
import java.util.List;

public class CartList implements Serializable {
    public List<Cart> list;
    public int rows;
    public int total_page;
}
