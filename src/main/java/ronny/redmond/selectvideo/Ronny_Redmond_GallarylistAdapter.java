/*
 * Builds one row per album from the list passed in. Each row shows the folder name, its count in
 * parentheses and a rounded thumbnail that the image loader fetches from the album's Uri. Every
 * getView call inflates a fresh row and ignores convertView, so no view state carries from one row
 * to another. The thumbnail's box is sized from the screen dimensions reported by
 * Ronny_Redmond_FileUtils.
 */
package ronny.redmond.selectvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import ronny.redmond.videocropper.R;

public class Ronny_Redmond_GallarylistAdapter extends BaseAdapter {

    final int THUMBSIZE = 128;
    LayoutInflater inflater = null;
    Context context;
    ArrayList<Ronny_Redmond_GalleryPhotoAlbum> arrayList;
    ImageLoader imageLoader;
    Typeface typefaceTitle;

    /**
     * Collects one row's views. It is rebuilt on every call and never stored as a tag.
     */
    public class Holder {
        TextView textViewTitle, textViewTotal;
        ImageView imageViewTitle;
        LinearLayout layList2,l_center;
        
        FrameLayout frameLayout;
    }

    public Ronny_Redmond_GallarylistAdapter(Context context, ArrayList<Ronny_Redmond_GalleryPhotoAlbum> arrayList,
            ImageLoader imgLoader) {
        this.context = context;
        // Stores the caller's list reference, not a copy, so the rows follow that list's contents.
        this.arrayList = arrayList;
        this.imageLoader = imgLoader;
        
        // The typeface is loaded once per adapter and shared by every row's two labels.
        this.typefaceTitle = Typeface.createFromAsset(context.getAssets(),
                "RALEWAY-LIGHT_0.TTF");

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns the position rather than the album, so click handlers index the list themselves.
     */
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the cost grows with scrolling rather than with
        // the number of visible rows.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.ronny_redmond_listitem, null);

        holder.textViewTitle = rowView
                .findViewById(R.id.tvAlbumName);
        holder.textViewTotal = rowView
                .findViewById(R.id.tvNoOfImg);
        holder.imageViewTitle = rowView
                .findViewById(R.id.ivAlbumPhoto);
        
        holder.layList2 = rowView
                .findViewById(R.id.layList2);
        
        holder.l_center=rowView.findViewById(R.id.l_center);
        
        holder.frameLayout= rowView
                .findViewById(R.id.frame);
        holder.l_center.setGravity(Gravity.CENTER);
        holder.imageViewTitle.setScaleType(ImageView.ScaleType.FIT_XY);

        holder.textViewTitle.setGravity(Gravity.CENTER);
        holder.textViewTotal.setGravity(Gravity.CENTER);

        holder.textViewTitle.setPadding(0, 0, 0, 20);
        holder.textViewTotal.setPadding(0, 0, 0, 20);

        holder.textViewTitle.setTypeface(typefaceTitle);
        holder.textViewTotal.setTypeface(typefaceTitle);
        holder.textViewTitle.setText(arrayList.get(position).getbucket() + " ");

        // A count of 12 is shown as " ( 12 ) ".
        holder.textViewTotal.setText(" ( "
                + arrayList.get(position).getTotalCount() + " ) ");
        
        int height=Ronny_Redmond_FileUtils.getScreenHeight();
        int width=Ronny_Redmond_FileUtils.getScreenWidth();
        // Each cast truncates before the offset is added. On a 1080x1920 screen, width is 1080/3.5
        // = 308.57, truncated to 308, plus 8 = 316. Height is 1920/7.3 = 263.01, truncated to 263,
        // plus 13 = 276.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width/3.5)+8, (int) (height/7.3)+13);

        holder.imageViewTitle.setPadding(0, 1, 1, 0);
        holder.imageViewTitle.setLayoutParams(params);

        // Corners are rounded with radius 20. The image stays transparent while loading. RGB_565
        // stores 2 bytes per pixel instead of the 4 of ARGB_8888.
        DisplayImageOptions userimgoptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(20))
                .showImageOnLoading(android.R.color.transparent)
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        imageLoader.displayImage(arrayList.get(position).getUri(),
                holder.imageViewTitle, userimgoptions);
        
        
       

        return rowView;
    }

}
