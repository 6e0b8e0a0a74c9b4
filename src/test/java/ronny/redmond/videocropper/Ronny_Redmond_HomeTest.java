package ronny.redmond.videocropper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_HomeTest extends AppTestBase {

    @Test
    public void startListsTheFolderVideosNewestFirst() throws Exception {
        addVideo("Video Cropper", "old.mp4", 1000);
        addVideo("Camera", "elsewhere.mp4", 3000);
        addVideo("Video Cropper", "new.mp4", 2000);

        Ronny_Redmond_Home home = startApp();

        assertEquals(View.GONE, home.findViewById(R.id.novideo).getVisibility());
        Gallery strip = home.findViewById(R.id.rvmycreate);
        assertEquals(2, strip.getAdapter().getCount());
        assertEquals("new.mp4", Ronny_Redmond_Home.videoDataList.get(0).getVideoName());
        assertEquals("old.mp4", Ronny_Redmond_Home.videoDataList.get(1).getVideoName());
        assertEquals("new.mp4", ((TextView) home.findViewById(R.id.txtVideoName)).getText().toString());
    }

    @Test
    public void startWithNoVideoShowsTheNovideoPanel() throws Exception {
        addVideo("Camera", "elsewhere.mp4", 3000);

        Ronny_Redmond_Home home = startApp();

        assertEquals(View.VISIBLE, home.findViewById(R.id.novideo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.r_center).getVisibility());
    }
}
