/*
 * One shipment of an order: the carrier and tracking number with the order items sent in it.
 * OrderLogisticsLists holds one of these for each shipment.
 */
package com.valtedor.krifation.model.logistics;

import java.io.Serializable;
import java.util.List;

public class OrderLogisticsGoodsList implements Serializable {
    public String logisticsNumber;  // 物流编号
    public String logisticsCompanyAbb;  // 物流码
    public String logisticsCompany; //物流公司名称
    public List<OrderLogisticsGoods> list;
}
