/*
 * Mutable per-video record of name, path, id and thumbnail bitmap, plus two static strings shared
 * by every instance.
 */
package com.seldetia.model;

import android.graphics.Bitmap;

public class VideoData {
    public String videoName;
    public String videoPath;
    public long videoId;
    public Bitmap bmp;
    public static String thvideoPath;
    public static String videouri;
}
