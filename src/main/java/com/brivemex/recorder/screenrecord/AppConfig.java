package com.brivemex.recorder.screenrecord;

/**
 * The app's settings: its id on the servers, the servers' addresses and the agreement pages.
 * The two addresses are fields so that a run can point them at another host.
 */
public class AppConfig {

    public static String appId = "4";

    /**
     * Account and order server.
     */
    public static String screenApi = "https://api.screenapp.example/";
    /**
     * Plan and member server.
     */
    public static String serviceApi = "https://api.service.example/";

    public static String serviceUrl = "https://api.vendor.example/app/article/u/protocolInfo?protocolId=f9da6036f2294ea9824830d0601b4eda";
    public static String privacyUrl = "https://api.vendor.example/app/article/u/protocolInfo?protocolId=c099b1915f2d4a0daaf7781578da0e17";
    public static String memberUrl = "https://api.screenapp.example/agreement/member.html";

    /**
     * The stored token and sign-in answer live under these keys. Renaming one leaves values
     * already saved unreachable.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_INFO = "userInfo";
}
