/*
 * Holds the merchant ids, signing key and endpoint addresses as static fields, all built from one
 * server base that is read from a system property when the class loads. Each alias is copied from
 * its source field once at initialization, so assigning a new value to one field later leaves its
 * aliases unchanged.
 */
package com.velrorel.net.http.config;

/**
 * 服务器地址与商户参数。所有接口都发往同一台服务器，地址取自系统属性 velrorel.server。
 */
public class ApiConfig {
    /**
     * Without the property, the base falls back to a local address that ends in a slash, so paths
     * are appended directly.
     */
    private static final String SERVER = System.getProperty("velrorel.server", "http://localhost:8080/");

    /** 商户号 */
    public static String MER_ID = "880001";
    public static String merId = MER_ID;
    public static String merchantId = MER_ID;
    public static String SYS_ID = MER_ID;
    /** 商品商户号 */
    public static String goodsMerId = "880002";

    /** 签名密钥 */
    public static String SIGN_KEY = "7A0FA78C0DA6F3E6";
    public static String signKey = SIGN_KEY;
    public static String md5Key = SIGN_KEY;
    public static String MD5_KEY = SIGN_KEY;
    public static String CHK_KEY = SIGN_KEY;
    public static String token = SIGN_KEY;

    /** 接口地址 */
    public static String PAY_URL = SERVER + "app";
    public static String payUrl = PAY_URL;
    public static String BASE_URL = PAY_URL;
    public static String SERVER_URL = PAY_URL;
    public static String serverUrl = PAY_URL;
    public static String requestUrl = PAY_URL;
    public static String url = PAY_URL;
    public static String PAY_BASE_URL = PAY_URL;

    public static String WX_APP_ID = "wx5f2c8a0d93e1b74c";
    /** 翼支付后台通知地址 */
    public static String BACK_URL = SERVER + "bestpay/notify";
    /** 邀请二维码地址 */
    public static String INVITE_URL_PREFIX = SERVER + "invite?inviteCode=";
}
