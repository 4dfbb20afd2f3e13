/*
 * Holds the addresses used by the moments feature and the wallet pages: regional storage bucket
 * roots, wallet page URLs with fragment routes appended, an update manifest address, and relative
 * request paths that callers join onto the host from getBaseUrl. The static fields are shared,
 * reassignable strings, while the request paths and UPDATE_ADDR are instance fields read through
 * the lazily created singleton.
 */
package org.welnovel.ui.moment;

public class HttpUrlUtils {
    public static HttpUrlUtils instance;

    /**
     * DEBUG picks both scheme and host in getBaseUrl; it is private and not reassigned in this
     * class, so the online host over https is what gets used.
     */
    private static boolean DEBUG = false;//uat测试开关
    public static String SWITCH_IP_PORT  = "http://192.168.212.162:8080/fetchBak/1";
    public static String SWITCH_SIG    = "https://s3-ap-southeast-1.amazonaws.com/";
    public static String SWITCH_KOR    = "https://s3.ap-northeast-2.amazonaws.com/";
    public static String SWITCH_JAN    = "https://s3-ap-northeast-1.amazonaws.com/";
    public static String SWITCH_USA    = "https://s3.us-east-2.amazonaws.com/";
    public static String SWITCH_GER    = "https://s3.eu-central-1.amazonaws.com/";
    /**
     * Concatenated once at class initialisation, so reassigning SWITCH_SIG later does not change
     * BACKUP_IP_URL.
     */
    public static String BACKUP_IP_URL = SWITCH_SIG + "backupipinpersistbucket/";

    public static String WALLET_URL           = "https://wallet.example/wallet/";
    public static String TRANSFER_URL         = "https://wallet.example/transfer/";
    public static String PAYMENT_URL          = "https://wallet.example/payment/";
    public static String QR_PAYMENT_URL       = "https://wallet.example/";
    public static String RPM_RECORD_URL       = "https://wallet.example/rpm/";
    /**
     * These wallet routes copy WALLET_URL when the class loads; changing WALLET_URL afterwards
     * leaves them pointing at the old root.
     */
    public static String WALLET_RECHARGE_URL  = WALLET_URL + "#/trading/home" ;
    public static String WALLET_INIT_PWD_URL  = WALLET_URL + "#/settings/set-pincode?type=init&re=im";
    public static String WALLET_FORGOT_PWD_URL= WALLET_URL + "#/settings/forgot-pincode?re=im";
    /**
     * Built from RPM_RECORD_URL at load time, with the history/ suffix appended after its trailing
     * slash.
     */
    public static String RPM_RECORD_URL_DEFAULT = RPM_RECORD_URL + "history/";

    /**
     * Unlike the other addresses, this is a final instance field, so it is reached only through
     * getInstance.
     */
    public final String UPDATE_ADDR = "http://update.example/android/version.json";
    private static String DEBUG_IP_LIULI = "192.168.212.176:3163";
    private static String ONLINE_IP = "m.moments.example";
    private static String ONLINE_TEST_IP = "m.staging.example:14445";



    /**
     * Creates the instance on the first call and checks again inside the class lock, so that two
     * threads racing here do not both construct one.
     */
    public static HttpUrlUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUrlUtils.class) {
                if (instance == null) {
                    instance = new HttpUrlUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns scheme and host only, with no trailing slash; appending a path such as momListReq
     * gives the online host over https followed by /moments/list.
     */
    public String getBaseUrl() {
        String baseUrl = DEBUG ? "http://" : "https://";
        if (DEBUG)
            baseUrl += DEBUG_IP_LIULI;
        else {
            baseUrl += ONLINE_IP;
        }
        return baseUrl;
    }
    //TOKEN请求
    public String tokenReq = "/token/get";
    //朋友圈授权请求
    public String fielAuthReq = "/moments/auth";
    //文件上传
    public String fileUploadReq = "/moments/upload";
    //朋友圈发布
    public String momPostReq = "/moments/post";
    //请求朋友圈列表
    public String momListReq = "/moments/list";
    //朋友圈删除
    public String momDeleReq = "/moments/delete";
    //评论添加
    public String comAddReq = "/moments/comment/add";
    //评论删除
    public String comDelReq = "/moments/comment/del";
    //点赞添加
    public String opnAddReq = "/moments/opinion/add";
    //点赞删除
    public String opnDelReq = "/moments/opinion/del";
    //评论&点赞&消息
    public String comOpnMsgReq = "/moments/comment/browse";
    //请求相册
    public String albumReq = "/moments/myposts";
    //请求留言条
    public String updateMessages = "/moments/message";
    //更改朋友圈封面
    public String changeBackReq = "/moments/cover/change";
    //查询我的朋友圈封面
    public String querybackReq = "/moments/cover/query";
    //查询单个朋友圈
    public String queryBymid = "/moments/query";
    //同步好友圈
    public String syncContact = "/moments/friend/action";

}
