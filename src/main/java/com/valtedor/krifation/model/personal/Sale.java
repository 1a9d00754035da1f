/*
 * Serializable sale entry: id, works_name and url strings plus an integer saleCount.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;

/**
 * 实体
 */
public class Sale implements Serializable {
    public String id;
    public String works_name;
    public String url;
    // 首页中可售作品数量
    public int saleCount;
}
