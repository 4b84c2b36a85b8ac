package com.brivemex.recorder.screenrecord.bean;

/**
 * A member as the member server reports it.
 */
public class UserBean {
    private boolean vip;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String vipEndTime;

    public boolean isVip() {
        return vip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }
}
