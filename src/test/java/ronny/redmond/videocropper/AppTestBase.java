package ronny.redmond.videocropper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import mediastore.MediaStoreStandIn;
import ronny.redmond.selectvideo.Ronny_Redmond_GallaryListActivity;
import ronny.redmond.selectvideo.Ronny_Redmond_GallaryPhotosActivity;

/**
 * Registers the media store stand-in, adds videos to it and starts the app's screens as Android
 * would.
 */
public abstract class AppTestBase {

    @Before
    public void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Background tasks run on the calling thread; their results still wait for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** What the host's media framework tells of the file: its frame size, rotation and length. */
    protected static void describeVideo(String path, int width, int height, int rotation, int duration) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "" + rotation);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    /** A file under the folder on external storage and its media row, as the scanner adds it. */
    protected static File addVideo(String folder, String name, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        addVideoRow(file, dateTaken);
        return file;
    }

    /**
     * A real 4 second 320x240 video with sound, made by ffmpeg, in the media store; the host is
     * told that its frame has the given rotation.
     */
    protected static File makeVideo(String folder, String name, int rotation) throws Exception {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=15",
                "-f", "lavfi", "-i", "sine", "-t", "4", "-c:v", "mpeg4", "-c:a", "aac", file.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        org.junit.Assert.assertEquals(0, ffmpeg.waitFor());
        addVideoRow(file, file.lastModified());
        describeVideo(file.getPath(), 320, 240, rotation, 4000);
        return file;
    }

    protected static void addVideoRow(File file, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.SIZE, 1500);
        values.put(MediaStore.Video.Media.DURATION, 125000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.Media.BUCKET_ID, file.getParent().hashCode());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Starts the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startApp() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start((Class<T>) Class.forName(launch.getComponent().getClassName()), launch);
    }

    /** Starts the activity that the app asked for last, checking that it is of the given class. */
    protected static <T extends Activity> T startNext(Class<T> activityClass) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    protected static Ronny_Redmond_GallaryListActivity openAlbumList() throws Exception {
        Ronny_Redmond_Home home = startApp();
        home.findViewById(R.id.ivBtnCreate).performClick();
        return startNext(Ronny_Redmond_GallaryListActivity.class);
    }

    protected static Ronny_Redmond_GallaryPhotosActivity openFirstAlbum() throws Exception {
        ((GridView) openAlbumList().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        return startNext(Ronny_Redmond_GallaryPhotosActivity.class);
    }

    /** From the app's start, through the first album, to its newest video on the crop screen. */
    protected static Ronny_Redmond_VideoCropActivity pickFirstVideo() throws Exception {
        ((GridView) openFirstAlbum().findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        return startNext(Ronny_Redmond_VideoCropActivity.class);
    }

    private static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
