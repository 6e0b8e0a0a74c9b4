package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the device's media store, for a host that has none (Robolectric registers it for
 * the authority "media"). SQLite tables hold the external video media and the video thumbnails;
 * rows come in through insert, as the media scanner would add them. A query runs the caller's
 * selection wrapped in parentheses, as the device does, so a selection such as "1) GROUP BY 1,(2"
 * groups the rows.
 */
public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, _size INTEGER, duration INTEGER, date_added INTEGER,"
                + " datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " video_id INTEGER, kind INTEGER)");
        return true;
    }

    /** content://media/external/video/media or .../thumbnails, each with an optional row id. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    private static String where(Uri uri, String selection) {
        String where = "(" + (selection == null ? "1" : selection) + ")";
        return uri.getPathSegments().size() > 3 ? where + " AND _id = ?" : where;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() <= 3) {
            return selectionArgs;
        }
        String[] args = selectionArgs == null ? new String[0] : selectionArgs;
        String[] withId = new String[args.length + 1];
        System.arraycopy(args, 0, withId, 0, args.length);
        withId[args.length] = uri.getLastPathSegment();
        return withId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String columns = projection == null ? "*" : TextUtils.join(", ", projection);
        String order = sortOrder == null ? "" : " ORDER BY " + sortOrder;
        return db.rawQuery("SELECT " + columns + " FROM " + table(uri) + " WHERE "
                + where(uri, selection) + order, whereArgs(uri, selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
