package com.valtedor.krifation.model.user;

import java.io.Serializable;

/**
 * 实体类
 */
public class User implements Serializable {

    public String id;
    public String token;
    public String phone;
    public String nickName;
    public String headImg;
    public int sex;//性别 0、未知
    public int score;//积分
    public int pwdState;//0、有密码
    public int inviteCode;//0、无邀请码
    public String code;
    /**
     * Here 0 means verified. 1 means not yet verified, which is not the usual meaning.
     */
    public int realnameStatus;//实名认证状态 0认证成功 1 未认证 2、认证中 3、认证失败
    public double lat;//纬度
    public double lng;//经度
    public int userType;//用户类型（1、消费者2、经纪人 3、商家
    public String address;//详细住址
    public String birthday;//出生日期 1930-00-00
    public String bind;//linkedne:LinkednId,qq:qqopid,wechat:wechatid,wb:wbOpenId,phone:phone
    public String wxOpenId;//wxOpenId
    public String qqOpenId;//qqOpenId
    public String wbOpenId;//微博ID
    public String zfbOpenId;//支付宝
    /**
     * hadPassword is a string code, separate from pwdState, which is an int.
     */
    public String hadPassword;//0没有密码 1,有密码
}
