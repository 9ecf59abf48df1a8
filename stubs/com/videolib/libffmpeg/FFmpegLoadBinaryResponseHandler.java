// Part of the small replacement of the ffmpeg library in stubs/: what FFmpeg.loadBinary reports to.
package com.videolib.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler {
    void onStart();

    void onSuccess();

    void onSuccess(String message);

    void onFailure();

    void onFailure(String message);

    void onFinish();
}
