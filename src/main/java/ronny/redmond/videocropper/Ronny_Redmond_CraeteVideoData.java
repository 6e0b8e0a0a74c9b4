/*
 * Holds one video's name, path, duration, size, content Uri and thumbnail bitmap as a plain
 * mutable record; the fields are public and also readable through getters, but only the thumbnail
 * has a setter.
 */
package ronny.redmond.videocropper;

import android.graphics.Bitmap;
import android.net.Uri;

public class Ronny_Redmond_CraeteVideoData {
	public String videoname, videopath, videoduration, videosize;
	public Uri uri;
	public Bitmap bp;
	
	public Ronny_Redmond_CraeteVideoData(String videoName,String videoPath,String Duration,String Size,Uri uri,
			Bitmap bp)
	{
		this.videoname=videoName;
		this.videopath=videoPath;
		this.videoduration=Duration;
		this.videosize=Size;
		this.uri=uri;
		this.bp=bp;
	}
	
	/**
	 * Leaves every field null until it is assigned directly or through setBp.
	 */
	public Ronny_Redmond_CraeteVideoData()
	{
		
	}
	public Ronny_Redmond_CraeteVideoData(Uri uri) {
		this.uri = uri;
	}
	
	public Bitmap getBp() {
		return bp;
	}
	public void setBp(Bitmap bp) {
		this.bp = bp;
	}
	public String getVideoName()
	{
		return videoname;
	}
	public String getVideoPath()
	{
		return videopath;
	}
	public String getDuration()
	{
		return videoduration;
	}
	public String getSize()
	{
		return videosize;
	}
	public Uri getURI(){
		return uri;
	}
}
