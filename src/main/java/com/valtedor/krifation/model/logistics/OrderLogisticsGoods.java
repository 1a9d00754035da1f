/*
 * One order item within a shipment, with its count, colour, size and price. It carries three
 * status ints: status for sharing, state for sale, and state1 for review, which takes three
 * values. Colour and size each come as a value and as a name.
 */
package com.valtedor.krifation.model.logistics;

import java.io.Serializable;

public class OrderLogisticsGoods implements Serializable {
    public String id;   // 货品id
    public int num; // 货品数量
    public String color;    // 颜色
    public String colorName;    // 颜色名称
    public String size; // 尺寸
    public String shopName; // 店铺名称
    public String commodityId;  //商品id
    public String orderId;  //订单id
    public String createTime;
    public String updateTime;
    public int sort;
    public int status;//0为未分享，1为已分享
    public int state; //0为未售出，1为已售出
    public int state1; //0为审核失败，1为等待审核，2为审核成功
    public String skuUrl;//sku图
    public int version;
    public String money;
    public String sizeName;
}
