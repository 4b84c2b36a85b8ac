/*
 * Holds one recording as FileUtils.getVideoList builds it from an .mp4 file in the video folder.
 * The path and name can be changed later, and the choose flag marks the item as picked.
 */
package com.brivemex.recorder.screenrecord.bean;

/**
 * A recording in the video folder; duration is its length in milliseconds.
 */
public class ScreenRecordBean {
    private String path;
    private String flieName;
    /**
     * Display text from FileUtils.formatSize, not a byte count; 1,572,864 bytes gives "1.50MB".
     */
    private String size;
    /**
     * The file's last-modified time in epoch milliseconds, as getVideoList passes it.
     */
    private long date;
    /**
     * 0 when FileUtils could not read the length from the file.
     */
    private long duration;
    /**
     * Not set by the constructor, so a new bean starts unchosen.
     */
    private boolean choose;

    public ScreenRecordBean(String path, String flieName, String size, long date, long duration) {
        this.path = path;
        this.flieName = flieName;
        this.size = size;
        this.date = date;
        this.duration = duration;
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

    public long getDuration() {
        return duration;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
