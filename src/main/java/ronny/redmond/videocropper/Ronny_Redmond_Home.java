/*
 * Lists the videos in the media store whose path contains the app's folder name, shows them as a
 * thumbnail strip with a large preview, and lets the user play, share or delete the current one.
 * onCreate queries the store, keeps the rows with a size above zero in the static videoDataList
 * and binds that list to the Gallery strip. The field pos picks the entry that play, share and
 * delete act on, and both the strip selection and the left and right arrows move it. After a
 * delete, refreshCursor runs the same query again, rebuilds the list and adapter and swaps
 * ecursor, which onDestroy closes. The image loader singleton is configured in onCreate before any
 * preview load is posted.
 */
package ronny.redmond.videocropper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ronny.redmond.myvideo.Ronny_Redmond_MyVideoPlayer;
import ronny.redmond.selectvideo.Ronny_Redmond_GallaryListActivity;

public class Ronny_Redmond_Home extends Activity {


    /**
     * Scratch value rebuilt for each cursor row. Uri.withAppendedPath returns a new object each
     * time, so reassigning this field does not change the URIs already stored in list entries.
     */
    Uri uri;

    TextView videoNameTextView, fontTextView;
    String videoName, videoPath, videoUri;

    ImageView shareImageView, deleteImageView, videoViewImageView;

    Gallery rvmycreation;
    ImageView ivBtnCreate;

    static ImageLoader imageLoder;
    LinearLayout videoLayout, noVideoLayout;
    RelativeLayout r_left, r_center, r_right;

    ImageLoader imageLoader;
    static Context mContext;
    /**
     * Most recent media-store cursor. It stays open until refreshCursor closes it and takes the
     * new one, or until onDestroy closes it.
     */
    Cursor ecursor = null;
    String folderPath = null;


    Ronny_Redmond_selectVideoAdapter selectVideoAdapter;
    /**
     * Static, so it can be read from outside this activity. Each query assigns a new list here
     * rather than clearing the old one.
     */
    public static ArrayList<Ronny_Redmond_CraeteVideoData> videoDataList;
    InterstitialAd entryInterstitialAd;
    /**
     * Index of the current entry in videoDataList, whose entries hold the path and URI that play,
     * share and delete act on.
     */
    int pos = 0;

    Toolbar mToolBar;
    ProgressDialog pd;
    ImageView leftImageView, rightImageView;
    int d_width;
    FrameLayout frameLayout;


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override protected void onCreate(Bundle saveInstanceBundle) {
        super.onCreate(saveInstanceBundle);
        setContentView(R.layout.ronny_redmond_act_main_home);

        // Set here and cleared in onDestroy, so the flag lasts only as long as this activity
        // instance.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        entryInterstitialAd = new InterstitialAd(this);

        // The ad unit id comes from resources. loadAd returns at once and the ad loads in the
        // background.
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        // Set before the adapter is built, because the adapter is given mContext rather than this.
        mContext = this;
        // Runs before the query, so the folder whose name is matched below exists on external
        // storage.
        Create_Folder();

        fontTextView = findViewById(R.id.toolbar_title);
        // One typeface from assets, used by both the toolbar title and the video name label.
        Typeface tf = Typeface.createFromAsset(getAssets(), "RALEWAY-LIGHT_0.TTF");
        fontTextView.setTypeface(tf);

        noVideoLayout = findViewById(R.id.novideo);
        r_left = findViewById(R.id.r_left);
        r_center = findViewById(R.id.r_center);
        r_right = findViewById(R.id.r_right);

        rvmycreation = findViewById(R.id.rvmycreate);


        videoViewImageView = findViewById(R.id.videoimageview);
        shareImageView = findViewById(R.id.share);
        deleteImageView = findViewById(R.id.delet);

        videoNameTextView = findViewById(R.id.txtVideoName);

        videoLayout = findViewById(R.id.realtabcontent);
        frameLayout = findViewById(R.id.frame);

        videoNameTextView.setTypeface(tf);

        // Must run before any displayImage call, because the ImageLoader singleton cannot display
        // images until it has a configuration.
        initImageLoader();

        FindByID();


        // With LIKE, the pattern %name% matches any path that contains the folder name anywhere,
        // not only files directly inside that folder.
        String[] whereData = new String[] {
                "%" + getResources().getString(R.string.folder_name) + "%"
        };

        String[] parameters = new String[] {
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_ADDED
        };

        try {
            // Sorted by date taken, newest first, so index 0 of the list and strip is the most
            // recent video.
            ecursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, parameters,
                    MediaStore.Images.Media.DATA + " like ? ", whereData, "datetaken DESC"

            );


            videoDataList = new ArrayList<Ronny_Redmond_CraeteVideoData>();

            if (ecursor.moveToFirst()) {

                do {
                    // Gives each row's content URI as EXTERNAL_CONTENT_URI followed by its _ID.
                    // Share, delete and the preview thumbnail all use this URI.
                    uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getLong(ecursor));

                    int NameColumnIndex =
                            ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                    String videoName = ecursor.getString(NameColumnIndex);

                    int pathcolumnIndex = ecursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    final String videoPath = ecursor.getString(pathcolumnIndex);
                    int durationColumnIndex = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    long duration = ecursor.getLong(durationColumnIndex);

                    // Formats minutes and leftover seconds. For example, 125000 ms gives 2 minutes
                    // and 125 - 120 = 5 seconds, so "02:05". Videos of 100 minutes or more print
                    // three minute digits, such as "100:00".
                    final String converted =
                            String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(duration)));

