/*
 * Lets the user mark a start and end point on a video and saves the audio of that span as a new
 * file, made by running an ffmpeg binary. onCreate makes the player area square, wires the views
 * in FindByID, then initVideoView reads the video's metadata and sets the player listeners;
 * dragging the slice bar records start and stop in videoPlayerState. The create button runs
 * Videotrimasync, which builds the ffmpeg command from that state, turns each stderr "time=" line
 * into a percent shown in the progress dialog, and then registers the file with the media scanner
 * and opens VideoViewActivity. While the video plays, a Handler polls its position every 50 ms to
 * move the bar's status thumb and to stop at the right thumb.
 */
package com.seldetia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.seldetia.model.VideoPlayerState;
import com.seldetia.utill.FileUtilsx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.videolib.libffmpeg.FileUtils;
import com.videolib.libffmpeg.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCropActivity extends Activity {

	/**
	 * Two-thumb bar whose range is set in onPrepared to 0 through the video duration in
	 * milliseconds; the thumbs mark the slice.
	 */
	VideoSliceSeekBarH videoSliceSeekBar;
	/**
	 * Holds the playback position across pause and resume, and the slice start and stop used by
	 * the trim task; after a configuration change FindByID replaces it with the retained instance.
	 */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	String endTime;
	/**
	 * The source path with its video extension changed to .mp3, before the second
	 * getTargetFileName call that yields outputfile.
	 */
	String outPutPath;
	View videoControlBtn;
	VideoView videoView;
	private TextView tv_filename, textViewLeft, textViewRight;
	/**
	 * outputfile is the path ffmpeg writes to and the path later passed to the media scanner and
	 * VideoViewActivity.
	 */
	String path, outputfile;
	int screenWidth, tempLeft, tempRight, tempTop, tempBottom, oVWidth,
			oVHeight, rotationDegree;
	ProgressDialog progress;
	/**
	 * Holds "00" until the slice bar first reports a change; after that it holds the mm:ss text of
	 * the left thumb.
	 */
	String startTime = "00";
	InterstitialAd mInterstitialAd;
	/**
	 * True from onPreExecute until onPostExecute of the trim task.
	 */
	private boolean isRunning = false;
	ProgressDialog mProgressDialog;
	/**
	 * Spinner dialog that the user cannot dismiss; it is kept in mProgressDialog so that
	 * updateInMili can rewrite its text and cancelProgressDialog can close it.
	 */
	private void showProgressDialog()
		{
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Shows the percent value left over from any earlier run, which is 0 on the first run.
			mProgressDialog.setMessage("Making Ringtone..." + String.format("%.0f", percent)+"%");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		
		/**
		 * Clears the field after cancelling, so a second call does nothing.
		 */
		private void cancelProgressDialog()
		{
			if(mProgressDialog!=null)
			{
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
		}
	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		// Returns to the position that onPause saved; videoView must already be set by onCreate.
		videoView.seekTo(videoPlayerState.getCurrentTime());
		super.onResume();
	}
              

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters here: the layout must be set before any findViewById, and FindByID reads
		// path, so path is read from the intent first.
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("videofilename");
		
		setContentView(R.layout.activity_videocrop);
		
		 //Ads SDK initialized
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest1);
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				mInterstitialAd.loadAd(adRequest);
		
		FrameLayout rlcontainer = (FrameLayout) findViewById(R.id.rl_container);
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) rlcontainer
				.getLayoutParams();
		// Width and height both take the screen width, so the video area is a square as wide as
		// the screen.
		screenWidth = FileUtilsx.getScreenWidth();
		lparams.width = screenWidth;
		lparams.height = screenWidth;
		rlcontainer.setLayoutParams(lparams);
		FindByID();
		try
		{
			initVideoView();
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void onBackPressed()
	{

		// Goes back to MainActivity instead of the previous screen, shows the interstitial only if
		// it has finished loading, and then closes this screen.
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		if (mInterstitialAd.isLoaded())
		{
			mInterstitialAd.show();
		}
		finish();
	}

	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// Hands the player state to the next instance; FindByID reads it back through
		// getLastNonConfigurationInstance.
		return videoPlayerState;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Saved after the pause so that onResume and the retained state see the latest position.
		videoPlayerState.setCurrentTime(videoView.getCurrentPosition());
	}

	private void FindByID()
	{
		
		textViewLeft = (TextView) findViewById(R.id.left_pointer);//TextView for show the start time of video.
		textViewRight = (TextView) findViewById(R.id.right_pointer); //TextView for show the stop time of video.
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				onBackPressed();
			}
		});

		videoSliceSeekBar = (VideoSliceSeekBarH) findViewById(R.id.seek_bar);
		tv_filename = (TextView) findViewById(R.id.tv_filename);
		// Keeps the text after the last slash, for example "/sdcard/Movies/clip.mp4" gives
		// "/clip.mp4" and then "clip.mp4"; path must contain a slash, because lastIndexOf returns
		// -1 otherwise and substring(-1) throws.
		String filename = path.substring(path.lastIndexOf("/"));
		filename = filename.replaceAll("/", "");
		tv_filename.setText(filename);
		videoControlBtn = findViewById(R.id.buttonply);
		videoControlBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{

				// The icon is chosen before the toggle: a playing video is about to pause, so it
				// shows play, and otherwise it shows pause.
				if (videoView != null && videoView.isPlaying())
	            {
					videoControlBtn.setBackgroundResource(R.drawable.play);
	            }
				else
				{
					videoControlBtn.setBackgroundResource(R.drawable.pause);
				}

				performVideoViewClick();
			}
		});

		// Non-null only when the activity is recreated after a configuration change; in that case
		// the earlier state, with its position and slice, is kept.
		Object lastState = getLastNonConfigurationInstance();
		if (lastState != null)
		{
			videoPlayerState = (VideoPlayerState) lastState;
		}
		else
		{
			videoPlayerState.setFilename(path);
		}

		TextView btn_createvideo = (TextView) findViewById(R.id.btn_createvideo);
		btn_createvideo.setOnClickListener(onclickCreate);
	} // END FindById

	@SuppressLint("NewApi")
	private void initVideoView() throws IOException
	{
		videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setVideoPath(path);
		// Set again in onPrepared from the prepared player's duration.
		endTime = getTimeForTrackFormat(videoView.getDuration(), true);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try
		{
			retriever.setDataSource(path);
			oVWidth = Integer.valueOf(retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			oVHeight = Integer.valueOf(retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			// The rotation key is read only above JELLY_BEAN, that is from API 17; older devices
			// get 0.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			{
				rotationDegree = Integer
						.valueOf(retriever
								.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
			}
			else
			{
				rotationDegree = 0;
			}
		}
		catch (RuntimeException e)
		{
			// An unreadable file or a missing key leaves these values as they are; the player's
			// listeners below are still set.
		}
		finally
		{
			// Releases the retriever whether or not the metadata reads succeeded.
			retriever.release();
		}

		// observer will called when the onPrepare finished
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()//calls when video prepared to play video
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				videoSliceSeekBar
						.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener()//calls when the user drage the seekbar.
				{
							@Override
							public void SeekBarValueChanged(int leftThumb,int rightThumb)
							{
								// When the selected thumb is 1, the player jumps to the left
								// thumb's position; the labels and the saved start and stop update
								// on every change.
								int pressedThumb = videoSliceSeekBar.getSelectedThumb();
								if (pressedThumb == 1)
								{
									videoView.seekTo(videoSliceSeekBar.getLeftProgress());
								}

								textViewLeft.setText(getTimeForTrackFormat(leftThumb,true));
								textViewRight.setText(getTimeForTrackFormat(rightThumb,true));
								startTime = getTimeForTrackFormat(leftThumb,true);
								videoPlayerState.setStart(leftThumb);
								endTime = getTimeForTrackFormat(rightThumb, true);
		                  
		                        videoPlayerState.setStop(rightThumb);
							}

						});
				endTime = getTimeForTrackFormat(mp.getDuration(), true);
				// Both thumbs start at the ends, so the default slice is the whole video; a
				// minimum gap of 0 lets the thumbs meet, and the seek to 100 ms shows a frame near
				// the start.
				videoSliceSeekBar.setMaxValue(mp.getDuration());//set max value of video duration(millisecond).
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mp.getDuration());//set right cursor
				videoSliceSeekBar.setProgressMinDiff(0);
				videoView.seekTo(100);
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// At the end of playback the button shows play again and the video rewinds to 0.
				videoControlBtn.setBackgroundResource(R.drawable.play);
				videoControlBtn.setVisibility(View.VISIBLE);
				videoView.seekTo(0);
			}
		});
	}

	private void performVideoViewClick()
	{
		// Pausing unblocks the slice and hides the status thumb; playing always restarts from the
		// left thumb and starts the position observer.
		if (videoView.isPlaying())
		{
			videoView.pause();
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		}
		else
		{
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
					.getLeftProgress());
			videoStateObserver.startVideoProgressObserving();
		}
	}

	//Formats milliseconds as mm:ss
	public static String getTimeForTrackFormat(int timeInMills,boolean display2DigitsInMinsSection)
	{
		String timeStr = "";
		int min, sec;

		// Example: 125000 ms gives min 2 and sec 5, which is "02:05" with the flag set.
		min = timeInMills / (60 * 1000);
		sec = (timeInMills - (min * 60 * 1000)) / 1000;

		if (display2DigitsInMinsSection && min < 10)
		{
			timeStr += "0";
		}
		// Whole hours are dropped: 3725000 ms gives min 62, so no leading zero is added and the
		// text is "2:05".
		timeStr += ((min % 60) + ":");

		if (sec < 10)
		{
			timeStr += "0" + sec;
		}
		else
		{
			timeStr += sec;
		}
		return timeStr;
	}

