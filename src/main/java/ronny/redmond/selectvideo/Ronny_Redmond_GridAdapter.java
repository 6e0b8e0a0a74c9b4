/*
 * Supplies grid cells for a list of media objects. Each cell is a square one-third of the screen
 * width and shows the image loader's rendering of the object's video Uri. Two static helpers query
 * MediaStore through managedQuery, which ties the cursor to the calling activity. getFileId reads
 * the first _ID at a Uri, and getThumbnailPathForLocalFile reads the stored thumbnail path for a
 * video id.
 */
package ronny.redmond.selectvideo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

import ronny.redmond.videocropper.R;

public class Ronny_Redmond_GridAdapter extends BaseAdapter {

    final int THUMBSIZE = 128;
    LayoutInflater inflater = null;
    String[] projection = { MediaStore.Video.Media._ID };
    Context context;
    /**
     * Column sets read by the static helpers: thumbnail DATA for getThumbnailPathForLocalFile and
     * _ID for getFileId.
     */
    public static String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA };
    public static String[] mediaColumns = { MediaStore.Video.Media._ID };
    ArrayList<Ronny_Redmond_MediaObject> arrayList;
    ImageLoader imageLoader;

    public class Holder {
        ImageView imageViewCategory;
        LinearLayout linearlayout;
    }

    public Ronny_Redmond_GridAdapter(Context context, ArrayList<Ronny_Redmond_MediaObject> arrayList,
            ImageLoader imgLoader) {
        this.context = context;
        this.arrayList = arrayList;
        imageLoader = imgLoader;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrayList.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell and ignores convertView.
        Holder holder = new Holder();
        View tmpView = inflater.inflate(R.layout.ronny_redmond_row_select_videolist,
                null);
        holder.imageViewCategory = tmpView
                .findViewById(R.id.imageViewCategory);
        holder.linearlayout = tmpView
                .findViewById(R.id.linearlayout);
        // Integer division sets the square side. A screen width of 1080 gives 360x360, and 1081
        // also gives 360.
        holder.linearlayout.setLayoutParams(new LinearLayout.LayoutParams(
                Ronny_Redmond_FileUtils.getScreenWidth() / 3, Ronny_Redmond_FileUtils.getScreenWidth()  / 3));
        // Caches on disk only, decodes at a power-of-two sample size to reduce bitmap size, and
        // waits 100 ms before starting each load.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer()).build();

        imageLoader.displayImage(arrayList.get(position).getvideouri(),
                holder.imageViewCategory, options);

        return tmpView;
    }

    /**
     * Returns null when no thumbnail row exists for fileId, and otherwise returns the DATA path of
     * the first match.
     */
    public static String getThumbnailPathForLocalFile(Activity context,
            Uri fileUri, int fileId) {

        String thumbPath = null;
        Cursor thumbCursor = context.managedQuery(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null,
                null);
        if (thumbCursor.moveToFirst()) {
            thumbPath = thumbCursor.getString(thumbCursor
                    .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
        }
        return thumbPath;
    }

    /**
     * Returns 0 when the Uri yields no row. Otherwise it returns the first row's _ID, read with
     * getInt.
     */
    public static long getFileId(Activity context, Uri fileUri) {

        long fileId = 0;
        Cursor c = context.managedQuery(fileUri, mediaColumns, null, null,
                null);
        if (c.moveToFirst()) {
            int columnIndex = c
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            fileId = c.getInt(columnIndex);
        }
        return fileId;
    }

}