                    int sizeColumnIndex = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

                    long recordedVideoFileSize = ecursor.getLong(sizeColumnIndex);

                    // Rows whose size is zero or less are left out, so the list can be shorter
                    // than the cursor.
                    if (recordedVideoFileSize > 0) {
                        Ronny_Redmond_CraeteVideoData videodata =
                                new Ronny_Redmond_CraeteVideoData(videoName, videoPath, converted,
                                        humanReadableByteCount(recordedVideoFileSize, true), uri, null);
                        videoDataList.add(videodata);
                    }
                } while (ecursor.moveToNext());

                // The adapter is set only when the cursor has at least one row. Otherwise the
                // strip keeps whatever adapter it had.
                rvmycreation.setSpacing(5);
                selectVideoAdapter = new Ronny_Redmond_selectVideoAdapter(mContext, videoDataList);
                rvmycreation.setAdapter(selectVideoAdapter);
            }

            // Decided by the filtered list, so zero-size rows alone count as no video. A query
            // that fails leaves the layout's own no-video state.
            if (videoDataList.size() <= 0) {
                noVideoLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                r_left.setVisibility(View.GONE);
                r_center.setVisibility(View.GONE);
                r_right.setVisibility(View.GONE);
            } else {
                noVideoLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                r_left.setVisibility(View.VISIBLE);
                r_center.setVisibility(View.VISIBLE);
                r_right.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        videoViewImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Reads from videoDataList, which skips zero-size rows, so pos matches the strip.
                String videopath = videoDataList.get(pos).getVideoPath();

                // The player receives a file path under "song", not a content URI, together with
                // "state" set to "0".
                Intent intent = new Intent(Ronny_Redmond_Home.this, Ronny_Redmond_MyVideoPlayer.class);
                intent.putExtra("song", videopath);
                intent.putExtra("state", "0");
                startActivity(intent);
            }
        });
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                Uri uril = videoDataList.get(pos).getURI();

                // Shares the content URI rather than the file path, through a chooser, so the user
                // picks the target app each time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uril);
                startActivity(Intent.createChooser(sharingIntent, "Share Video using"));


            }
        });

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Ronny_Redmond_Home.this);
                builder.setMessage("Are you sure to delete this video?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // pos is read when OK is pressed, not when the dialog opened, so it names
                        // the entry that is current at confirmation.
                        String videopath = videoDataList.get(pos).getVideoPath();

                        Uri uril = videoDataList.get(pos).getURI();

                        final File file = new File(videopath);
                        // The store row is deleted only if the file still exists. The list is
                        // queried again in either case.
                        if (file.exists()) {

                            file.delete();
                            try {
                                // A failing store delete is only printed, so the refresh and
                                // dismiss below still run.
                                getContentResolver().delete(uril, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Rebuilds the list and strip before the dialog closes, so the deleted
                        // entry no longer appears.
                        refreshCursor();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                Dialog alertDialog = builder.create();
                alertDialog.show();

                // Adjusted after show(). Copying the current attributes first means only width,
                // margin and height change.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alertDialog.getWindow().getAttributes());
                // On screens at least 720 px wide, the dialog is a fixed 320 dp wide. Narrower
                // screens use the full width with a margin derived from 8 dp.
                if (Ronny_Redmond_Utils.getScreenWidth() >= 720) {
                    lp.width = Ronny_Redmond_Utils.dpToPx(320);
                } else {
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.horizontalMargin = Ronny_Redmond_Utils.dpToPx(8);
                }
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(lp);
            }
        });

        leftImageView = findViewById(R.id.left);

        rightImageView = findViewById(R.id.right);

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {


                // Clamped at the first entry. At pos 0 a click keeps pos 0 but still reselects it
                // and reloads the preview.
                if (pos > 0) {
                    pos--;
                }

                // animate is false, so the strip jumps to the entry instead of scrolling to it.
                rvmycreation.setSelection(pos, false);
                changeBorderForSelectedImage(pos);
                videoName = videoDataList.get(pos).getVideoName();

                videoNameTextView.setText(videoName);

                // Each posted runnable reads pos when it runs 900 ms later. Several quick clicks
                // therefore all load the entry that is current at that moment.
                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override public void run() {

                        ImageLoader imageLoader1 = ImageLoader.getInstance();
                        // Per-call options replace the loader defaults. They give ARGB_8888
                        // bitmaps with corners rounded by 10, power-of-two downsampling, a further
                        // 100 ms delay, and the launcher icon for an empty URI.
                        DisplayImageOptions options =
                                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                        .delayBeforeLoading(100)
                                        .displayer(new RoundedBitmapDisplayer(10))
                                        .build();
                        imageLoader1.displayImage(videoDataList.get(pos).getURI().toString(), videoViewImageView, options);
                    }
                }, 900);
            }
        });


        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {


                // Clamped at the last entry. With 3 entries, a click at pos 2 leaves pos at 2.
                if (pos < videoDataList.size() - 1) {
                    pos++;
                }

                rvmycreation.setSelection(pos, false);
                changeBorderForSelectedImage(pos);

                videoName = videoDataList.get(pos).getVideoName();
                videoNameTextView.setText(videoName);

                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override public void run() {

                        ImageLoader imageLoader1 = ImageLoader.getInstance();
                        DisplayImageOptions options =
                                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                        .delayBeforeLoading(100)
                                        .displayer(new RoundedBitmapDisplayer(10))
                                        .build();
                        imageLoader1.displayImage(videoDataList.get(pos).getURI().toString(), videoViewImageView, options);
                    }
                }, 900);
            }
        });

        rvmycreation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                // Gallery.LayoutParams sizes are in pixels. Every visible child is reset to 95,
                // then the selected one is set to 110. This cast assumes each child view is an
                // ImageView.
                int count = rvmycreation.getChildCount();
                for (int i = 0; i < count; i++) {
                    ImageView imageView = (ImageView) rvmycreation.getChildAt(i);
                    imageView.setLayoutParams(new Gallery.LayoutParams(95, 95));
                }
                ImageView imageViews = (ImageView) rvmycreation.getSelectedView();
                imageViews.setLayoutParams(new Gallery.LayoutParams(110, 110));

                // pos follows the selection, so the name, play, share and delete act on the
                // entry that the preview shows.
                pos = position;
                videoName = videoDataList.get(pos).getVideoName();
                videoNameTextView.setText(videoName);

                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override public void run() {

                        ImageLoader imageLoader1 = ImageLoader.getInstance();
                        DisplayImageOptions options =
                                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                        .delayBeforeLoading(100)
                                        .displayer(new RoundedBitmapDisplayer(10))
                                        .build();
                        // This one uses the captured position, so each runnable loads the item
                        // that was selected when it was posted, even if pos has changed since.
                        imageLoader1.displayImage(videoDataList.get(position).getURI().toString(), videoViewImageView, options);
                    }
                }, 900);
            }

            // With nothing selected, pos and the preview keep their previous values.
            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requeries the store after a delete and rebuilds the list and strip adapter. The progress
     * dialog is shown and dismissed within this one call on the calling thread. ecursor takes the
     * new cursor in place of the old one, which is closed, and play, share and delete read the new
     * list.
     */
    public void refreshCursor() {
        pd = new ProgressDialog(Ronny_Redmond_Home.this);
        pd.setMessage("Deleting Video....");
        pd.setCancelable(false);
        pd.show();


        String[] whereData = new String[] {
                "%" + getResources().getString(R.string.folder_name) + "%"
        };

        String[] parameters = new String[] {
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_ADDED
        };

        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, parameters,
                MediaStore.Images.Media.DATA + " like ? ", whereData, "datetaken DESC"

        );


        // The old cursor is closed before the field takes the new one, so only one cursor stays
        // open.
        if (ecursor != null) {
            ecursor.close();
        }
        ecursor = cursor;
        videoDataList = new ArrayList<Ronny_Redmond_CraeteVideoData>();
        // Here the branch rests on the cursor's row count rather than on the filtered list's size.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getLong(cursor));

                int NameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                String videoName = cursor.getString(NameColumnIndex);

                int pathcolumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                final String videoPath = cursor.getString(pathcolumnIndex);
                int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                long duration = cursor.getLong(durationColumnIndex);

                final String converted =
                        String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(duration)));

                int sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

                long recordedVideoFileSize = cursor.getLong(sizeColumnIndex);

                if (recordedVideoFileSize > 0) {
                    Ronny_Redmond_CraeteVideoData videodata =
                            new Ronny_Redmond_CraeteVideoData(videoName, videoPath, converted,
                                    humanReadableByteCount(recordedVideoFileSize, true), uri, null);
                    videoDataList.add(videodata);
                }
            } while (cursor.moveToNext());

            rvmycreation.setSpacing(5);
            selectVideoAdapter = new Ronny_Redmond_selectVideoAdapter(mContext, videoDataList);
            rvmycreation.setAdapter(selectVideoAdapter);

            noVideoLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            r_left.setVisibility(View.VISIBLE);
            r_center.setVisibility(View.VISIBLE);
            r_right.setVisibility(View.VISIBLE);
        } else {
            // An adapter over the empty list clears the strip's old thumbnails.
            selectVideoAdapter = new Ronny_Redmond_selectVideoAdapter(mContext, videoDataList);
            rvmycreation.setAdapter(selectVideoAdapter);

            noVideoLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            r_left.setVisibility(View.GONE);
            r_center.setVisibility(View.GONE);
            r_right.setVisibility(View.GONE);
        }

        Toast.makeText(Ronny_Redmond_Home.this, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Wires the create button to the activity for picking a video from the gallery list.
     */
    private void FindByID() {
        ivBtnCreate = findViewById(R.id.ivBtnCreate);
        ivBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent next = new Intent(Ronny_Redmond_Home.this, Ronny_Redmond_GallaryListActivity.class);
                startActivity(next);
            }
        });
    }


    /**
     * Clears the flag set in onCreate and closes whichever cursor ecursor holds at this point.
     */
    @Override protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ecursor != null) {
            ecursor.close();
        }
        super.onDestroy();
    }

    /**
     * Starts the launcher's home screen as a new task, then super finishes this activity.
     */
    @Override public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        super.onBackPressed();
    }

    /**
     * Sets defaults of RGB_565 bitmaps, a 400 ms fade-in and a weak-reference memory cache. The
     * preview loads override the bitmap format and display style per call.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache())
                        .defaultDisplayImageOptions(defaultOptions)
                        .build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * mkdirs also creates any missing parent directories. Its result is ignored, and an existing
     * folder is left unchanged.
     */
    public void Create_Folder() {
        File f = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name));
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Formats a byte count in SI units of 1000 or binary units of 1024. For example, 1500 with si
     * true gives "1.5 kB", and 2048 with si false gives "2.0 KiB". Counts below one unit,
     * including negative ones, print as whole bytes, such as "999 B".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the whole number of units in the logarithm. log(1500)/log(1000) is about 1.06,
        // which becomes 1 and selects the first prefix letter. Long.MAX_VALUE gives 6, the last
        // letter, E.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Returns the row's _ID as a string, ready to append as a URI path segment. It throws if the
     * cursor has no _ID column.
     */
    public static String getLong(Cursor cursor) {
        int index = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
        return "" + cursor.getLong(index);
    }


    /**
     * The enlarged view is the one the Gallery reports as selected, not one looked up by the
     * argument. All other visible children return to 95 pixels.
     */
    private void changeBorderForSelectedImage(int selectedItemPos) {

        int count = rvmycreation.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) rvmycreation.getChildAt(i);
            imageView.setLayoutParams(new Gallery.LayoutParams(95, 95));
        }
        ImageView imageViews = (ImageView) rvmycreation.getSelectedView();
        imageViews.setLayoutParams(new Gallery.LayoutParams(110, 110));
    }
}
