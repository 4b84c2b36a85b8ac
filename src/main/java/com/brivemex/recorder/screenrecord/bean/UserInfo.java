package com.brivemex.recorder.screenrecord.bean;

/**
 * The sign-in answer: the account, its device and download mode, the customer service contacts and
 * the account's token.
 */
public class UserInfo {
    /**
     * At sign-in the whole object is stored as JSON by field name, so renaming a field changes the
     * stored keys.
     */
    private String uid;
    private String phone;
    private String deviceId;
    private int downloadMode;
    private String qq1;
    private String qq2;
    private String email;
    /**
     * Also stored on its own under KEY_TOKEN at sign-in.
     */
    private String token;

    public String getUid() {
        return uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getQq1() {
        return qq1;
    }

    public String getQq2() {
        return qq2;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}
