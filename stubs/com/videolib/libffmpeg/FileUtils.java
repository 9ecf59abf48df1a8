// Part of the small replacement of the ffmpeg library in stubs/: instead of a binary unpacked into the
// app, it hands on to the ffmpeg program found on the PATH (Debian's ffmpeg here).
package com.videolib.libffmpeg;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /** The path of the ffmpeg executable on the PATH, or null when there is none. */
    public static String getFFmpeg(Context context) {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File ffmpeg = new File(dir, "ffmpeg");
            if (ffmpeg.canExecute()) {
                return ffmpeg.getAbsolutePath();
            }
        }
        return null;
    }
}
