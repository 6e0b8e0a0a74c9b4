/*
 * Lists the device's video folders in a grid and opens the chosen one. onCreate requests ads, sets
 * up the shared image loader and starts loadVideo. Its background step, getPhotoList, fills the
 * static arrayListAlbums with one entry per bucket group, newest first, and gives each entry a
 * count from photoCountByAlbum. onPostExecute then binds that list to the grid. When an album is
 * tapped, the static Ronny_Redmond_FileUtils.cursorData is cleared and refilled by initPhotoImages
 * before Ronny_Redmond_GallaryPhotosActivity starts. The next screen reads that shared list, so
 * the refill must finish before startActivity.
 */
package ronny.redmond.selectvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import ronny.redmond.videocropper.R;
import ronny.redmond.videocropper.Ronny_Redmond_Home;

@SuppressLint("InlinedApi")
public class Ronny_Redmond_GallaryListActivity extends Activity {

    GridView listView;
    TextView textViewTitle;
    /**
     * Set to the current instance in onCreate and handed out by gallary().
     */
    public static Ronny_Redmond_GallaryListActivity gallaryList;
    /**
     * Static and shared across launches, so each background load clears it before refilling it.
     */
    public static ArrayList<Ronny_Redmond_GalleryPhotoAlbum> arrayListAlbums = new ArrayList<Ronny_Redmond_GalleryPhotoAlbum>();
    ImageView imageViewBack, imageView;
    /**
     * Holds the ImageLoader singleton once initImageLoader has run, and is passed to the album
     * adapter.
     */
    public static ImageLoader imgLoader = null;
    Ronny_Redmond_GallarylistAdapter adapter;
    /**
     * Assigned the external video content Uri inside getPhotoList just before the album query uses
     * it.
     */
    public static Uri images;
    Typeface typefaceTitle;
    /**
     * Created in onPreExecute. It is dismissed in onPostExecute or, if the screen closes first, in
     * onDestroy.
     */
    ProgressDialog pd = null;
   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_activity_gallary_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The interstitial is requested at creation and shown from the back paths only if isLoaded
        // reports true by then.
        entryInterstitialAd=new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(interstitialAdRequest);
        AdView banAdView=findViewById(R.id.adView);
        AdRequest request= new AdRequest.Builder().build();
        banAdView.loadAd(request);
        initImageLoader();
        listView = findViewById(R.id.listView);
        textViewTitle = findViewById(R.id.textViewTitle);
        imageViewBack = findViewById(R.id.imageViewBack);
        gallaryList = this;

        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "RALEWAY-LIGHT_0.TTF");
        textViewTitle.setTypeface(typeface);



        // onBackPressed already shows a loaded interstitial, so this handler adds only its own
        // isLoaded check afterward.
        imageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                if(entryInterstitialAd.isLoaded())
                {
                    entryInterstitialAd.show();
                }
            }
        });

        // The album query runs off the main thread, and the non-cancelable dialog blocks input
        // until the grid is bound.
        new loadVideo().execute();
    }

    /**
     * Closes the loading dialog with its screen, so a load that ends after a rotation dismisses a
     * dialog that is already closed rather than one whose window is gone.
     */
    @Override
    protected void onDestroy() {
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    public static Ronny_Redmond_GallaryListActivity gallary() {
        return gallaryList;
    }

    /**
     * Gives the singleton default options of memory and disk caching and clearing each view before
     * it loads. These defaults apply to any display call that passes no options of its own.
     */
    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(defaultOptions).build();
        imgLoader.init(config);
    }


    
    InterstitialAd entryInterstitialAd;
    /**
     * Wraps getPhotoList so the MediaStore queries never run on the UI thread.
     */
    private class loadVideo extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(Ronny_Redmond_GallaryListActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            getPhotoList();
            // The Boolean result is not read, so onPostExecute receives null.
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            pd.dismiss();
            // The adapter is given the static list itself, so it shows exactly what getPhotoList
            // just filled.
            adapter = new Ronny_Redmond_GallarylistAdapter(
                    getApplicationContext(), arrayListAlbums, imgLoader);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Clearing first keeps videos from a previously opened album out of the next
                    // screen.
                    Ronny_Redmond_FileUtils.cursorData.clear();
                    // This query runs synchronously on the main thread, so cursorData is full
                    // before the intent below starts.
                    initPhotoImages(arrayListAlbums.get(position).getbucket());
                    Intent intent = new Intent(getApplicationContext(),
                            Ronny_Redmond_GallaryPhotosActivity.class);
                    // The extra key "AlubumName" must match the key that
                    // Ronny_Redmond_GallaryPhotosActivity reads.
                    intent.putExtra("AlubumName",
                            arrayListAlbums.get(position).getbucket());
                    startActivity(intent);

                }
            });

        }
    }

    /**
     * Fills arrayListAlbums with one album entry per bucket group. Loads run one at a time, so
     * clearing here keeps a second onCreate from listing every album twice.
     */
    private void getPhotoList() {
        arrayListAlbums.clear();
        String[] PROJECTION_BUCKET = { MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns._ID };
        // Selection trick: closes the WHERE clause and groups rows by bucket
        String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
        // Each group is ranked by the latest datetaken among its rows, so the folder holding the
        // most recent video comes first.
        String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
        images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        Log.v("uri6", "" + images);
        Cursor cur = getContentResolver().query(images,
                PROJECTION_BUCKET, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);

        // With no rows, moveToFirst is false, the list stays empty and the cursor is still closed
        // below.
        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String data;
            long bucketId;
            int imageID;
            // Column indexes are resolved once, outside the loop, and reused for every row.
            int bucketColumn = cur
                    .getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);

            int dateColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);

            int dataColumn = cur.getColumnIndex(MediaStore.Video.Media.DATA);
            int bucketIdColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);
            int mediaColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            
            do {
                bucket = cur.getString(bucketColumn);
                date = cur.getString(dateColumn);
                data = cur.getString(dataColumn);
                bucketId = cur.getInt(bucketIdColumn);
                imageID = cur.getInt(mediaColumn);
                Uri imguri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageID));

                // Rows whose display name is null or empty produce no album entry.
                if (bucket != null && bucket.length() > 0) {
                    Ronny_Redmond_GalleryPhotoAlbum obj_model = new Ronny_Redmond_GalleryPhotoAlbum();
                    obj_model.setbucketId(bucketId);
                    obj_model.setbucket(bucket);
                    obj_model.setdate(date);
                    obj_model.setdata(data);
                    obj_model.setUri(imguri.toString());
                    // Runs one extra query per album. The match is by display name, not bucket id.
                    obj_model.setTotalCount(photoCountByAlbum(bucket));
                    Log.d("contrd", bucket + "");

                    arrayListAlbums.add(obj_model);
                }
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Returns how many video rows have this display name. It returns 0 when none match or when the
     * query throws, because the exception is caught and printed.
     */
    private int photoCountByAlbum(String bucketName) {
        int count = 0;
        try {
            String BUCKET_DISPLAY_NAME = MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
            String BUCKET_Image_Video = BUCKET_DISPLAY_NAME + " = ?";
            Cursor mPhotoCursor = getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    BUCKET_Image_Video, new String[] { bucketName }, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (mPhotoCursor.getCount() > 0) {
                count = mPhotoCursor.getCount();
            }
            mPhotoCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Appends the media objects of the named bucket, newest first, to the shared cursorData. On an
     * exception the list is left as it was after the earlier clear.
     */
    private void initPhotoImages(String bucketName) {
        try {
            String BUCKET_DISPLAY_NAME = MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
            String BUCKET_Image_Video = BUCKET_DISPLAY_NAME + " = ?";
            Cursor mPhotoCursor = getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    BUCKET_Image_Video, new String[] { bucketName }, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            if (mPhotoCursor.getCount() > 0) {

                // Passes the whole cursor and the VIDEO type to
                // Ronny_Redmond_Utils.extractMediaList and appends what it returns.
                Ronny_Redmond_FileUtils.cursorData.addAll(Ronny_Redmond_Utils.extractMediaList(mPhotoCursor, Ronny_Redmond_MediaType.VIDEO));

                Log.d("cursorsize", Ronny_Redmond_FileUtils.cursorData.size() + "");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back goes to the home screen. The new Home activity is started before super finishes this
     * one, and the interstitial is shown afterward if it has loaded.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(this,Ronny_Redmond_Home.class);
        startActivity(i);
        super.onBackPressed();
        if(entryInterstitialAd.isLoaded())
        {
            entryInterstitialAd.show();
        }
    }


}
