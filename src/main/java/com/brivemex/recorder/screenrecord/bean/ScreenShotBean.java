/*
 * Holds one image found by FileUtils.getScreenShotList, with its absolute path, file name and size
 * text, all fixed at construction.
 */
package com.brivemex.recorder.screenrecord.bean;

/**
 * A screenshot in the screenshot folder.
 */
public class ScreenShotBean {
    private String path;
    private String flieName;
    /**
     * Display text, such as "512B" below one kilobyte.
     */
    private String size;

    public ScreenShotBean(String path, String flieName, String size) {
        this.path = path;
        this.flieName = flieName;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getFlieName() {
        return flieName;
    }

    public String getSize() {
        return size;
    }
}
