/*
 * Gathers shared constants for the app: paging defaults, cache folder naming, and grouped code
 * sets for banner items, delivery states, login methods, verification-code purposes, sex, upload
 * field keys, follow targets, share targets and payment status. Each group is a nested interface,
 * so its fields are implicitly public static final and are read as, for example,
 * BANNER_ITEM_TYPE.BANNER_ITEM_TYPE_VIDEO.
 */
package com.privetra.leopard.constant;

public class Constants {

    public static final String TEST_H5_URL = "http://m.toutiaocdn.cn/group/6518561941500199437/?iid=25169388370&app=news_article&timestamp=1517733937&tt_from=mobile_qq&utm_source=mobile_qq&utm_medium=toutiao_android&utm_campaign=client_share";

    public static final String sEmptyString="";

    /*存放缓存数据文件夹名称*/
    public interface FILE_CONSTANT {
        String FILE_CONSTANT_FILE_FOLDER = "leopard";
        String CACHE_FILE_SUFFIX = ".txt";//保存缓存的格式
    }

    /**
     * Pages are numbered from 1, so with pages of 10 items, page 3 would hold items 21 to 30.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    // 轮播条类型: 1视频 2图片1集 3图片多集
    public interface BANNER_ITEM_TYPE{
        int BANNER_ITEM_TYPE_VIDEO = 1;
        int BANNER_ITEM_TYPE_IMAGE = 2;
        int BANNER_ITEM_TYPE_MUL = 3;
    }


    /**
     * Delivery states run from 0 to 5 with no gaps, so a switch over these six constants covers
     * every state defined here.
     */
    public interface DELIVERY_STATE{
        int DELIVERY_STATE_UNCONFIRM = 0; // 未确认
        int DELIVERY_STATE_UNGET = 1; // 未获取
        int DELIVERY_STATE_GOT = 2; // 已获取
        int DELIVERY_STATE_UNRELAY = 3; // 未转让
        int DELIVERY_STATE_GIVEUP = 4; // 已放弃
        int DELIVERY_STATE_RELAY = 5; // 已转让
    }

    public interface LOGIN_TYPE{
        int LOGIN_TYPE_PASSWORD = 1; // 账号密码
        int LOGIN_TYPE_CODE = 2; // 验证码
        int LOGIN_TYPE_WECHAT = 1; // 微信
        int LOGIN_TYPE_QQ = 2; // QQ
        int LOGIN_TYPE_SINA = 3; // 微博
        int LOGIN_TYPE_ALIPAY = 4; // 支付宝
    }

    public interface GET_CODE_CONDITION{
        int GET_CODE_CONDITION_CODE_LOGIN = 1; // 验证码登录
        int GET_CODE_CONDITION_REGISTER = 2; // 注册
        int GET_CODE_CONDITION_BIND_PHONE = 3; // 绑定手机号
        int GET_CODE_CONDITION_FORGET_PWD = 4; // 忘记密码
        int GET_CODE_CONDITION_MIDIFY_PHONE_SECOND = 5; // 更换手机号第二步
        int GET_CODE_CONDITION_MIDIFY_PHONE_FIRST = 6; // 更换手机号第一步
    }

    /**
     * Male is 1 and female is 0, so a stored value of 0 reads as female rather than as unset.
     */
    public interface SEX_CONSTANT{
        int SEX_CONSTANT_MALE = 1;
        int SEX_CONSTANT_FEMALE = 0;
    }

    public interface UPLOAD_FILE_FINDEX{
        String UPLOAD_FILE_FINDEX_COVER = "cover";
        String UPLOAD_FILE_FINDEX_IMAGE = "images";
        String UPLOAD_FILE_FINDEX_VIDEO = "video";
    }

    /**
     * Follow-target and share-type codes are Strings rather than ints, so they must be compared
     * with equals and not with ==.
     */
    public interface ATTENTION_TYPE{
        String ATTENTION_TYPE_DESIGNER = "0"; // 设计师
        String ATTENTION_TYPE_SHOP = "1";// 店铺
    }

    public interface SHARE_TYPE{
        String SHARE_TYPE_LYCKY_BABY = "1"; // 宝贝
        String SHARE_TYPE_LYCKY_PROJECT = "2"; // 抽签
        String SHARE_TYPE_INVITE_CODE = "3"; // 邀请码
        String SHARE_TYPE_SHOP_DETAIL = "4"; // 店铺
        String SHARE_TYPE_DESIGNER_DETAIL = "5";// 设计师
        String SHARE_TYPE_FIELD_DETAIL = "6"; // 发布会
        String SHARE_TYPE_ARTICLE_DETAIL = "7"; // 文章
    }

    public interface PAIED_TYPE{
        String PAIED_TYPE_DELAY = "paied_type_delay"; // 订单状态支付状态为待支付(已预定)
    }
}
