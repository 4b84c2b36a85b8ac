/*
 * Holds one plan's id, name, price and old price, all as text with getters only, so any price math
 * needs parsing.
 */
package com.brivemex.recorder.screenrecord.bean;

/**
 * A membership plan.
 */
public class VipInfo {
    private String id;
    private String name;
    private String price;
    private String oldPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
