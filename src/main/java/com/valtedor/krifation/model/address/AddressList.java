/*
 * Paged list of addresses, with the rows and total_page counts sent with it.
 */
package com.valtedor.krifation.model.address;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressList implements Serializable {
    public List<Address> list;
    public int rows;
    public int total_page;
}
