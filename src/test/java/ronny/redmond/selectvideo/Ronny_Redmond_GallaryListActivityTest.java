/*
 * Drives the album list and album grid through the real screens. Before each test three videos are
 * added in two folders; the list is opened from the home screen's create button. Assertions read
 * the grid adapters, their cells, the static lists and the next started activity. The tests cover
 * grouping by folder, newest-first order, reloading without duplicates, and the back and item
 * actions.
 */
package ronny.redmond.selectvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ronny.redmond.videocropper.AppTestBase;
import ronny.redmond.videocropper.R;
import ronny.redmond.videocropper.Ronny_Redmond_Home;
import ronny.redmond.videocropper.Ronny_Redmond_VideoCropActivity;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_GallaryListActivityTest extends AppTestBase {

    /**
     * Dates 1000, 3000 and 5000 give Camera both the oldest and the newest video, so Camera before
     * Movies holds only when albums rank by their newest video.
     */
    File cameraOld, movie, cameraNew;

    @Before
    public void addAlbums() throws Exception {
        cameraOld = addVideo("Camera", "c1.mp4", 1000);
        movie = addVideo("Movies", "m1.mp4", 3000);
        cameraNew = addVideo("Camera", "c2.mp4", 5000);
    }

    @Test
    public void createOpensOneCellPerAlbumNewestFirst() throws Exception {
        GridView albums = openAlbumList().findViewById(R.id.listView);

        // Two folders give two cells even though three videos were added.
        assertEquals(2, albums.getAdapter().getCount());
        // A positive height shows the grid was laid out, not only filled.
        assertTrue(albums.getHeight() > 0);
        // Expected texts keep the exact spaces the cell puts around the name and the count.
        assertCell(albums.getAdapter().getView(0, null, albums), "Camera ", " ( 2 ) ");
        assertCell(albums.getAdapter().getView(1, null, albums), "Movies ", " ( 1 ) ");
        String thumbnail = Ronny_Redmond_GallaryListActivity.arrayListAlbums.get(1).getUri();
        // Movies holds only the second row inserted, so its thumbnail URI ends in id 2.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/2", thumbnail);
    }

    @Test
    public void aSecondOpenDoesNotDoubleTheList() throws Exception {
        // The first open fills the static album list; the second must replace it rather than
        // append, or the count would be 4.
        openAlbumList();
        GridView albums = openAlbumList().findViewById(R.id.listView);
        assertEquals(2, albums.getAdapter().getCount());

        // Loads are queued instead of run inline, so the recreate finishes before any load runs;
        // running them afterwards and idling the looper hands the results of both instances' loads
        // to the screen, and the count must still be 2.
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<Ronny_Redmond_GallaryListActivity> turned =
                Robolectric.buildActivity(Ronny_Redmond_GallaryListActivity.class).setup().recreate();
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) turned.get().findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void backReturnsHome() throws Exception {
        Ronny_Redmond_GallaryListActivity list = openAlbumList();
        list.findViewById(R.id.imageViewBack).performClick();
        // startNext fails unless the home screen was the activity started last.
        startNext(Ronny_Redmond_Home.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void anAlbumShowsItsVideosNewestFirstAndOneOpensTheCropScreen() throws Exception {
        Ronny_Redmond_GallaryPhotosActivity album = openFirstAlbum();
        GridView videos = album.findViewById(R.id.gridview);
        assertEquals(2, videos.getAdapter().getCount());
        // cursorData is the static list the album fills; the 5000 video at index 0 shows
        // newest-first order.
        assertEquals(cameraNew.getPath(), Ronny_Redmond_FileUtils.cursorData.get(0).getPath());
        assertEquals(cameraOld.getPath(), Ronny_Redmond_FileUtils.cursorData.get(1).getPath());
        // Gives the host's media framework a 320x240, 4000 ms description of the file before the
        // crop screen opens on it.
        describeVideo(cameraNew.getPath(), 320, 240, 0, 4000);

        // Position 0 is the newest video, c2.mp4.
        videos.performItemClick(null, 0, 0);

        Ronny_Redmond_VideoCropActivity crop = startNext(Ronny_Redmond_VideoCropActivity.class);
        assertEquals(cameraNew.getPath(), crop.getIntent().getStringExtra("videofilename"));
        assertEquals("c2.mp4", ((TextView) crop.findViewById(R.id.tv_filename)).getText().toString());
        // The album screen finishes itself once it has started the crop screen.
        assertTrue(album.isFinishing());
    }

    @Test
    public void anAlbumsBackClosesIt() throws Exception {
        Ronny_Redmond_GallaryPhotosActivity album = openFirstAlbum();
        album.findViewById(R.id.btn_back).performClick();
        assertTrue(album.isFinishing());
    }

    private static void assertCell(View cell, String name, String count) {
        assertEquals(name, ((TextView) cell.findViewById(R.id.tvAlbumName)).getText().toString());
        assertEquals(count, ((TextView) cell.findViewById(R.id.tvNoOfImg)).getText().toString());
    }
}
