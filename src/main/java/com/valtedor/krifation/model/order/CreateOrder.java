/*
 * Serializable holder for an order being placed: recipient, phone, trade and address strings,
 * money amounts kept as strings, an Address object and the list of Cart items.
 */
package com.valtedor.krifation.model.order;

import com.valtedor.krifation.model.address.Address;
import com.valtedor.krifation.model.cart.Cart;

import java.io.Serializable;
import java.util.List;

public class CreateOrder implements Serializable {

    public Address addr;

    //收货人姓名
    public String name;
    //收货人电话
    public String phone;
    //交易编号
    public String tradaNo;
    //收货地址
    public String address;
    //优惠金额
    public String discount;
    //商品总价
    public String totalMoney;
    //实付金额
    public String actualMoney;

    public List<Cart> shopList;

}
