package com.brivemex.recorder.screenrecord.utils.event;

/**
 * An event with a code from ResultCodes and its data.
 */
public class EventMessage<T> {
    /**
     * Set only in the constructor, and there are no setters, so a posted message keeps its code
     * and data.
     */
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
