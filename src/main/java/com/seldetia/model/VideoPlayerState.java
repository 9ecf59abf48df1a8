package com.seldetia.model;

/**
 * The crop screens' playback state: the file, the selected range (start and stop, in milliseconds)
 * and the position to return to after a pause. It is kept across a configuration change.
 */
public class VideoPlayerState {
    private String filename;
    private int start;
    private int stop;
    private int currentTime;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    /**
     * The length of the selected range in milliseconds.
     */
    public int getDuration() {
        // Example: start 2000 and stop 5000 give 3000. The result is negative if stop is set below
        // start.
        return stop - start;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * The position to seek back to after a pause.
     */
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
}
