package com.valtedor.krifation.model.address;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements  Serializable{
    public String address;//详细地址
    public String area;//区
    public String city;//市
    public String id;//地址id
    public String name;//联系人
    public String phone;//电话
    public String province;//省
    /**
     * 1 marks the default address, 2 not; 0 when the key is absent.
     */
    public int type;//1 默认 2 不默认
}
