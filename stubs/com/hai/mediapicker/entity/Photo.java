// Stand-in for the media picker library (com.hai.mediapicker): one picked image or video.
package com.hai.mediapicker.entity;

public class Photo {
    private final String path;
    private final long duration;

    /** duration is the video length in milliseconds, 0 for an image. */
    public Photo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "Photo{" + path + ", " + duration + "ms}";
    }
}
