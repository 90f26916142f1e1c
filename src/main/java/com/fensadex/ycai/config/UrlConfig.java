/*
 * Holds the app's API paths and page addresses as static strings, plus builders for the socket
 * address and media base addresses. The API paths carry no host, so they are relative to a base
 * address.
 */
package com.fensadex.ycai.config;

public class UrlConfig {

    public static  String GCAI_ONE="https://www.company.example/agreement/app/user_agreement.html";
    public static  String GCAI_TWO="https://www.company.example/agreement/app/privacy.html";
    public static  String GCAI_GRXIXI="https://www.company.example/agreement/app/infor_list.html";
    public static  String GCAI_SDK="https://www.company.example/agreement/app/shared_list.html";
    public static  String QINIU_URL="";
    public static String POST_LOGIN ="auth/login";
    public static String GET_CHECKTOKEN ="auth/check_token";
    public static  String GET_CONTENT_V2 ="ai/content";
    public static  String POST_CONTENT ="ai/content";
    public static  String POST_STOPSEESION ="ai/stop";
    public static  String POST_REASON ="record/bad_reason";
    public static  String POST_RECORDCOMMENT ="record/comment";
    /**
     * This path already carries its query string.
     */
    public static  String GET_VERSION ="version/get?type=2";
    public static  String GET_SUBSCRIBE ="ai/subscribe";

    /**
     * The same s fills both key and businessId, inserted as is without URL encoding.
     */
    public static String getSoketUrl(String s) {
        return "ws://ws.company.example:11091/ws?key="+s+"&businessId="+s+"&controller=true";
    }

    public static String getQinImageUrl() {
        return QINIU_URL;
    }
    /**
     * Returns null, unlike getQinImageUrl, which returns the QINIU_URL field.
     */
    public static String getQinVideoUrl() {
        return null;
    }
}
