package com.valtedor.krifation.model.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 实体
 */
public class VerifyInfo implements Serializable{

    public String id;
    public String shopName;//店铺名
    public String shopPhone;//联系方式
    public String province;//省
    public String city;//市
    public String area;//区
    public String address;//详细地址
    public String business;//营业执照

    /**
     * Each image group is a list of strings. idCardFront and idCardBack are single strings
     * instead.
     */
    public List<String> certificate;//商家凭证
    public List<String> cashierPhotoList;
    public List<String> shopPhotoList;
    public List<String> frontlist;
    public String realName;//法定代表人姓名
    public String idCard;//身份证
    public String idCardFront;//身份证（正）
    public String idCardBack;//身份证（反）
    public int state;//0待审核，1通过，2不通过
}
