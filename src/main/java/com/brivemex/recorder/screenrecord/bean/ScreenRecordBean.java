package com.brivemex.recorder.screenrecord.bean;

/**
 * A recording in the video folder; creatTime is its duration in milliseconds.
 */
public class ScreenRecordBean {
    private String path;
    private String flieName;
    private String size;
    private long date;
    private long creatTime;
    private boolean choose;

    public ScreenRecordBean(String path, String flieName, String size, long date, long creatTime) {
        this.path = path;
        this.flieName = flieName;
        this.size = size;
        this.date = date;
        this.creatTime = creatTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFlieName() {
        return flieName;
    }

    public void setFlieName(String flieName) {
        this.flieName = flieName;
    }

    public String getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
