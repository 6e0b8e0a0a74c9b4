/*
 * Lets the user trim and crop one video file whose path arrives in the "videofilename" intent
 * extra. onCreate sizes a square container to the screen width. FindByID then wires the buttons
 * and restores any retained player state, and initVideoView reads the video's size and rotation,
 * fits the crop overlay to the displayed frame and hooks up the range seek bar once the player is
 * prepared. StateObserver polls playback between the two thumbs. The create button maps the crop
 * box back to video pixels, and CompressTask runs an ffmpeg crop off the UI thread before opening
 * the result in a player activity.
 */
package ronny.redmond.videocropper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.edmodo.cropper.CropImageView;

import java.io.File;

import ronny.redmond.myvideo.Ronny_Redmond_MyVideoPlayer;

public class Ronny_Redmond_VideoCropActivity extends Activity {
	private NotificationManager notificationManager;
	private static final int MY_NOTIFICATION_ID = 1;
	VideoView videoView;
	Bitmap thumb;
	ProgressDialog progress;
	CropImageView cropView;
	/**
	 * startTime and endTime hold "mm:ss" labels of the thumbs. startSeconds and durationSeconds
	 * are whole seconds handed to ffmpeg, and outputfile is the target path read by CompressTask.
	 */
	String inputFileName,outputfile,outPutPath,path,outputformat,startSeconds,durationSeconds,startTime="00",endTime;
	/**
	 * oVWidth and oVHeight are the stored pixel size of the video before rotation. The temp*
	 * values are the crop box scaled into video pixels by setRealPosition, and the corner fields
	 * are that box remapped for rotation in CompressTask.
	 */
	int screenWidth,oVWidth,oVHeight,rotationDegree,leftTopX,leftTopY,rightTopX,rightTopY,leftBottomX,leftBottomY,rightBottomX,rightBottomY,tempLeft,tempRight,tempTop,tempBottom;
	Ronny_Redmond_VideoSliceSeekBarH videoSliceSeekBar;
	TextView toolbar_title;
	BitmapDrawable bitmapDrawable;
	private TextView textViewLeft;
	private TextView textViewRight, tv_filename;
	/**
	 * Carries the trim range in milliseconds and the playback position across pause, resume and
	 * configuration changes. FindByID replaces it with the retained instance when one exists.
	 */
	private Ronny_Redmond_VideoPlayerState videoPlayerState = new Ronny_Redmond_VideoPlayerState();
	private StateObserver videoStateObserver = new StateObserver(); 
	View videoControlBtn;
	ImageButton imbtn_o,imgbtn_three,imgbtn_five,imgbtn_seven,imgbtn_eight,imgbtn_square,imgbtn_port,imgbtn_cland;
	
	protected void onResume() {
		// Returns to the position saved in onPause. videoView is already set because onCreate runs
		// initVideoView before any resume.
		videoView.seekTo(videoPlayerState.getCurrentTime());
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		path=getIntent().getStringExtra("videofilename");
        setContentView(R.layout.ronny_redmond_activity_videocrop);

        // Keeps the display awake while previewing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(path!=null)
		{
         // Only computed when a path was passed in. initVideoView builds its own local thumbnail
         // again from the same path.
         thumb=ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);

		}
		
		  toolbar_title=findViewById(R.id.toolbar_title);
		  Typeface tf=Typeface.createFromAsset(getAssets(), "RALEWAY-LIGHT_0.TTF");
		  toolbar_title.setTypeface(tf);
		
		FrameLayout rlcontainer=findViewById(R.id.rl_container);
		LinearLayout.LayoutParams lparams=(LinearLayout.LayoutParams) rlcontainer.getLayoutParams();
		// The container is made square, screenWidth on each side, and this same width bounds the
		// crop view sizing in initVideoView.
		screenWidth=ronny.redmond.selectvideo.Ronny_Redmond_FileUtils.getScreenWidth();
		lparams.width=screenWidth;
		lparams.height=screenWidth;
		rlcontainer.setLayoutParams(lparams);
		
