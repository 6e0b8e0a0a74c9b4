package ronny.redmond.myvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import ronny.redmond.videocropper.R;
import ronny.redmond.videocropper.Ronny_Redmond_Home;

/**
 * Plays the video at the "song" extra. The "state" extra is "0" when opened from the home screen
 * and "1" right after a crop, when back leads to the home screen.
 */
public class Ronny_Redmond_MyVideoPlayer extends Activity {

    VideoView videoView;
    String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ronny_redmond_activity_myvideoplayer);
        state = getIntent().getStringExtra("state");
        videoView = findViewById(R.id.videoview);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("song"));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        if ("1".equals(state)) {
            startActivity(new Intent(this, Ronny_Redmond_Home.class));
        }
        super.onBackPressed();
    }
}