//Video controller objects
	private StateObserver videoStateObserver = new StateObserver();

	/**
	 * alreadyStarted keeps at most one message pending. Each message moves the status thumb and
	 * reposts itself after 50 ms while the video plays and is short of the right thumb; otherwise
	 * it pauses, seeks to 100 ms and resets the bar.
	 */
	private class StateObserver extends Handler
	{

		private boolean alreadyStarted = false;
		private Runnable observerWork = new Runnable()
		{
			@Override
			public void run()
			{
				startVideoProgressObserving();
			}
		};

		private void startVideoProgressObserving()
		{
			if (!alreadyStarted)
			{
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}

		@Override
		public void handleMessage(Message msg)
		{
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(videoView
					.getCurrentPosition());
			if (videoView.isPlaying()
					&& videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress())
			{
				postDelayed(observerWork, 50);
			}
			else
			{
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

	/**
	 * Reads the elapsed time from an ffmpeg stderr line such as "time=00:01:30.50", which is
	 * 0*3600 + 1*60 + 30.5 = 90.5 seconds; for a 180 s video that is (int)(9050/180) = 50 percent.
	 */
	private int durationToProgress(String line)
	{
		int progress = 0;
		Pattern mDurationPattern = Pattern.compile(timeRe);
		

		Matcher matcher = mDurationPattern.matcher(line);

		float totalSeconds = 0;

		 int SECOND = 1;
		 int MINUTE = SECOND * 60;
		 int HOUR = MINUTE * 60;
		 // A line without "time=" returns the last computed percent unchanged.
		 if (TextUtils.isEmpty(line)|| !line.contains("time=")){
			 Log.e("time", "not contain time " + line);
			    return last;
			}
		while (matcher.find())
		{

			String time = matcher.group();

			// Drops "time=" and splits hours, minutes and seconds; the seconds part keeps its
			// fraction for Float.valueOf.
			time = time.substring(time.lastIndexOf('=') + 1);
			String[] splitTime = time.split(":");

			totalSeconds = (Float.valueOf(splitTime[0])) * HOUR
					+ (Float.valueOf(splitTime[1])) * MINUTE
					+ Float.valueOf(splitTime[2]);
			Log.e("time", "totalSecond:" + totalSeconds);

			// The video duration is cut to whole seconds. It is also stored in durationInSeconds for
			// updateInMili to divide by.
			durationInSeconds = videoView.getDuration() / 1000;
			// A video shorter than one second makes durationInSeconds 0, and the float division
			// then yields infinity, which the int cast turns into Integer.MAX_VALUE.
			progress = (int) ((100 * totalSeconds) / durationInSeconds);
			// Posts the dialog update to the main thread, because this runs on the task's
			// background thread.
			updateInMili(totalSeconds);
		}
        // Stored so that later lines without a time report the same value.
        last = progress;
		return progress;
	}

	/**
	 * Matches "time=" followed by hh:mm:ss and two more digits; the unescaped dot accepts any
	 * single character.
	 */
	String timeRe = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
	int last = 0;
	
	// START: VideoTrimmer AsyncTask
	public class Videotrimasync extends AsyncTask<Object, Object, Boolean>
	{

		/**
		 * MIME type for the scanner, worked out in onPostExecute from the output file's extension.
		 */
		private String outputformat;
		String inputFileName;
		@Override
		protected void onPreExecute()
		{
			  showProgressDialog();		
			  isRunning = true;
			super.onPreExecute();
		}

		@Override
		protected synchronized Boolean doInBackground(Object... params)
		{
			// Start and length are cut to whole seconds, for example a start of 12750 ms gives
			// "12".
			String ss = String.valueOf(videoPlayerState.getStart()/1000);
	        String length = String.valueOf(videoPlayerState.getDuration()/1000);

			inputFileName = path;
		// The extension is matched and replaced with .mp3 in any case, so CLIP.MP4 gives an .mp3
		// name too.
		if (inputFileName.toLowerCase().contains(".3gp"))
		{

			outPutPath = FileUtilsx.getTargetFileName(inputFileName.replaceAll(
					"(?i)\\.3gp", ".mp3"));
		}
		else if (inputFileName.toLowerCase().contains(".flv"))
		{

			outPutPath = FileUtilsx.getTargetFileName(inputFileName.replaceAll(
					"(?i)\\.flv", ".mp3"));
		}
		else if (inputFileName.toLowerCase().contains(".mov"))
		{

			outPutPath = FileUtilsx.getTargetFileName(inputFileName.replaceAll(
					"(?i)\\.mov", ".mp3"));
		}

		else if (inputFileName.toLowerCase().contains(".wmv"))
		{

			outPutPath = FileUtilsx.getTargetFileName(inputFileName.replaceAll(
					"(?i)\\.wmv", ".mp3"));
		}
		else if (inputFileName.toLowerCase().contains(".mp4"))
		{

			outPutPath = FileUtilsx.getTargetFileName(inputFileName.replaceAll(
					"(?i)\\.mp4", ".mp3"));
		}
		else
		{
			// Any other extension keeps the input name as it is.
			outPutPath = FileUtilsx.getTargetFileName(inputFileName);
		}

		outputfile = FileUtilsx.getTargetFileName(outPutPath);
		// -y overwrites an existing file, -ss and -t placed before -i pick the span from the
		// input, and -vn drops the video, so only audio is written in the format that ffmpeg picks
		// from the extension of outputfile.
		String[] complexCommand = {FileUtils.getFFmpeg(VideoCropActivity.this),"-y", "-ss", ss, "-t",length, "-i", inputFileName,"-vn", "-vcodec", "copy", "-preset", "ultrafast", outputfile };

			System.gc();
			Process process = null;
			try
			{

				// The array form runs the binary directly with these arguments, without a shell.
				process = Runtime.getRuntime().exec(complexCommand);
				// stderr is drained while the process runs, and each line feeds the progress
				// percent.
				while (!Util.isProcessCompleted(process))
				{

					final BufferedReader reader = new BufferedReader(
							new InputStreamReader(process.getErrorStream()));

					// Consume the "stderr"
					String line = "";
					while ((line = reader.readLine()) != null)
					{
						Log.e("process", line);

						durationToProgress(line);
						
					}
				}
				// Success means only that ffmpeg exited with code 0.
				return process.exitValue() == 0;
			}

			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Runs on every path, including after an IOException.
				Util.destroyProcess(process);
			}
			return false;
		}//END doinBackground()

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			  // The dialog closes and isRunning resets before the result is checked, so failure
			  // and success both leave the dialog closed.
			  cancelProgressDialog();
			  isRunning = false;
			if (!result)
			{
				Toast.makeText(VideoCropActivity.this, "The audio could not be cut", Toast.LENGTH_LONG).show();
				return;
			}
			// MIME type from the text after the last dot, for example "mp3" gives "audio/mpeg".
			outputformat = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					outputfile.substring(outputfile.lastIndexOf(".")+1));
			File outFile = new File(outputfile);          
		    MediaScannerConnection.scanFile(VideoCropActivity.this,
		            new String[] { outFile.getAbsolutePath() },
		            new String[] { outputformat }, null);
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		          Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		          Uri contentUri = Uri.fromFile(outFile);
		          mediaScanIntent.setData(contentUri);
		          sendBroadcast(mediaScanIntent);
		        } else {
		          sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		        }
	    
		    sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(outFile)));
		    
						// CLEAR_TASK, which works only with NEW_TASK, starts VideoViewActivity as the
						// only task member, so back does not return to this screen.
						Intent i = new Intent(VideoCropActivity.this,
								VideoViewActivity.class);
						// VideoViewActivity reads the new file from "outputfilepath", and
						// "isfrommain" is "0" here.
						i.putExtra("outputfilepath", outputfile);
						i.putExtra("isfrommain", "0");
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						if (mInterstitialAd.isLoaded())
						{
							mInterstitialAd.show();
						}
						finish();
			} //END onPostExecute
		
	} // END VideoTrimmer Async Class
	
	/**
	 * Pauses playback first, then starts a new trim task on every click.
	 */
	View.OnClickListener onclickCreate = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if(videoView != null && videoView.isPlaying())
			{
				videoView.pause();
			}		
			try
			{
				
				new Videotrimasync().execute();
				
			} 
			catch (Exception e) {}
		
			
		} // END onclick= VideoTrimasync calls
	};
	
	/**
	 * Written on the task's background thread in durationToProgress and read on the main thread in
	 * updateInMili.
	 */
	private float durationInSeconds;
	/**
	 * Percent is time over duration plus 15, capped at 100: 90.5 s of 180 s gives 50.3 + 15, shown
	 * as "65%", while 96 s of 100 s exceeds 100 and shows "100%".
	 */
	private void updateInMili(final float time) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
            	percent = (100.0 * time )/durationInSeconds;
              	if (percent + 15 > 100){
              		percent = 100;
              	} else {
              		percent = percent + 15;
              	}
            	mProgressDialog.setMessage("Making Ringtone..." + String.format("%.0f", percent)+"%");
            }
        });
    }
	
	/**
	 * Also read by showProgressDialog, so a later run starts its dialog at the last value.
	 */
	double percent = 0;
	/**
	 * Queries MediaStore for videos whose DATA path contains songPath, newest _ID first, and moves
	 * the cursor to the second row if there is one; managedQuery ties the cursor to this
	 * activity's lifecycle.
	 */
	public void SearchVideo(Context context, String songPath, int lwidth, int lheight) {
	    
	    Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

	    String _ID = MediaStore.Video.Media._ID;
	    String DATA = MediaStore.Video.Media.DATA;

	    //selectionArgs: Specifies the selection criteria
	    String[] selectionArgs = { "%" +songPath+ "%" };

	    //projection:  Specifies which columns to return
	    String[] projection = { DATA, _ID };

	    //Return the videos in descending order based on their date of addition 
	    //to make sure to return our video if a video with same name exists
	    String sortOrder = " " + MediaStore.Video.Media._ID + " DESC";

	    Cursor cursor = managedQuery(MEDIA_EXTERNAL_CONTENT_URI, projection, DATA +"  like ?" , selectionArgs, sortOrder);

	    //Return the number of cursor rows
	    int numOfRows = cursor.getCount();

	    if(numOfRows > 0)
	    {   
	        cursor.moveToFirst();
	        cursor.moveToNext();
	    }
	}
}// END CLASS
