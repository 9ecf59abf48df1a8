package com.seldetia.model;

/**
 * One media store folder (bucket) of the video albums list: its name, the number of videos in it and
 * the content URI of one of them, shown as its thumbnail.
 */
public class GalleryPhotoAlbum {
    private long bucketId;
    private String bucket;
    private String date;
    private String data;
    /**
     * The content URI of one video in the bucket, as a string for the image loader.
     */
    private String uri;
    /**
     * The number of videos in the bucket, shown as the row's count.
     */
    private int totalCount;

    public void setbucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getbucket() {
        return bucket;
    }

    /**
     * The bucket name is also the title of that album's video list.
     */
    public void setbucket(String bucket) {
        this.bucket = bucket;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void setdata(String data) {
        this.data = data;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
