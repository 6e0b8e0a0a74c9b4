/*
 * Drives the crop screen with real touch events and clicks under Robolectric: the trim bar and the
 * slice play plays, pause, the seven ratio buttons, moving and resizing the crop window, and how
 * the crop view fits the upright frame. openPrepared, x and drag are shared with the make-video
 * test. x assumes the bar's thumbs travel between 20 pixels from each end. The crop window's edges
 * are static fields of CropImageView, so windowRatio and the edge checks read the window last set.
 */
package ronny.redmond.videocropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.edmodo.cropper.CropImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_VideoCropActivityTest extends AppTestBase {

    /** Picks a real video from the app's start and lets the host prepare its player. */
    static Ronny_Redmond_VideoCropActivity openPrepared(int rotation) throws Exception {
        makeVideo("Camera", "clip.mp4", rotation);
        Ronny_Redmond_VideoCropActivity crop = pickFirstVideo();
        // Prepares a real player on the picked file and fires the video view's prepared listener
        // with it.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(crop.getIntent().getStringExtra("videofilename"));
        player.prepare();
        VideoView videoView = crop.findViewById(R.id.videoview);
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        return crop;
    }

    @Test
    public void theTrimBarChoosesTheSliceThatPlayPlays() throws Exception {
        Ronny_Redmond_VideoCropActivity crop = openPrepared(0);
        Ronny_Redmond_VideoSliceSeekBarH bar = crop.findViewById(R.id.seek_bar);
        VideoView videoView = crop.findViewById(R.id.videoview);
        // The 4000 ms clip spans 00:00 to 00:04.
        assertEquals("00:00", text(crop, R.id.left_pointer));
        assertEquals("00:04", text(crop, R.id.right_pointer));

        drag(bar, x(bar, 0), x(bar, 1000));
        drag(bar, x(bar, 4000), x(bar, 3000));
        assertEquals(1000, bar.getLeftProgress());
        assertEquals("00:01", text(crop, R.id.left_pointer));
        assertEquals("00:03", text(crop, R.id.right_pointer));

        View play = crop.findViewById(R.id.buttonply);
        play.performClick();
        idle(100);
        // Playing clears the video view's background and swaps the button to the pause image.
        assertTrue(videoView.isPlaying());
        assertNull(videoView.getBackground());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());
        // While playing, dragging the left thumb back leaves it at 1000.
        drag(bar, x(bar, 1000), x(bar, 0));
        assertEquals(1000, bar.getLeftProgress());

        // Reaching 3000 ms, the slice's right end, stops playback; the left thumb then follows a
        // drag to 0.
        videoView.seekTo(3000);
        idle(100);
        assertFalse(videoView.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
        drag(bar, x(bar, 1000), x(bar, 0));
        assertEquals(0, bar.getLeftProgress());
    }

    @Test
    public void pauseStopsPlaybackAndFreesTheBar() throws Exception {
        Ronny_Redmond_VideoCropActivity crop = openPrepared(0);
        Ronny_Redmond_VideoSliceSeekBarH bar = crop.findViewById(R.id.seek_bar);
        View play = crop.findViewById(R.id.buttonply);
        play.performClick();
        idle(100);

        play.performClick();

        assertFalse(((VideoView) crop.findViewById(R.id.videoview)).isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
        // After pause the right thumb follows a drag from 4000 to 2000.
        drag(bar, x(bar, 4000), x(bar, 2000));
        assertEquals(2000, bar.getRightProgress());
    }

    @Test
    public void eachRatioButtonFixesTheWindowAndShowsItIsPressed() throws Exception {
        Ronny_Redmond_VideoCropActivity crop = openPrepared(0);
        // The four arrays run in parallel, one index per button; ratios are width over height.
        int[] buttons = {R.id.imgbtn_square, R.id.imgbtn_port, R.id.imgbtn_cland, R.id.imgbtn_three,
                R.id.imgbtn_five, R.id.imgbtn_seven, R.id.imgbtn_eight};
        float[] ratios = {1, 0.5f, 2, 1.5f, 1.25f, 1.4f, 16 / 9f};
        int[] pressed = {R.drawable.squrepress, R.drawable.protraitpress, R.drawable.landscapepress,
                R.drawable.onepress, R.drawable.twopress, R.drawable.threepress, R.drawable.fourpress};
        int[] unpressed = {R.drawable.squreunpress, R.drawable.protraitunpress,
                R.drawable.landscapeunpresspress, R.drawable.oneunpress, R.drawable.twounpress,
                R.drawable.threeunpress, R.drawable.fourunpress};
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            assertEquals(ratios[i], windowRatio(), 0.01);
            // After each click only that button shows its pressed image.
            for (int j = 0; j < buttons.length; j++) {
                View button = crop.findViewById(buttons[j]);
                assertEquals(i == j ? pressed[j] : unpressed[j],
                        shadowOf(button.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void theWindowMovesAndResizesInsideTheImageAtItsRatio() throws Exception {
        Ronny_Redmond_VideoCropActivity crop = openPrepared(0);
        CropImageView cropView = crop.findViewById(R.id.cropperView);
        crop.findViewById(R.id.imgbtn_square).performClick();
        // A square window in the 320 by 240 image is 240 on a side and centred, so its left edge
        // is (320 - 240) / 2 = 40.
        assertEquals(40, CropImageView.left, 0.01);

        // Pressing (160, 120) inside the window and moving 160 left is clamped to 40, so the
        // window meets the image's left edge.
        drag(cropView, 160, 0, 120, 120);
        assertEquals(0, CropImageView.left, 0.01);
        assertEquals(240, CropImageView.bottom, 0.01);

        // Pulling the bottom-right corner from (240, 240) to (140, 200) gives width 140 and height
        // 200, and the fixed 1:1 ratio brings the height back to 140 with the top-left corner
        // anchored.
        drag(cropView, 240, 140, 240, 200);
        assertEquals(140, CropImageView.right - CropImageView.left, 0.01);
        assertEquals(1, windowRatio(), 0.01);
        assertEquals(0, CropImageView.top, 0.01);

        // (70, 70) is more than 40 px from every corner, so this moves the window; the jump to
        // (1000, 1000) is clamped at the image's right and bottom edges.
        drag(cropView, 70, 1000, 70, 1000);
        assertEquals(320, CropImageView.right, 0.01);
        assertEquals(240, CropImageView.bottom, 0.01);
    }

    @Test
    public void theCropViewFitsTheUprightVideoInASquareContainer() throws Exception {
        // stored width, height and rotation, then the crop view's width and height
        for (int[] video : new int[][] {{320, 240, 0, 320, 240}, {320, 240, 90, 240, 320},
                {160, 120, 90, 240, 320}, {120, 160, 270, 320, 240}}) {
            String path = makeVideo("Camera", "r" + video[0] + video[2] + ".mp4", 0).getPath();
            describeVideo(path, video[0], video[1], video[2], 4000);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                    Ronny_Redmond_VideoCropActivity.class).putExtra("videofilename", path);
            Ronny_Redmond_VideoCropActivity crop =
                    Robolectric.buildActivity(Ronny_Redmond_VideoCropActivity.class, intent).setup().get();
            // Runs the work already due, such as layout posted during setup.
            idle(0);
            View container = crop.findViewById(R.id.rl_container);
            View cropView = crop.findViewById(R.id.cropperView);
            assertEquals(320, container.getWidth());
            assertEquals(320, container.getHeight());
            // 320 by 240 turned by 90 is upright 240 by 320 and fills the square's height; 160 by
            // 120 turned by 90 scales up to the same size; 120 by 160 turned by 270 is upright 320
            // by 240.
            assertEquals(video[3], cropView.getWidth());
            assertEquals(video[4], cropView.getHeight());
        }
    }

    @Test
    public void theSliceBarKeepsItsThumbsInOrderAndApart() {
        Ronny_Redmond_VideoSliceSeekBarH bar =
                new Ronny_Redmond_VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        // With width 240, x(bar, p, 1000) = 20 + 200 * p / 1000, e.g. 120 for 500.
        bar.layout(0, 0, 240, 40);
        bar.setMaxValue(1000);
        bar.setRightProgress(1000);
        bar.setProgressMinDiff(100);

        // A drag past the left end clamps the left thumb at 0.
        drag(bar, x(bar, 0, 1000), -50);
        assertEquals(0, bar.getLeftProgress());
        drag(bar, x(bar, 0, 1000), x(bar, 500, 1000));
        // The right thumb stops at 600, the left thumb's 500 plus the 100 minimum gap, and the
        // left one can't pass 500 for the same reason.
        drag(bar, x(bar, 1000, 1000), x(bar, 300, 1000));
        assertEquals(600, bar.getRightProgress());
        drag(bar, x(bar, 500, 1000), x(bar, 700, 1000));
        assertEquals(500, bar.getLeftProgress());
        drag(bar, x(bar, 600, 1000), 1000);
        assertEquals(1000, bar.getRightProgress());

        // Once a playing position is reported, the left thumb no longer follows the drag.
        bar.videoPlayingProgress(500);
        drag(bar, x(bar, 500, 1000), 0);
        assertEquals(500, bar.getLeftProgress());
    }

    @Test
    public void trackTimesReadAsMinutesAndSeconds() {
        // 125000 ms is 2 minutes 5 seconds; true pads the minutes to two digits.
        assertEquals("02:05", Ronny_Redmond_VideoCropActivity.getTimeForTrackFormat(125000, true));
        assertEquals("2:05", Ronny_Redmond_VideoCropActivity.getTimeForTrackFormat(125000, false));
        assertEquals("12:00", Ronny_Redmond_VideoCropActivity.getTimeForTrackFormat(720000, true));
    }

    /**
     * Width over height of the current crop window.
     */
    static float windowRatio() {
        return (CropImageView.right - CropImageView.left) / (CropImageView.bottom - CropImageView.top);
    }

    /**
     * The default 4000 is the test clip's length in ms.
     */
    static float x(Ronny_Redmond_VideoSliceSeekBarH bar, int progress) {
        return x(bar, progress, 4000);
    }

    static float x(Ronny_Redmond_VideoSliceSeekBarH bar, int progress, int max) {
        return 20 + (bar.getWidth() - 40f) * progress / max;
    }

    static void drag(View view, float fromX, float toX) {
        drag(view, fromX, toX, view.getHeight() / 2f, view.getHeight() / 2f);
    }

    static void drag(View view, float fromX, float toX, float fromY, float toY) {
        // One move with no steps in between, so the view sees the whole drag as a single jump.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static String text(Ronny_Redmond_VideoCropActivity crop, int id) {
        return ((TextView) crop.findViewById(id)).getText().toString();
    }

    static void idle(int millis) {
        // Advances the paused main looper by millis, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
