package ronny.redmond.selectvideo;

import android.content.res.Resources;

import java.util.ArrayList;

public class Ronny_Redmond_FileUtils {

    /**
     * The videos of the album last opened, filled by the album list for the album's grid.
     */
    public static ArrayList<Ronny_Redmond_MediaObject> cursorData = new ArrayList<Ronny_Redmond_MediaObject>();

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
