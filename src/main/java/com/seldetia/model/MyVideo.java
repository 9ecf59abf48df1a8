/*
 * Holds one media item's name, content path, original path, duration and size, all as strings.
 * Values are set only in the constructor and read back through getters.
 */
package com.seldetia.model;

public class MyVideo {
    private String mp3_name;
    private String mp3_content_path;
    private String mp3_original_path;
    private String mp3_duration;
    private String mp3_size;


    /**
     * Arguments map in order to name, content path, original path, duration and size. Nothing is
     * checked or converted, so null, empty or unformatted text passes straight through to the
     * getters.
     */
    public MyVideo(String name, String content_path, String Original_path, String mp3_duration, String mp3_size) {
        this.mp3_name = name;
        this.mp3_content_path = content_path;
        this.mp3_original_path = Original_path;
        this.mp3_duration = mp3_duration;
        this.mp3_size = mp3_size;
    }

    public String getName() {
        return mp3_name;
    }

    public String getContentPath() {
        return mp3_content_path;
    }


    public String get_Original_Path() {
        return mp3_original_path;
    }

    public String getMp3_duration() {
        return mp3_duration;
    }

    public String getMp3_size() {
        return mp3_size;
    }

}
