/*
 * Runs the crop screen's create action end to end and checks the written video with the machine's
 * ffprobe: its frame size, length, folder and name, and that the media scanner and home list see
 * it. The create helper turns the System.exit that ends the crop into a SecurityException, so the
 * test can still read the activity started before the exit. The slice and window are set with the
 * touch helpers from the crop activity test, whose x maps milliseconds of the 4000 ms clip to bar
 * pixels.
 */
package ronny.redmond.videocropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ronny.redmond.videocropper.Ronny_Redmond_VideoCropActivityTest.drag;
import static ronny.redmond.videocropper.Ronny_Redmond_VideoCropActivityTest.openPrepared;
import static ronny.redmond.videocropper.Ronny_Redmond_VideoCropActivityTest.x;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import ronny.redmond.myvideo.Ronny_Redmond_MyVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_MakeVideoTest extends AppTestBase {

    @Test
    public void createCropsTheSliceIntoANewVideoAndPlaysIt() throws Exception {
        Ronny_Redmond_VideoCropActivity crop = openPrepared(0);
        Ronny_Redmond_VideoSliceSeekBarH bar = crop.findViewById(R.id.seek_bar);
        // Trims the slice to 1000..3000 ms, so the made video should last about two seconds.
        drag(bar, x(bar, 0), x(bar, 1000));
        drag(bar, x(bar, 4000), x(bar, 3000));
        View cropView = crop.findViewById(R.id.cropperView);
        // Presses the bottom-right corner of the 320 by 240 view and pulls it to (200, 160),
        // shrinking the window to 200 by 160; the next drag presses inside it and moves it by (50,
        // 40) without changing its size.
        drag(cropView, 320, 200, 240, 160);
        drag(cropView, 100, 150, 80, 120);

        Intent played = create(crop);

        assertEquals(Ronny_Redmond_MyVideoPlayer.class.getName(), played.getComponent().getClassName());
        assertEquals("1", played.getStringExtra("state"));
        File made = new File(played.getStringExtra("song"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video Cropper"), made.getParentFile());
        // The first nine characters are the 200 by 160 frame and a length beginning with 2, the
        // two-second slice.
        assertEquals("200,160\n2", probe(made).substring(0, 9));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(made.getAbsolutePath()));

        // The test expects the row added last to lead the home list after a restart.
        addVideoRow(made, System.currentTimeMillis());
        startApp();
        assertEquals(made.getName(), Ronny_Redmond_Home.videoDataList.get(0).getVideoName());
    }

    @Test
    public void aTurnedVideoIsCroppedOnItsStoredFrame() throws Exception {
        for (int rotation : new int[] {90, 270}) {
            Ronny_Redmond_VideoCropActivity crop = openPrepared(rotation);
            // The 2:1 button on the upright 240 by 320 view gives a 240 by 120 window, which is
            // 120 wide and 240 tall on the stored, turned frame.
            crop.findViewById(R.id.imgbtn_cland).performClick();

            File made = new File(create(crop).getStringExtra("song"));

            assertEquals("120,240", probe(made).substring(0, 7));
        }
    }

    @Test
    public void otherContainersGetMp4Names() throws Exception {
        for (String name : new String[] {"a.3gp", "b.mov", "c.flv", "d.wmv"}) {
            String path = addVideo("Camera", name, 1000).getPath();
            describeVideo(path, 320, 240, 0, 4000);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                    Ronny_Redmond_VideoCropActivity.class).putExtra("videofilename", path);
            Ronny_Redmond_VideoCropActivity crop =
                    Robolectric.buildActivity(Ronny_Redmond_VideoCropActivity.class, intent).setup().get();

            String made = new File(create(crop).getStringExtra("song")).getName();

            // Whatever the source container, the name keeps its first letter and ends in .mp4.
            assertEquals(name.charAt(0) + "-0-0.mp4", made);
        }
    }

    @Test
    public void targetNamesSkipTakenOnesAndNeedNoFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Cropper");
        // The folder does not exist yet, and the first free name is clip-0.mp4.
        assertEquals(new File(folder, "clip-0.mp4").getPath(),
                Ronny_Redmond_FileUtils.getTargetFileName("/sdcard/DCIM/clip.mp4"));
        addVideo("Video Cropper", "clip-0.mp4", 1000);
        addVideo("Video Cropper", "clip-1.mp4", 1000);
        addVideo("Video Cropper", "clip-2.avi", 1000);
        // clip-0 and clip-1 are taken; clip-2.avi does not block clip-2.mp4, as only the same name
        // counts.
        assertEquals(new File(folder, "clip-2.mp4").getPath(),
                Ronny_Redmond_FileUtils.getTargetFileName("/sdcard/DCIM/clip.mp4"));
    }

    /** Taps create and runs the crop, stopping the System.exit that ends it. */
    private static Intent create(Ronny_Redmond_VideoCropActivity crop) {
        // Allows every permission but exit, so only System.exit is stopped.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(noExit);
        try {
            crop.findViewById(R.id.btn_createvideo).performClick();
            // Runs the posted work so the crop finishes and reaches its exit.
            shadowOf(Looper.getMainLooper()).idle();
            throw new AssertionError("the crop screen did not exit");
        } catch (SecurityException expected) {
            return shadowOf(crop).getNextStartedActivity();
        } finally {
            // Restores the default so later code can exit normally.
            System.setSecurityManager(null);
        }
    }

    /** The video's frame size and length as ffprobe reads them: "width,height\nseconds". */
    private static String probe(File video) throws Exception {
        // With csv=p=0, ffprobe prints the stream line "width,height" and then the format line
        // with the duration.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", video.getPath())
                .start();
        // Reads all output before waitFor so the process can't stall on a full pipe.
        String out = new String(ffprobe.getInputStream().readAllBytes());
        assertEquals(0, ffprobe.waitFor());
        return out;
    }
}
