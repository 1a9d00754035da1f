/*
 * Holds the string constants used in requests and server replies, grouped in nested interfaces,
 * plus serverUrl, which points a hard-coded request address at another server. serverUrl reads the
 * krifation.server system property; when it is unset or empty, the address passes through
 * unchanged. MSG_CODE_FAIL is the code OkhttpCallback puts into the reply it builds for an empty
 * body.
 */
package com.valtedor.krifation.http;

/**
 * 
 * 网络请求静态常量类
 */
public class HttpConstant {

    /**
     * 服务器地址：系统属性 krifation.server（如 http://127.0.0.1:8080）设置时替换地址中的协议和主机，未设置时用代码中写的地址
     */
    public static String serverUrl(String url) {
        // The property is read on every call and not cached, so changing it takes effect on the
        // next request address built.
        String server = System.getProperty("krifation.server");
        // An empty value is treated the same as an unset one.
        if (server == null || server.length() == 0) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * 
     * 客户端类型
     */
    public interface ClientType {
        public static final String CLIENT_TYPE_B = "B";
    }

    /**
     * 设备类型
     */
    public interface DeviceType {
        /**
         * 安卓
         */
        public static final String DEVICE_TYPE_ANDROID = "2";
    }

    /**
     * 错误标识码
     */
    public interface MsgCode {
        /**
         * 
         * 请求成功
         */
        public static final String MSG_CODE_SUCCESS = "10000";
        /**
         * 
         * 请求失败
         */
        public static final String MSG_CODE_FAIL = "10001";
    }

    /**
     * 验证码类型
     */
    public interface GetCodeType {
        /**
         * 注册获取验证码
         */
        public static final String GET_CODE_TYPE_REGISTER = "1";
        /**
         * 设置支付密码获取验证码
         */
        public static final String GET_CODE_TYPE_SET_PAY_PWD = "2";
        /**
         * 忘记密码获取验证码
         */
        public static final String GET_CODE_TYPE_FORGET_PWD = "3";
        /**
         * 修改密码获取验证码
         */
        public static final String GET_CODE_TYPE_CHANGE_PWD = "4";
        /**
         * 授权时，绑定手机获取验证码
         */
        public static final String GET_CODE_TYPE_AUTHORIZATION_BIND = "5";
    }
	

    /**
     * 文件参数key
     */
    public interface FileFindex {
        /**
         * 商户pk+设计师pk
         */
        String FILE_FINDEX_BUSINESS = "business";

        /**
         * 营业执照
         */
        String FILE_FINDEX_CERTIFICATE = "certificate";

        /**
         * 门店照片
         */
        String FILE_FINDEX_STOREFRONT = "storefront";

        /**
         * 商品照片
         */
        String FILE_FINDEX_SHOPPHOTO = "shopPhoto";


        /**
         * 身份正面照
         */
        String FILE_FINDEX_CARDFRONT = "cardFront";

        /**
         * 身份反面照
         */
        String FILE_FINDEX_CARDBACK = "cardbackt";
        
        /**
         * 收银界面照片
         */
        String FILE_FINDEX_CASHIERPHOTO = "cashierPhoto";
    }

}
