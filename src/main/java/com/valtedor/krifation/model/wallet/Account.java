package com.valtedor.krifation.model.wallet;

import java.io.Serializable;

/**
 * 账户
 */
public class Account implements Serializable {
    public String id;
    public String name;
    public String idCard;
    // 支付宝 账号
    public String account;
    // 银行卡 卡号
    public String no;
    // 银行卡下面的支行
    public String accountBranch;
    public String city;
    // 微信，支付宝，微信二维码，支付宝二维码
    public String typeName;
    // 0、微信 1、支付宝 2、微信二维码 3、支付宝二维码 4、银行卡
    public int type;
    // 加载本地图片id
    public int localImage;
    // 网络图片地址
    public String imageUrl;
    
    /**
     * image is separate from imageUrl and localImage. None of them is filled in from the others
     * here.
     */
    public String image;
}
