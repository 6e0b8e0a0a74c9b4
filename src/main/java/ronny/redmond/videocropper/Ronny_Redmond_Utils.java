/*
 * Screen helpers for the crop screen: width comes from the selectvideo helper, and dpToPx scales
 * by display density.
 */
package ronny.redmond.videocropper;

import android.content.res.Resources;

import ronny.redmond.selectvideo.Ronny_Redmond_FileUtils;

public class Ronny_Redmond_Utils {

    public static int getScreenWidth() {
        return Ronny_Redmond_FileUtils.getScreenWidth();
    }

    /**
     * The product is truncated, not rounded: 3 dp at density 1.5 gives 4.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
