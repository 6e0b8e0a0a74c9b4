/*
 * Reads values from the current cursor row. Each lookup uses getColumnIndexOrThrow, so a missing
 * column throws IllegalArgumentException rather than reading a wrong index.
 */
package ronny.redmond.selectvideo;

import android.database.Cursor;
import android.provider.MediaStore;

public class Ronny_Redmond_ContentUtill {

    public static int grid_width, grid_height;

    public static String getLong(Cursor c) {

        final int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
        // The row's _ID long is returned as text, so an id of 42 becomes "42".
        return "" + c.getLong(columnIndex);
    }

    public static String getTime(Cursor cursor, String columnName) {

        final int time = getInt(cursor, columnName);
        return Ronny_Redmond_TimeUtils.toFormattedTime(time);
    }

    public static int getInt(Cursor cursor, String columnName) {

        final int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(columnIndex);
    }
}
