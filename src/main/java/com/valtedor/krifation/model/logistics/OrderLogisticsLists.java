package com.valtedor.krifation.model.logistics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:
 * 每一个订单，肯定有或一个物流，或多个物流
 */
public class OrderLogisticsLists extends ArrayList<OrderLogisticsGoodsList> implements Serializable{
}
