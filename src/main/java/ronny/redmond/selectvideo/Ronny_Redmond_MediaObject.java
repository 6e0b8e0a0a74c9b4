package ronny.redmond.selectvideo;

/**
 * One video of an album: its file path and its content URI.
 */
public class Ronny_Redmond_MediaObject {
    private final String path, videouri;

    public Ronny_Redmond_MediaObject(String path, String videouri) {
        this.path = path;
        this.videouri = videouri;
    }

    public String getPath() {
        return path;
    }

    public String getvideouri() {
        return videouri;
    }
}
