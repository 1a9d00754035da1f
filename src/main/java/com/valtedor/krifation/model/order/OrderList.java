/*
 * Serializable wrapper holding a list of Order plus rows and total_page integers.
 */
package com.valtedor.krifation.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * 封装列表
 */
public class OrderList implements Serializable{

    public List<Order> list;
    public int rows;
    public int total_page;

}
