package com.brivemex.recorder.screenrecord.bean;

/**
 * The servers' answer envelope: a status code, the data and a message.
 */
public class NetResponse<T> {
    /**
     * The sign-in screen counts 200 here as success and never reads the success flag.
     */
    private int statusCode;
    private T data;
    private String message;
    private boolean success;

    public int getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
