/*
 * Carries the fields of a WeChat pay order as strings with getters only; even the timestamp is
 * text, not a number.
 */
package com.brivemex.recorder.screenrecord.bean;

/**
 * An order as WeChat pay takes it.
 */
public class WxPayModel {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    /**
     * Named packageValue because package is a Java keyword.
     */
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
