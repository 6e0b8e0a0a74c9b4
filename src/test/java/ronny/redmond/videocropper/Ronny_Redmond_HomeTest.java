/*
 * Runs the home screen from the launcher intent against videos inserted into the media store,
 * checking which rows it lists, how the current entry moves, and what play, share and delete do.
 * Only rows in the "Video Cropper" folder with a nonzero size are expected, newest date taken
 * first, in the static videoDataList that both the strip and the assertions read. Each click and
 * dialog button is followed by a second of main-looper time, so that posted work and image loads
 * settle before the checks.
 */
package ronny.redmond.videocropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import ronny.redmond.myvideo.Ronny_Redmond_MyVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_HomeTest extends AppTestBase {

    @Test
    public void startListsTheFolderVideosNewestFirst() throws Exception {
        // Insertion order differs from date order, so new before old can come only from sorting by
        // date taken; the Camera video checks the folder filter.
        addVideo("Video Cropper", "old.mp4", 1000);
        addVideo("Camera", "elsewhere.mp4", 3000);
        addVideo("Video Cropper", "new.mp4", 2000);

        Ronny_Redmond_Home home = startApp();

        assertEquals(View.GONE, home.findViewById(R.id.novideo).getVisibility());
        Gallery strip = home.findViewById(R.id.rvmycreate);
        assertEquals(2, strip.getAdapter().getCount());
        assertEquals("new.mp4", Ronny_Redmond_Home.videoDataList.get(0).getVideoName());
        assertEquals("old.mp4", Ronny_Redmond_Home.videoDataList.get(1).getVideoName());
        // The shown name starts at the newest entry.
        assertEquals("new.mp4", shownName(home));
        // A positive height shows the preview was laid out.
        assertTrue(home.findViewById(R.id.videoimageview).getHeight() > 0);
    }

    @Test
    public void startWithNoVideoShowsTheNovideoPanel() throws Exception {
        // Only a Camera video and a zero-size folder video exist, so nothing is left to list once
        // both filters apply.
        addVideo("Camera", "elsewhere.mp4", 3000);
        addEmptyVideo();

        Ronny_Redmond_Home home = startApp();

        assertEquals(View.VISIBLE, home.findViewById(R.id.novideo).getVisibility());
        assertTrue(home.findViewById(R.id.novideo).getHeight() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.r_center).getVisibility());

        // With no provider registered for the media authority, the next start still shows the
        // empty panel and hides the centre view.
        ShadowContentResolver.registerProviderInternal("media", null);
        home = startApp();
        assertEquals(View.VISIBLE, home.findViewById(R.id.novideo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.r_center).getVisibility());
    }

    @Test
    public void aZeroSizeRowIsLeftOutAndTheActionsFollowTheList() throws Exception {
        addVideo("Video Cropper", "shown.mp4", 1000);
        // The empty row is newer (9000) than shown.mp4, so it would be shown first if it were
        // listed.
        addEmptyVideo();
        Ronny_Redmond_Home home = startApp();
        assertEquals("shown.mp4", shownName(home));

        // Tapping the preview plays the first entry of videoDataList, so the actions follow the
        // filtered list and not the raw rows.
        click(home, R.id.videoimageview);

        assertEquals(Ronny_Redmond_Home.videoDataList.get(0).getVideoPath(),
                shadowOf(home).peekNextStartedActivity().getStringExtra("song"));
    }

    @Test
    public void arrowsAndTheStripChangeTheCurrentEntry() throws Exception {
        addVideo("Video Cropper", "c.mp4", 1000);
        addVideo("Video Cropper", "b.mp4", 2000);
        addVideo("Video Cropper", "a.mp4", 3000);
        Ronny_Redmond_Home home = startApp();

        // Left at the first entry stays there: a.mp4, the newest, is still shown.
        click(home, R.id.left);
        assertEquals("a.mp4", shownName(home));
        // Three rights from index 0 stop at the last entry, index 2, and do not wrap around.
        click(home, R.id.right);
        click(home, R.id.right);
        click(home, R.id.right);
        assertEquals("c.mp4", shownName(home));
        assertPreviewIs(home, 2);

        Gallery strip = home.findViewById(R.id.rvmycreate);
        // Choosing a strip item also moves the current entry; idling lets the Gallery deliver its
        // selection callback.
        strip.setSelection(1);
        idle();
        assertEquals("b.mp4", shownName(home));
        assertPreviewIs(home, 1);
    }

    @Test
    public void tappingThePreviewPlaysTheChosenVideo() throws Exception {
        addVideo("Video Cropper", "second.mp4", 1000);
        addVideo("Video Cropper", "first.mp4", 2000);
        Ronny_Redmond_Home home = startApp();
        ((Gallery) home.findViewById(R.id.rvmycreate)).setSelection(1);
        // The strip's selection arrives through the looper, so idle before tapping.
        idle();

        click(home, R.id.videoimageview);

        // peek leaves the intent queued, so startNext can still launch the player from it.
        Intent played = shadowOf(home).peekNextStartedActivity();
        assertEquals(Ronny_Redmond_Home.videoDataList.get(1).getVideoPath(), played.getStringExtra("song"));
        // "0" marks a start from home, so back from the player will not start home again.
        assertEquals("0", played.getStringExtra("state"));
        Ronny_Redmond_MyVideoPlayer player = startNext(Ronny_Redmond_MyVideoPlayer.class);
        VideoView videoView = player.findViewById(R.id.videoview);
        assertEquals(played.getStringExtra("song"), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void shareSendsTheContentUriThroughAChooser() throws Exception {
        addVideo("Video Cropper", "clip.mp4", 1000);
        Ronny_Redmond_Home home = startApp();

        click(home, R.id.share);

        // The app starts a chooser that wraps the send intent, not the send intent itself.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The stream is the entry's content URI, not its file path.
        assertEquals(Ronny_Redmond_Home.videoDataList.get(0).getURI(),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteOkRemovesTheCurrentFileAndRowAndReloads() throws Exception {
        File older = addVideo("Video Cropper", "older.mp4", 1000);
        File newer = addVideo("Video Cropper", "newer.mp4", 2000);
        Ronny_Redmond_Home home = startApp();

        // Delete acts on the current entry, the newest, so newer.mp4 goes first while older.mp4
        // stays.
        delete(home, AlertDialog.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("Video Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After the reload one entry remains in the list and one row in the store.
        assertEquals(1, Ronny_Redmond_Home.videoDataList.size());
        assertEquals(1, rowCount());

        // The second delete removes the last video, which brings up the empty panel.
        delete(home, AlertDialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, rowCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.novideo).getVisibility());
    }

    @Test
    public void deleteCancelKeepsTheFile() throws Exception {
        File clip = addVideo("Video Cropper", "clip.mp4", 1000);
        Ronny_Redmond_Home home = startApp();

        delete(home, AlertDialog.BUTTON_NEGATIVE);

        assertTrue(clip.exists());
        assertEquals(1, rowCount());
    }

    /**
     * Clicks the delete button, presses the given button on the confirmation dialog, then idles so
     * the deletion and reload finish.
     */
    private static void delete(Ronny_Redmond_Home home, int button) {
        click(home, R.id.delet);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** A folder video whose row has size 0, newer than the others. */
    private static void addEmptyVideo() throws Exception {
        // Adds a folder video dated 9000, then sets its row's size to 0 by matching the row's
        // _data path.
        ContentValues zero = new ContentValues();
        zero.put(MediaStore.Video.Media.SIZE, 0);
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                zero, "_data = ?", new String[] {addVideo("Video Cropper", "empty.mp4", 9000).getPath()});
    }

    /**
     * Counts every video row in the store, not only the listed ones.
     */
    private static int rowCount() {
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /**
     * The image loader keys a view's load by the URI plus a size suffix starting with "_", so a
     * prefix match shows which entry's thumbnail the preview is loading.
     */
    private static void assertPreviewIs(Ronny_Redmond_Home home, int index) {
        Uri uri = Ronny_Redmond_Home.videoDataList.get(index).getURI();
        String loading = ImageLoader.getInstance()
                .getLoadingUriForView((ImageView) home.findViewById(R.id.videoimageview));
        assertTrue(loading, loading.startsWith(uri + "_"));
    }

    private static String shownName(Ronny_Redmond_Home home) {
        return ((TextView) home.findViewById(R.id.txtVideoName)).getText().toString();
    }

    private static void click(Ronny_Redmond_Home home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    /**
     * A second of looper time lets delayed posts and image loader callbacks run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
