/*
 * Shows one album's videos in a grid and opens the chosen video in
 * Ronny_Redmond_VideoCropActivity. It runs no query of its own; the grid reads the static
 * Ronny_Redmond_FileUtils.cursorData that the album list fills before starting this screen. A tap
 * sends that entry's path as "videofilename" and finishes this screen, so backing out of the crop
 * screen skips the grid.
 */
package ronny.redmond.selectvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ronny.redmond.videocropper.R;
import ronny.redmond.videocropper.Ronny_Redmond_VideoCropActivity;

@SuppressLint({"NewApi", "InlinedApi"})
public class Ronny_Redmond_GallaryPhotosActivity extends Activity {

    GridView GridViewPhoto;
    ImageButton imageViewBack;
    TextView textViewTitle;
    Ronny_Redmond_GridAdapter adapter2;
    public static ImageLoader imgLoader = null;
    String albumName;
    Typeface typefaceTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_act_main_selectvideo);
        // The interstitial is requested at creation, and the back button shows it only once it has
        // loaded.
        entryInterstitialAd=new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(interstitialAdRequest);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        typefaceTitle = Typeface.createFromAsset(getAssets(),
                "RALEWAY-LIGHT_0.TTF");
        initImageLoader();
        // getExtras() is called directly, so this screen must be started with extras holding the
        // "AlubumName" key.
        albumName = getIntent().getExtras().getString("AlubumName");
        GridViewPhoto = findViewById(R.id.gridview);
        textViewTitle = findViewById(R.id.toolbar_title);
        imageViewBack = findViewById(R.id.btn_back);

        textViewTitle.setTypeface(typefaceTitle);
       // A transparent selector removes the grid's default highlight on press.
       GridViewPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter holds the shared list itself, so it shows whatever entries it contains.
        adapter2 = new Ronny_Redmond_GridAdapter(Ronny_Redmond_GallaryPhotosActivity.this,
                Ronny_Redmond_FileUtils.cursorData, imgLoader);
        GridViewPhoto.setAdapter(adapter2);
        imageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() is called before the ad is shown, so the ad appears as this screen
                // closes.
                finish();
                if(entryInterstitialAd.isLoaded())
                {
                    entryInterstitialAd.show();
                }
            }
        });

        GridViewPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Ronny_Redmond_GallaryPhotosActivity.this, Ronny_Redmond_VideoCropActivity.class);
                // position indexes the same shared list the adapter draws, so the path belongs to
                // the cell tapped.
                intent.putExtra("videofilename",Ronny_Redmond_FileUtils.cursorData
                        .get(position).getPath());
                startActivity(intent);
                finish();
            }

        });
    }

    // Applies the same caching defaults as the album list to the shared ImageLoader singleton.
    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
        imgLoader.init(config);
    }

   InterstitialAd entryInterstitialAd;
}
