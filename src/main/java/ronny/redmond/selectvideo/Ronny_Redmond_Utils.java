/*
 * Turns a media-store cursor into media objects, pairing each row's file path with a content URI
 * made from the row's id under the collection for the requested kind of media.
 */
package ronny.redmond.selectvideo;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class Ronny_Redmond_Utils {

    /**
     * One media object a row of the cursor, with the content URI of the given kind of media.
     */
    public static ArrayList<Ronny_Redmond_MediaObject> extractMediaList(Cursor cursor,
            Ronny_Redmond_MediaType mediaType) {
        Uri contentUri;
        // PHOTO and AUDIO pick their own collections; any other kind, video included, falls to the
        // video collection.
        switch (mediaType) {
            case PHOTO:
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case AUDIO:
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        ArrayList<Ronny_Redmond_MediaObject> mediaList = new ArrayList<Ronny_Redmond_MediaObject>();
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the _data
        // column, so the query must project it.
        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        // Starts at the first row wherever the cursor stood on entry; on an empty cursor
        // isAfterLast is true at once, so the list comes back empty.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // The id text from ContentUtill.getLong becomes the last path segment, so a row with
            // id 1 gives the collection URI followed by /1.
            mediaList.add(new Ronny_Redmond_MediaObject(cursor.getString(pathColumn),
                    Uri.withAppendedPath(contentUri, Ronny_Redmond_ContentUtill.getLong(cursor)).toString()));
        }
        return mediaList;
    }
}
