package com.brivemex.recorder.screenrecord.bean;

/**
 * One frame of the cut screen's strip: the image file it was saved to.
 */
public class VideoEditInfo {
    /**
     * Points at a PNG in the temp folder, written by the cut screen.
     */
    public String path;

    public VideoEditInfo(String path) {
        this.path = path;
    }
}
