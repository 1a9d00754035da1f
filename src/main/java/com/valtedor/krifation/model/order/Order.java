package com.valtedor.krifation.model.order;

import com.valtedor.krifation.model.home.Goods;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order implements Serializable {

//        "id": 工单ID,
//        "name": 收货姓名,
//        "phone": 收货电话,
//        "address": 收货地址, 由省、市、审区县、详细地址组成
//        "totalMoney"： 总金额,
//        "actualMoney"： 实付金额,
//        "discount"： 优惠券少的钱,
//        "state": 状态 0 待取消 1、取消 2、未支付
//          3、已支付 4、维权 5、申请维权成功 6、拒绝维权 7、订单完成 8、退款完成",
//        "stateExp":状态，描述
//        “payType”：支付方式，
//        "shopName": 商店名称,
//        "shopUrl": 商店图标getUrl


    public String id;

    public String name;

    public String phone;

    public String address;

    /**
     * totalMoney and actualMoney are doubles, but discount stays a string, so parse it before
     * doing arithmetic.
     */
    public double totalMoney;

    public double actualMoney;

    public String discount;

    /**
     * Holds the codes 0 to 8 listed above. stateExp carries the matching display text.
     */
    public int state;

    public String stateExp;

    public String shopName;

    public String shopUrl;

    /**
     * Serialized together with the order, so Goods must be Serializable.
     */
    public List<Goods> list;


    public int payType;

    public String createTime;

    public long countDownTime;
}
