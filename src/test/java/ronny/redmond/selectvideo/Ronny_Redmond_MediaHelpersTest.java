/*
 * Checks small media helpers against content-provider rows: id and thumbnail lookup in the grid
 * adapter, the cursor readers, the mm:ss formatter and the home screen's byte-count formatter.
 * Rows are inserted through the content resolver after AppTestBase has registered the media
 * provider.
 */
package ronny.redmond.selectvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ronny.redmond.videocropper.AppTestBase;
import ronny.redmond.videocropper.Ronny_Redmond_Home;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_MediaHelpersTest extends AppTestBase {

    @Test
    public void fileIdAndThumbnailPathComeFromTheMediaStore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        addVideo("Camera", "a.mp4", 1000);
        // The first row inserted gets id 1, so this URI names the video just added.
        Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
        ContentValues thumbnail = new ContentValues();
        // Links a thumbnail row to video id 1, the one getThumbnailPathForLocalFile is expected to
        // find.
        thumbnail.put(MediaStore.Video.Thumbnails.VIDEO_ID, 1);
        thumbnail.put(MediaStore.Video.Thumbnails.DATA, "/thumbs/1.jpg");
        activity.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnail);

        assertEquals(1, Ronny_Redmond_GridAdapter.getFileId(activity, video));
        assertEquals("/thumbs/1.jpg", Ronny_Redmond_GridAdapter.getThumbnailPathForLocalFile(activity, video, 1));
        // No row has id 9, so getFileId falls back to 0 and the thumbnail path to null.
        Uri missing = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 9);
        assertEquals(0, Ronny_Redmond_GridAdapter.getFileId(activity, missing));
        assertNull(Ronny_Redmond_GridAdapter.getThumbnailPathForLocalFile(activity, missing, 9));
    }

    @Test
    public void contentUtillReadsTheRow() throws Exception {
        addVideo("Camera", "a.mp4", 1000);
        try (Cursor row = Robolectric.buildActivity(Activity.class).get().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            row.moveToFirst();
            // getLong gives the id as text, "1", not as a number.
            assertEquals("1", Ronny_Redmond_ContentUtill.getLong(row));
            // addVideoRow stores every duration as 125000 ms, which reads as 02:05.
            assertEquals(125000, Ronny_Redmond_ContentUtill.getInt(row, MediaStore.Video.Media.DURATION));
            assertEquals("02:05", Ronny_Redmond_ContentUtill.getTime(row, MediaStore.Video.Media.DURATION));
        }
        // Minutes are not folded into hours: 3725000 ms is 3725 s, that is 62 min 5 s.
        assertEquals("62:05", Ronny_Redmond_TimeUtils.toFormattedTime(3725000));
    }

    @Test
    public void byteCountsReadInDecimalOrBinaryUnits() {
        // Values below the unit stay in bytes; 1500000 in base 1000 is 1.5 MB, and 1536 in base
        // 1024 is 1.5 KiB with the binary prefix.
        assertEquals("999 B", Ronny_Redmond_Home.humanReadableByteCount(999, true));
        assertEquals("1.5 MB", Ronny_Redmond_Home.humanReadableByteCount(1500000, true));
        assertEquals("1.5 KiB", Ronny_Redmond_Home.humanReadableByteCount(1536, false));
    }
}
