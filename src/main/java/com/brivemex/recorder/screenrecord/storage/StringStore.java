/*
 * Contract for saving and reading strings by name, with a default for missing names.
 */
package com.brivemex.recorder.screenrecord.storage;

public interface StringStore {
    /**
     * 存储为字符串
     */
    public void putString(String name, String value);


    /**
     * 获取一个字符串
     */
    public String getString(String name, String def);

}
