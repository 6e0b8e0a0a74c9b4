package ronny.redmond.videocropper;

/**
 * The crop screen's video: its file, the chosen slice's start and stop, and the position to come
 * back to, all in milliseconds.
 */
public class Ronny_Redmond_VideoPlayerState {
    private String filename;
    private int start, stop, currentTime;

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

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Length of the slice.
     */
    public int getDuration() {
        return stop - start;
    }
}
