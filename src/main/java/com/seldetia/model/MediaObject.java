package com.seldetia.model;

/**
 * One media store row: its id, its file path and its kind.
 */
public class MediaObject {
    private long id;
    private String path;
    private MediaType mediaType;

    /**
     * Values are kept as given. In Utils the path comes from the media store's DATA column.
     */
    public MediaObject(long id, String path, MediaType mediaType) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }
}
