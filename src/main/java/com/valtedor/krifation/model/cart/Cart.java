/*
 * One cart entry as parsed from the server. Two entries are equal when their id strings match, so
 * hash-based collections treat entries with the same id as one item, whatever their count, size or
 * colour.
 */
package com.valtedor.krifation.model.cart;

import java.io.Serializable;

public class Cart implements Serializable{
    public double money;
    public String coverUrl;
    public String color;
    public String commodityId;
    public String id;
    public String productCount;
    public String shopName;
    public String shopUrl;
    public int num;
    public String size;
    public String coverUlr;

    public String minCount;



    @Override
    public boolean equals(Object o) {
        if (o != null){
            if (o instanceof Cart){
                // The argument's id must be non-null; a null id raises a NullPointerException
                // here.
                if (((Cart) o).id.equals(this.id)){
                   return true;
                }else {
                    return false;
                }
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
