/*
 * One selectable product option, such as a colour or size, with flags for whether it can be used
 * and whether it is chosen. Equality and hash use only name, so two options with the same name
 * count as one even if their id or money differ. The argument's name must be non-null.
 */
package com.valtedor.krifation.model.good;

import java.io.Serializable;

/**
 * 商品参数，例如：颜色、尺寸
 */
public class GoodParams implements Serializable{

    public String id;
    public String name;
    public String money;
    public boolean isCanUse = true; // 是否是可用状态：true：可用；false：不可用。
    public boolean isHasSelect = false; // 是否已经被选择：true：是；false：否

    @Override
    public boolean equals(Object o) {
        if (o != null){
            if (o instanceof GoodParams){
                if (((GoodParams) o).name.equals(this.name)){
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
        return name == null ? 0 : name.hashCode();
    }
}
