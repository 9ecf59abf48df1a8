// Part of the small replacement of the ffmpeg library in stubs/: thrown when no ffmpeg can be run here.
package com.videolib.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
