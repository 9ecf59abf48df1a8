// Part of the small replacement of the ffmpeg library in stubs/: "loading the binary" finds the ffmpeg
// on the PATH (FileUtils.getFFmpeg) and reports it through the handler.
package com.videolib.libffmpeg;

import android.content.Context;

import com.videolib.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpeg {
    private final Context context;

    private FFmpeg(Context context) {
        this.context = context;
    }

    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context.getApplicationContext());
    }

    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        String ffmpeg = FileUtils.getFFmpeg(context);
        if (ffmpeg == null) {
            throw new FFmpegNotSupportedException("no ffmpeg on the PATH");
        }
        handler.onStart();
        handler.onSuccess("ffmpeg loaded: " + ffmpeg);
        handler.onFinish();
    }
}
