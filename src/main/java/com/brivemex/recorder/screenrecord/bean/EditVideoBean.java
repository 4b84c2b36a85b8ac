package com.brivemex.recorder.screenrecord.bean;

/**
 * An edit choice and the file that shows it; an empty path is not made yet.
 */
public class EditVideoBean {
    /**
     * The path stays empty until the file for this choice is made; setPath fills it in then.
     */
    private String name;
    private String path;

    public EditVideoBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
