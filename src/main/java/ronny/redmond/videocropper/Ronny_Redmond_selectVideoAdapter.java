/*
 * Feeds the home screen's list of created videos to a Gallery strip. Count and items come straight
 * from the list and the id is the position. Each view is a square image cell whose thumbnail the
 * Universal Image Loader singleton fetches from the entry's URI.
 */
package ronny.redmond.videocropper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The home screen's strip: one ImageView a video, showing its thumbnail.
 */
public class Ronny_Redmond_selectVideoAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, not copied; getCount and getView read it on each call.
     */
    ArrayList<Ronny_Redmond_CraeteVideoData> videoDataList;

    public Ronny_Redmond_selectVideoAdapter(Context context,
            ArrayList<Ronny_Redmond_CraeteVideoData> videoDataList) {
        this.context = context;
        this.videoDataList = videoDataList;
    }

    @Override
    public int getCount() {
        return videoDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new ImageView; the 95 by 95 size is in
        // pixels, as Gallery.LayoutParams takes pixels.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(95, 95));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFDDDDDD);
        // ImageLoader.getInstance() must be initialised before the strip draws, or displayImage
        // throws.
        ImageLoader.getInstance().displayImage(videoDataList.get(position).getURI().toString(),
                imageView);
        return imageView;
    }
}