		cropView= findViewById(R.id.cropperView);
		// FindByID must run before initVideoView, because it restores videoPlayerState and binds
		// the seek bar and labels that the prepared listener uses.
		FindByID();
		initVideoView();
	}
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Handed back through getLastNonConfigurationInstance in FindByID, so a rotation keeps the
		// trim range and position instead of starting fresh.
		return videoPlayerState;
	}
	
	protected void onPause() {
		super.onPause();
		// Saved after super.onPause so onResume can seek back to the same frame.
		videoPlayerState.setCurrentTime(videoView.getCurrentPosition());
	}

	private void FindByID()
	{
		ImageView btn_back=findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		textViewLeft = findViewById(R.id.left_pointer);
		textViewRight = findViewById(R.id.right_pointer);
		videoSliceSeekBar = findViewById(R.id.seek_bar);
		tv_filename=findViewById(R.id.tv_filename);
		// Requires path to be non-null. For "/sdcard/a/b.mp4" the substring from the last slash is
		// "/b.mp4", and removing slashes leaves "b.mp4".
		String filename2=path.substring(path.lastIndexOf("/")).replaceAll("/", "");
		tv_filename.setText(filename2);
		
		videoControlBtn = findViewById(R.id.buttonply);
		videoControlBtn.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View arg0) {
	            // The icon is switched before performVideoViewClick toggles playback, so it shows
	            // the action available after the toggle.
	            if (videoView != null && videoView.isPlaying()) 
	            {
	            	videoControlBtn.setBackgroundResource(R.drawable.play);
	            }
	            else 
	            {
	            	// Starting playback drops the thumbnail background so the video surface is
	            	// visible. Nulling bitmapDrawable keeps performVideoViewClick from putting it
	            	// back.
	            	videoView.setBackground(null);
	            	bitmapDrawable=null;
	            	videoControlBtn.setBackgroundResource(R.drawable.pause);
	            }
	            performVideoViewClick();
	        }
	    });
		
		 Object lastState = getLastNonConfigurationInstance();
	        if (lastState != null) 
	        {
	            videoPlayerState = (Ronny_Redmond_VideoPlayerState) lastState;
	        } 
	        else
	        {
	            videoPlayerState.setFilename(path);
	        }
	        
	    ImageView btn_createvideo=findViewById(R.id.btn_createvideo);
		btn_createvideo.setOnClickListener(onclickCreate);
		
		imgbtn_eight=findViewById(R.id.imgbtn_eight);
		imgbtn_eight.setOnClickListener(setRatioEight());
		
		imgbtn_seven=findViewById(R.id.imgbtn_seven);
		imgbtn_seven.setOnClickListener(setRatioSeven());
		
		imgbtn_five=findViewById(R.id.imgbtn_five);
		imgbtn_five.setOnClickListener(setRatioFive());
		
		imgbtn_three=findViewById(R.id.imgbtn_three);
		imgbtn_three.setOnClickListener(setRatioThree());
		
		imgbtn_square=findViewById(R.id.imgbtn_square);
		imgbtn_square.setOnClickListener(setRatioSquare());
		
		imgbtn_port=findViewById(R.id.imgbtn_port);
		imgbtn_port.setOnClickListener(setRatioPort());
		
		imgbtn_cland=findViewById(R.id.imgbtn_cland);
		imgbtn_cland.setOnClickListener(setRatioLand());
		
	}
	@SuppressLint("NewApi")
	private void initVideoView()
    {
		
		  
		 videoView=findViewById(R.id.videoview);
		 videoView.setVideoPath(path);

		 // The thumbnail is shown as the view's background until playback starts, since the
		 // VideoView draws nothing before it plays.
		 Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		 bitmapDrawable = new BitmapDrawable(thumb);
		 videoView.setBackgroundDrawable(bitmapDrawable);
		 // The player is not prepared yet here, so this value is provisional. onPrepared
		 // recomputes endTime from the real duration.
		 endTime =getTimeForTrackFormat(videoView.getDuration(),true);

		 MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		 retriever.setDataSource(path);
		 oVWidth= Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));  
		 oVHeight= Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
		 // The rotation metadata key is only read on API levels above 16. Older devices treat
		 // every video as unrotated.
		 if(Build.VERSION.SDK_INT>16)
			 rotationDegree= Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
		 else
			 rotationDegree=0;
		 try {
			 // A failure while releasing the retriever is ignored, because the needed values have
			 // already been read.
			 retriever.release();
		 } catch (Exception e) {
		 }
		 FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) cropView.getLayoutParams();
		// At 90 or 270 degrees the frame is displayed with width and height swapped, so the longer
		// stored side becomes the displayed height.
		if(rotationDegree==90 ||rotationDegree==270)
		{
			 //for portrait video
			 if(oVWidth >= oVHeight)
			 {
				 if(oVWidth>=screenWidth)
				 {
					 lp.height=screenWidth;
					 // Displayed height fills the square and width keeps the ratio. For example,
					 // 1920x1080 rotated 90 with screenWidth 1080 gives height 1080 and width
					 // 1080/(1920/1080) = 607.
					 lp.width=(int) (screenWidth/((float)oVWidth/oVHeight));
				 }
				 else
				 {
					 lp.height=screenWidth;
					 // Gives the same ratio as the other branch, written as a scale-up: oVHeight
					 // times screenWidth/oVWidth.
					 lp.width=(int) (oVHeight*((float)screenWidth/oVWidth));
				 }
			 }
			 else
			 {
				 //for landscape video
				 if(oVHeight>=screenWidth)
				 {
					 lp.width=screenWidth;
					 lp.height=(int) (screenWidth/((float)oVHeight/oVWidth));
				 }
				 else
				 {
					 lp.width=screenWidth;
					 lp.height=(int) (oVWidth*((float)screenWidth/oVHeight));
				 }
			 }
		}
		else 
		{
			 //for landscape video
			if(oVWidth>=oVHeight)
			 {
				// Unrotated and wider than tall, so width fills the square. For example, 1920x1080
				// with screenWidth 1080 gives width 1080 and height 1080/(1920/1080) = 607.
				if(oVWidth>=screenWidth)
				 {
					 lp.width=screenWidth;
					 lp.height=(int) (screenWidth/((float)oVWidth/oVHeight));
				 }
				 else
				 {
					 lp.width=screenWidth;
					 lp.height=(int) (oVHeight*((float)screenWidth/oVWidth));
				 }
			 }
			 else
			 {
				 //for portrait video
				 if(oVHeight>=screenWidth)
				 {
					 // Unrotated and taller than wide, so height fills the square and width
					 // shrinks by oVWidth/oVHeight.
					 lp.height=screenWidth;
					 lp.width=(int) (screenWidth/((float)oVHeight/oVWidth));
				 }
				 else
				 {
					 lp.height=screenWidth;
					 lp.width=(int) (oVWidth*((float)screenWidth/oVHeight));
				 }
			 }	
		}
		cropView.setLayoutParams(lp);
		// A blank bitmap the size of the fitted box is loaded so the crop overlay's bounds match
		// the displayed video frame. setRealPosition later divides by this view's size.
		Bitmap bitmap = Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888);
		cropView.setImageBitmap(bitmap);
		
		try
		{
			// Queries MediaStore for video rows whose data column contains path, newest id first.
			// Any exception from the lookup is swallowed so the screen still opens.
			SearchVideo(getApplicationContext(), path,lp.width,lp.height);
		}
		catch(Exception e)
		{
			
		}
		 
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// The listener is attached only after preparation, when the duration exists to
				// bound the thumbs.
				videoSliceSeekBar.setSeekBarChangeListener(new Ronny_Redmond_VideoSliceSeekBarH.SeekBarChangeListener() {
					
					@Override
					public void SeekBarValueChanged(int leftThumb, int rightThumb)
					{
						int selectedThumb = videoSliceSeekBar.getSelectedThumb();
						//for left thumb selected
						if(selectedThumb == Ronny_Redmond_VideoSliceSeekBarH.SELECT_LEFT)
						{
							// Only dragging the left thumb moves the preview. Moving the right
							// thumb just updates the labels and the stop time.
							videoView.seekTo(videoSliceSeekBar.getLeftProgress());
						}

						textViewLeft.setText(getTimeForTrackFormat(leftThumb,true));
						textViewRight.setText(getTimeForTrackFormat(rightThumb,true));
						startTime=getTimeForTrackFormat(leftThumb,true);
						// Start and stop are stored in milliseconds, and onclickCreate later
						// divides them by 1000 for ffmpeg.
						videoPlayerState.setStart(leftThumb);
						endTime=getTimeForTrackFormat(rightThumb,true);
						videoPlayerState.setStop(rightThumb);

					}
				});
				endTime =getTimeForTrackFormat(mp.getDuration(),true);
				// The range spans the whole clip at first: left thumb at 0, right thumb at the
				// full duration.
				videoSliceSeekBar.setMaxValue(mp.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mp.getDuration());
				videoSliceSeekBar.setProgressMinDiff(0	);
				// Seeking to 100 ms shows a frame near the start instead of a blank surface.
				videoView.seekTo(100);
			}
		});
    }
	private void performVideoViewClick() 
	{
		if (videoView.isPlaying()) 
		{
			videoView.pause();
			// On pause the slice is unblocked and the progress marker is removed from the seek
			// bar.
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
			bitmapDrawable=null;
		}
		else
		{
			
			// bitmapDrawable is nulled by the play button and on pause, so this clears the
			// background.
			videoView.setBackgroundDrawable(bitmapDrawable);
			// Playback always restarts from the left thumb, not from where it was paused.
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar.getLeftProgress());
			// Begins the 50 ms polling loop that moves the progress marker and stops at the right
			// thumb.
			videoStateObserver.startVideoProgressObserving();
		}
	}
	
    /**
     * Formats milliseconds as minutes:seconds, with seconds always two digits. For example, 125000
     * gives minutes 2 and seconds 5, so "02:05". Minutes are reduced modulo 60, so 3661000 gives
     * "1:01".
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection)
	{
		int minutes = timeInMills / 60000;
		int seconds = (timeInMills - minutes * 60 * 1000) / 1000;
		String result =(display2DigitsInMinsSection&&minutes<10?"0":"")+minutes%60+":";
		if(seconds<10) 
			result+="0"+seconds;
		else
			result+=seconds;
		Log.e("","Display Result"+result);
		return result;
	}
	/**
	 * Builds the ffmpeg argument list: seek to start, take duration seconds, apply a crop filter
	 * of w by h at x,y, output 15 fps mpeg4 video at 2500k with the audio stream copied. The list
	 * is then passed to FFmpegcmd.
	 */
	void make(String start,String duration,String input,String output,String w,String h,String x,String y)
	{
		String[] params=new String[]{"ffmpeg","-y","-ss",start,"-t",duration,"-i",input,"-strict","experimental","-vf","crop=w="+w+":h="+h+":x="+x+":y="+y,"-r","15","-ab","128k","-vcodec","mpeg4","-acodec","copy","-b:v","2500k","-sample_fmt","s16","-ss","0","-t",duration,output};
		FFmpegcmd.vidcropffmpegvideocropper(params);
	}
	@SuppressLint("NewApi")
	private void setRealPosition()
	{
		// A rotated video is displayed with swapped axes, so the view's width maps onto oVHeight
		// and its height onto oVWidth.
		if(rotationDegree==90 || rotationDegree==270)
		{
			float videowidth = oVHeight;
			float videoheight =oVWidth;
			float videoviewwidth = cropView.getWidth();
			float videoviewheight = cropView.getHeight();
			// The crop edges are read as static members of CropImageView and scaled from view
			// pixels to video pixels. For example, left 540 in a 1080-wide view of a 1920-wide
			// video gives 960.
			tempLeft=(int)((CropImageView.left*videowidth)/videoviewwidth);
			tempRight=(int)((CropImageView.right*videowidth)/videoviewwidth);
			tempTop=(int)((CropImageView.top*videoheight)/videoviewheight);
			tempBottom=(int)((CropImageView.bottom*videoheight)/videoviewheight);
		}
		else
		{
			// Unrotated case: view width maps to oVWidth and view height to oVHeight.
			float videowidth = oVWidth;
			float videoheight = oVHeight;
			float videoviewwidth = cropView.getWidth();
			float videoviewheight = cropView.getHeight();
			tempLeft=(int)((CropImageView.left*videowidth)/videoviewwidth);
			tempRight=(int)((CropImageView.right*videowidth)/videoviewwidth);
			tempTop=(int)((CropImageView.top*videoheight)/videoviewheight);
			tempBottom=(int)((CropImageView.bottom*videoheight)/videoviewheight);
		}
	}
	/**
	 * Each ratio listener locks the crop overlay to a fixed ratio. It shows its own button with
	 * the pressed drawable and resets the other six to unpressed, so only one ratio button looks
	 * selected at a time.
	 */
	public OnClickListener setRatioSquare()
	{
		return new OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				cropView.setFixedAspectRatio(true);
				cropView.setAspectRatio(10, 10);
				imgbtn_square.setBackgroundResource(R.drawable.squrepress);
				imgbtn_port.setBackgroundResource(R.drawable.protraitunpress);
				imgbtn_cland.setBackgroundResource(R.drawable.landscapeunpresspress);
				imgbtn_three.setBackgroundResource(R.drawable.oneunpress);
				imgbtn_five.setBackgroundResource(R.drawable.twounpress);
				imgbtn_seven.setBackgroundResource(R.drawable.threeunpress);
				imgbtn_eight.setBackgroundResource(R.drawable.fourunpress);
			}
		};
	}
	public OnClickListener setRatioPort()
	{
		return new OnClickListener()
			{
	
				@Override
				public void onClick(View arg0) {
					cropView.setFixedAspectRatio(true);
					// 8:16 is a 1:2 portrait box.
					cropView.setAspectRatio(8, 16);
					imgbtn_square.setBackgroundResource(R.drawable.squreunpress);
					imgbtn_port.setBackgroundResource(R.drawable.protraitpress);
					imgbtn_cland.setBackgroundResource(R.drawable.landscapeunpresspress);
					imgbtn_three.setBackgroundResource(R.drawable.oneunpress);
					imgbtn_five.setBackgroundResource(R.drawable.twounpress);
					imgbtn_seven.setBackgroundResource(R.drawable.threeunpress);
					imgbtn_eight.setBackgroundResource(R.drawable.fourunpress);
				}
			};
	}	
	public OnClickListener setRatioLand()
	{
		return new OnClickListener()
			{
	
				@Override
				public void onClick(View arg0) {
					cropView.setFixedAspectRatio(true);
					// 16:8 is a 2:1 landscape box.
					cropView.setAspectRatio(16, 8);
					imgbtn_square.setBackgroundResource(R.drawable.squreunpress);
					imgbtn_port.setBackgroundResource(R.drawable.protraitunpress);
					imgbtn_cland.setBackgroundResource(R.drawable.landscapepress);
					imgbtn_three.setBackgroundResource(R.drawable.oneunpress);
					imgbtn_five.setBackgroundResource(R.drawable.twounpress);
					imgbtn_seven.setBackgroundResource(R.drawable.threeunpress);
					imgbtn_eight.setBackgroundResource(R.drawable.fourunpress);
				}
			};
	}
	public OnClickListener setRatioThree()
	{
		return new OnClickListener()
			{
	
				@Override
				public void onClick(View arg0) {
					cropView.setFixedAspectRatio(true);
					cropView.setAspectRatio(3, 2);
					imgbtn_square.setBackgroundResource(R.drawable.squreunpress);
					imgbtn_port.setBackgroundResource(R.drawable.protraitunpress);
					imgbtn_cland.setBackgroundResource(R.drawable.landscapeunpresspress);
					imgbtn_three.setBackgroundResource(R.drawable.onepress);
					imgbtn_five.setBackgroundResource(R.drawable.twounpress);
					imgbtn_seven.setBackgroundResource(R.drawable.threeunpress);
					imgbtn_eight.setBackgroundResource(R.drawable.fourunpress);
				}
			};
	}
	public OnClickListener setRatioFive()
	{
		return new OnClickListener()
			{
	
				@Override
				public void onClick(View arg0) {
					cropView.setFixedAspectRatio(true);
					cropView.setAspectRatio(5, 4);
					imgbtn_square.setBackgroundResource(R.drawable.squreunpress);
					imgbtn_port.setBackgroundResource(R.drawable.protraitunpress);
					imgbtn_cland.setBackgroundResource(R.drawable.landscapeunpresspress);
					imgbtn_three.setBackgroundResource(R.drawable.oneunpress);
					imgbtn_five.setBackgroundResource(R.drawable.twopress);
					imgbtn_seven.setBackgroundResource(R.drawable.threeunpress);
					imgbtn_eight.setBackgroundResource(R.drawable.fourunpress);
				}
			};
	}
	public OnClickListener setRatioSeven()
	{
		return new OnClickListener()
			{
	
				@Override
				public void onClick(View arg0) {
					cropView.setFixedAspectRatio(true);
					cropView.setAspectRatio(7, 5);
					imgbtn_square.setBackgroundResource(R.drawable.squreunpress);
					imgbtn_port.setBackgroundResource(R.drawable.protraitunpress);
					imgbtn_cland.setBackgroundResource(R.drawable.landscapeunpresspress);
					imgbtn_three.setBackgroundResource(R.drawable.oneunpress);
					imgbtn_five.setBackgroundResource(R.drawable.twounpress);
					imgbtn_seven.setBackgroundResource(R.drawable.threepress);
					imgbtn_eight.setBackgroundResource(R.drawable.fourunpress);
				}
			};
	}
	public OnClickListener setRatioEight()
	{
		return new OnClickListener()
			{
	
				@Override
				public void onClick(View arg0) {
					cropView.setFixedAspectRatio(true);
					// setRatioEight locks the box to 16:9.
					cropView.setAspectRatio(16, 9);
					imgbtn_square.setBackgroundResource(R.drawable.squreunpress);
					imgbtn_port.setBackgroundResource(R.drawable.protraitunpress);
					imgbtn_cland.setBackgroundResource(R.drawable.landscapeunpresspress);
					imgbtn_three.setBackgroundResource(R.drawable.oneunpress);
					imgbtn_five.setBackgroundResource(R.drawable.twounpress);
					imgbtn_seven.setBackgroundResource(R.drawable.threeunpress);
					imgbtn_eight.setBackgroundResource(R.drawable.fourpress);
				}
			};
	}
	OnClickListener onclickCreate = new OnClickListener()
	{

		@Override
		public void onClick(View v) {
			
			if(videoView != null && videoView.isPlaying())
			{
				// Pausing first keeps the player from running while the encode starts.
				videoView.pause();
			}
			// The crop box must be converted to video pixels before CompressTask reads the temp*
			// fields.
			setRealPosition();
			
			// Integer division drops the milliseconds, so a start of 12750 ms becomes "12".
			startSeconds=String.valueOf(videoPlayerState.getStart()/1000);
			durationSeconds=String.valueOf(videoPlayerState.getDuration()/1000);

			
			String outPutPath="";
			inputFileName=path;
			// Known non-mp4 extensions are renamed to .mp4 before a target name is derived. Other
			// inputs keep their own name.
			if(inputFileName.contains(".3gp") || inputFileName.contains(".3GP"))
			{
				outPutPath=Ronny_Redmond_FileUtils.getTargetFileName(inputFileName.replace(".3gp", ".mp4"));
			}
			else if(inputFileName.contains(".flv") || inputFileName.contains(".FLv"))
			{
				outPutPath=Ronny_Redmond_FileUtils.getTargetFileName(inputFileName.replace(".flv", ".mp4"));
			}
			else if(inputFileName.contains(".mov") || inputFileName.contains(".MOV"))
			{
				outPutPath=Ronny_Redmond_FileUtils.getTargetFileName(inputFileName.replace(".mov", ".mp4"));
			}
			else if(inputFileName.contains(".wmv") || inputFileName.contains(".WMV"))
			{
				outPutPath=Ronny_Redmond_FileUtils.getTargetFileName(inputFileName.replace(".wmv", ".mp4"));
			}
			else
			{
				outPutPath=Ronny_Redmond_FileUtils.getTargetFileName(inputFileName);
			}
			// The derived path is passed through getTargetFileName a second time to give the file
			// that ffmpeg writes and onPostExecute scans.
			outputfile=Ronny_Redmond_FileUtils.getTargetFileName(outPutPath);
			new CompressTask().execute();
		
		
		}
	};
	
	@SuppressLint("NewApi")
	private class CompressTask extends AsyncTask<Void,Void,Void> {

		 @SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		public CompressTask() {
			 // Runs on the UI thread, because the task is constructed in the click handler. The
			 // dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			 // dismisses it.
			 progress = new ProgressDialog(Ronny_Redmond_VideoCropActivity.this);
             progress.setMessage("Please Wait");
             progress.setCancelable(false);
             progress.show();

		}
		@Override
		protected Void doInBackground(Void... urls) {
			int w,h;
			// At 90 degrees the box's view x-axis lies along stored y and view y along stored x. w
			// comes from the top-to-bottom span and h from the left-to-right span, and y is
			// flipped. For example, tempLeft 100 and tempRight 400 with oVHeight 1080 give h 300
			// and y 1080-400 = 680.
			if(rotationDegree==90)
			{
			 leftTopX=tempTop;leftTopY=tempLeft;rightTopX=tempTop;rightTopY=tempRight;
			 leftBottomX=tempBottom;leftBottomY=tempLeft;rightBottomX=tempBottom;rightBottomY=tempRight;		
			 w=leftBottomX-leftTopX;
			 h=rightTopY-leftTopY;
			 leftTopY = (oVHeight-(h+leftTopY));
			}
			else
				if(rotationDegree==270)
				{
					leftTopX=tempTop;leftTopY=tempLeft;rightTopX=tempTop;rightTopY=tempRight;
					 leftBottomX=tempBottom;leftBottomY=tempLeft;rightBottomX=tempBottom;rightBottomY=tempRight;
					 w=leftBottomX-leftTopX;
					 h=rightTopY-leftTopY;
					 // At 270 degrees the flip is on x instead: x becomes oVWidth minus the far
					 // edge of the box.
					 leftTopX = (oVWidth-(w+leftTopX));
				}
				else
				{
					// Unrotated: the box is used as-is, with w the width and h the height between
					// its corners.
					leftTopX=tempLeft;leftTopY=tempTop;rightTopX=tempRight;rightTopY=tempTop;
					 leftBottomX=tempLeft;leftBottomY=tempBottom;rightBottomX=tempRight;rightBottomY=tempBottom;
					 w=rightTopX-leftTopX;
					 h=leftBottomY-leftTopY;
				}
			try{
			
				make(startSeconds, durationSeconds, inputFileName, outputfile, w+"", h+"", leftTopX+"", leftTopY+"");
			}
			catch(Exception ev)
			{
				File inputFile=new File(path);
				if(inputFile.exists())
				{
					inputFile.delete();
					finish();
				}
			}
				
				
		return null;
		}
		@Override
		protected void onProgressUpdate(Void... progress) {
		}
				@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result) {
		        // Runs on the UI thread after the encode. The new file is registered with the
		        // media scanner both directly and by broadcast, so galleries can list it.
		        progress.dismiss();
			
				File f1=new File(outputfile);
				MediaScannerConnection.scanFile(Ronny_Redmond_VideoCropActivity.this, new String[] {f1.getAbsolutePath()}, null,null);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f1)));
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(new File(outputfile)));
				sendBroadcast(intent);
				
				// Opens the cropped file in the player, passing its absolute path as "song" and
				// "1" as "state".
				Intent intent1 = new Intent(Ronny_Redmond_VideoCropActivity.this, Ronny_Redmond_MyVideoPlayer.class);
				intent1.putExtra("song", f1.getAbsolutePath());
				intent1.putExtra("state", "1");
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(intent1);

				System.exit(0);
				
		}
	}
	 
	public void SearchVideo(Context c, String songPath,int lwidth,int lheight) 
	  {
	    Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	    String[] proj = { MediaColumns.DATA, BaseColumns._ID};
	    int count=0;
	    // Matches with LIKE on "%path%", so any row whose data column contains path counts. Rows
	    // are ordered newest id first.
	    Cursor cursor = managedQuery(MEDIA_EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA + "  like ?", new String[] {"%"
	        + songPath + "%"}, " " + BaseColumns._ID + 
	       " DESC");
		  count = cursor.getCount();
		  Log.e("","count"+count);
	      if(count>0)
	      {
	      cursor.moveToFirst();
	    	Long _idd = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
	    	cursor.moveToNext(); 
	  
	      }
	  }

	/**
	 * Created as a field of the activity, so this Handler runs on the main thread and may touch
	 * the views directly.
	 */
	private class StateObserver extends Handler
    {
        /**
         * Guards against queuing a second polling loop while a message is already pending.
         */
        private boolean alreadyStarted = false;
        
        private Runnable observerWork = new Runnable() 
        {
            public void run() 
            {
                startVideoProgressObserving();
            }
        };
        
        private void startVideoProgressObserving() 
        {
            if (!alreadyStarted)
            {
                // The flag stays set until handleMessage runs, so repeated play taps send only one
                // message.
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }
        
        public void handleMessage(Message msg)
        {
            // Clearing the flag first lets observerWork's call to startVideoProgressObserving
            // queue the next tick.
            alreadyStarted = false;
            videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());
           
            if (videoView.isPlaying() &&
                    videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress())
            	{
                    // Keeps polling every 50 ms while playback is still before the right thumb.
                    postDelayed(observerWork, 50);
                }
            else
            {
                // When playback reaches the right thumb it is paused, the play icon is restored
                // and the view seeks back to 100 ms. The seek bar is reset in either case.
                if (videoView.isPlaying())
                {
                	videoView.pause();
                	
                	videoControlBtn.setBackgroundResource(R.drawable.play);	
                	videoView.seekTo(100);
                }
                  videoSliceSeekBar.setSliceBlocked(false);
                
                videoSliceSeekBar.removeVideoStatusThumb();
            }
        }
    }
}
