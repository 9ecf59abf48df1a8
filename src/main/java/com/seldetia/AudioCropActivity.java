/*
 * Plays the media file whose path arrives in the "songIndex" extra, lets the user choose a range
 * with a two-thumb slice bar, and has ffmpeg cut that range's audio into a new file that
 * VideoViewActivity then opens. onCreate calls FindByID, which creates the MediaPlayer, wires the
 * buttons and starts playback; initVideoView then reads the file's metadata and replaces the
 * player's listeners. The slice-bar callbacks keep the time strings and VideoPlayerState in step
 * with the thumbs. The AudioStateObserver handler polls the player to stop playback at the right
 * thumb. videotrimasync runs ffmpeg off the main thread and turns its stderr into a progress
 * percentage.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class AudioCropActivity extends Activity implements
		MediaPlayer.OnCompletionListener {

	ImageView videoView;

	ProgressDialog progress;
	View videoControlBtn;
	private MediaPlayer mp;
	private TextView textViewLeft, textViewRight, tv_filename;
	boolean isPlaying = false;
	VideoSliceSeekBarH videoSliceSeekBar;
	/**
	 * Holds the playback position, the selection's start and stop in ms and the file name;
	 * FindByID swaps it for the instance retained across a configuration change.
	 */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	// seekbar values
	String startTime = "00", endTime;
	/**
	 * These defaults hold until FindByID's slice-bar listener overwrites them; endTimeaudio is a
	 * length, so "30" means 30 seconds to ffmpeg.
	 */
	String startTimeaudio = "05";
	String endTimeaudio = "30";

	int rotationDegree;
	RelativeLayout rlAudio;
	TextView tvAudioName;
	String path, pathAudio;

	private boolean isRunning = false;
	/**
	 * Request code checked in onActivityResult to recognise the sound-picker result.
	 */
	final int REQ_CODE_PICK_SOUNDFILE = 100;
	String outPutPath;
	String outputfile;
	int oVHeight, oVWidth;

	// For Ads
	InterstitialAd mInterstitialAd;

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onResume() {
		// mp already exists here because onCreate created it in FindByID; the position comes from
		// onPause or from a retained VideoPlayerState.
		mp.seekTo(videoPlayerState.getCurrentTime());
		super.onResume();

	}

	int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		path = getIntent().getStringExtra("songIndex");
		setContentView(R.layout.activity_audiocrop);

		// For Ads
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		// For Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(AudioCropActivity.this
				.getString(R.string.full_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		// The cast needs the container's parent to be a LinearLayout; the container is made a
		// square as wide as the screen.
		FrameLayout rlcontainer = (FrameLayout) findViewById(R.id.rl_container);
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) rlcontainer
				.getLayoutParams();
		screenWidth = FileUtilsx.getScreenWidth();
		lparams.width = screenWidth;
		lparams.height = screenWidth;
		rlcontainer.setLayoutParams(lparams);
		// FindByID must run first, since initVideoView reads mp and registers listeners on it.
		FindByID();
		// If a metadata read throws (for example, a width key that is absent), everything after
		// it, including the listener registration, is skipped and the exception is swallowed here.
		try {
			initVideoView();
		} catch (Exception exc) {
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Only a result for this request code that carries data shows the picked name; any other
		// result hides the audio row.
		if (requestCode == REQ_CODE_PICK_SOUNDFILE && data != null) {
			pathAudio = data.getExtras().getString("songIndex");
			tvAudioName.setVisibility(View.VISIBLE);
			rlAudio.setVisibility(View.VISIBLE);
			// The name is the text after the last '/', so "/a/b/tone.mp3" shows "tone.mp3".
			String aName = pathAudio.substring(pathAudio.lastIndexOf("/") + 1);
			tvAudioName.setText(aName);
			StartPlaying();
		} else {
			tvAudioName.setVisibility(View.GONE);
			rlAudio.setVisibility(View.GONE);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP with NEW_TASK brings an existing MainActivity to the front instead of stacking
		// a new one; the interstitial is shown only if it has already loaded.
		Intent i = new Intent(AudioCropActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		}
		AudioCropActivity.this.finish();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// The state object is handed back through getLastNonConfigurationInstance in FindByID, so
		// the saved position survives rotation.
		return videoPlayerState;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved here so that onResume can seek back to the same position.
		videoPlayerState.setCurrentTime(mp.getCurrentPosition());

	}

	private void FindByID() {

		ImageView btn_back=(ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		textViewLeft = (TextView) findViewById(R.id.left_pointer);
		textViewRight = (TextView) findViewById(R.id.right_pointer);

		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);

		videoSliceSeekBar = (VideoSliceSeekBarH) findViewById(R.id.seek_bar);

		tv_filename = (TextView) findViewById(R.id.tv_filename);
		// path must contain a '/': with none, lastIndexOf returns -1 and substring(-1) throws.
		String filename = path.substring(path.lastIndexOf("/")).replaceAll(
				"/", "");
		tv_filename.setText(filename);

		videoControlBtn = findViewById(R.id.buttonply);
		videoControlBtn.performClick();
		// videoView is still null at this point, so StartPlaying skips its pause branch and only
		// resets, prepares and starts the player.
		StartPlaying();
		videoControlBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (mp.isPlaying()) {
					Log.e("VideoCrop in", mp.isPlaying() + "");
					stopPlaying();
					isPlaying = false;
				} else {
					StartPlaying();
				}
			}
		});

		// Acts only when the player is already playing. It sets the bar's range to the full
		// duration in ms and seeks to 100 ms.
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(final MediaPlayer mp1) {
				if (mp1.isPlaying()) {
					videoSliceSeekBar
							.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
								@Override
								public void SeekBarValueChanged(int leftThumb,
										int rightThumb) {
									mp1.seekTo(videoSliceSeekBar
											.getLeftProgress());

									startTimeaudio = getTimeForTrackFormat(
											leftThumb, true);
									// Stores the selection's length, not its end: thumbs at 10000
									// and 25000 ms give startTimeaudio "00:10", endTimeaudio
									// "00:15" and a right label of "00:25".
									endTimeaudio = getTimeForTrackFormat(
											rightThumb - leftThumb, true);
									Log.e("startTimemp", startTimeaudio);
									Log.e("endTimemp", endTimeaudio);

									textViewLeft.setText(startTimeaudio);
									textViewRight.setText(getTimeForTrackFormat(
											rightThumb, true));
									startTime = getTimeForTrackFormat(
											leftThumb, true);

								}
							});

					endTime = getTimeForTrackFormat(mp1.getDuration(), true);
					videoSliceSeekBar.setMaxValue(mp1.getDuration());
					videoSliceSeekBar.setLeftProgress(0);
					videoSliceSeekBar.setRightProgress(mp1.getDuration());

					mp1.seekTo(100);
				}

			}
		});
		// Replaces the activity itself as completion listener, so the empty onCompletion below is
		// not what runs.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoControlBtn.setBackgroundResource(R.drawable.play);
				mp.seekTo(0);

			}
		});

		// A non-null value means the activity is being recreated, and the old state, position
		// included, is kept instead of starting fresh for path.
		Object lastState = getLastNonConfigurationInstance();
		if (lastState != null) {
			videoPlayerState = (VideoPlayerState) lastState;
		} else {
			videoPlayerState.setFilename(path);
		}

		TextView btn_createvideo = (TextView) findViewById(R.id.btn_createvideo);

		btn_createvideo.setOnClickListener(onclickCreate);

	}

	@SuppressLint("NewApi")
	private void initVideoView() throws IOException {

		videoView = (ImageView) findViewById(R.id.videoview);

		endTime = getTimeForTrackFormat(mp.getDuration(), true);

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			// The width and height strings are parsed with Integer.valueOf, which throws if the
			// key is missing and the value is null.
			oVWidth = Integer
					.valueOf(retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			oVHeight = Integer
					.valueOf(retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			// The rotation key exists only from API 17, which is why it is read only above
			// JELLY_BEAN (API 16).
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
				rotationDegree = Integer
						.valueOf(retriever
								.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
			} else {
				rotationDegree = 0;
			}
		} finally {
			retriever.release();
		}

		// The player keeps one listener of each kind, so these replace the prepared and completion
		// listeners set in FindByID.
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(final MediaPlayer mp) {

				videoSliceSeekBar
						.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
							@Override
							public void SeekBarValueChanged(int leftThumb,
									int rightThumb) {
								int selected = videoSliceSeekBar
										.getSelectedThumb();
								// The player follows the bar only when getSelectedThumb returns 1;
								// the labels and VideoPlayerState are updated for either thumb.
								if (selected == 1) {
									mp.seekTo(videoSliceSeekBar
											.getLeftProgress());
								}

								textViewLeft.setText(getTimeForTrackFormat(
										leftThumb, true));
								textViewRight.setText(getTimeForTrackFormat(
										rightThumb, true));
								startTime = getTimeForTrackFormat(leftThumb,
										true);
								// Start and stop are kept in ms, and videotrimasync later reads
								// them from this state object.
								videoPlayerState.setStart(leftThumb);
								endTime = getTimeForTrackFormat(rightThumb,
										true);
								videoPlayerState.setStop(rightThumb);
							}
						});

				endTime = getTimeForTrackFormat(mp.getDuration(), true);
				videoSliceSeekBar.setMaxValue(mp.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mp.getDuration());
				// A minimum gap of 0 lets both thumbs sit on the same position.
				videoSliceSeekBar.setProgressMinDiff(0);

				mp.seekTo(100);

			}
		});

		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoControlBtn.setBackgroundResource(R.drawable.play);
				mp.seekTo(0);

			}
		});
	}

	public static String getTimeForTrackFormat(int timeInMills,
			boolean display2DigitsInMinsSection) {
		// For 75000 ms: minutes = 1, seconds = (75000 - 60000) / 1000 = 15, giving "01:15", a form
		// ffmpeg also accepts as minutes:seconds for -ss and -t.
		int minutes = (timeInMills / (1000 * 60));
		int seconds = (timeInMills - (minutes * 60 * 1000)) / 1000;
		String result = display2DigitsInMinsSection && minutes < 10 ? "0" : "";
		// Hours are dropped: 3725000 ms gives minutes 62, no leading zero, and 62 % 60 = 2, so the
		// result is "2:05".
		result += (minutes % 60) + ":";
		result += seconds < 10 ? "0" + seconds : seconds;
		Log.e("", "Display Result" + result);
		return result;
	}

	public void SearchVideo(Context c, String songPath, int lwidth, int lheight) {
		Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String _ID = MediaStore.Video.Media._ID;
		String DATA = MediaStore.Video.Media.DATA;
		final Cursor mCursor;
		String[] proj = { DATA, _ID };
		// Matches any video whose stored path contains songPath, newest _ID first; managedQuery
		// ties the cursor to the activity's lifecycle. Only the row count is logged.
		mCursor = managedQuery(MEDIA_EXTERNAL_CONTENT_URI, proj, DATA
				+ "  like ?", new String[] { "%" + songPath + "%" }, " " + _ID
				+ " DESC");
		int count = mCursor.getCount();
		Log.e("", "count" + count);
		if (count > 0) {
			mCursor.moveToFirst();
			mCursor.moveToNext();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the observer before freeing the native player; mp must not be used after this.
		audioState.removeCallbacksAndMessages(null);
		mp.release();
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
	}

	private void stopPlaying() {
		if (mp != null) {
			videoControlBtn.setBackgroundResource(R.drawable.play);
			mp.pause();
		}
	}

	private void StartPlaying() {
		try {
			if (videoView != null && mp.isPlaying()) {
				mp.pause();
				videoControlBtn.setBackgroundResource(R.drawable.play);
			}

			// stop and reset return the player to the idle state, where setDataSource is allowed;
			// prepare is synchronous, so start runs on a ready player.
			mp.stop();
			mp.reset();
			mp.setDataSource(path);
			mp.prepare();
			mp.start();
			videoControlBtn.setBackgroundResource(R.drawable.pause);
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
					.getLeftProgress());
			// Starts the 50 ms polling that moves the bar's play marker and pauses at the right
			// thumb.
			audioState.startAudioProgressObserving();
			isPlaying = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	View.OnClickListener onclickCreate = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (videoView != null && mp.isPlaying()) {
				mp.pause();
			}
			stopPlaying();
			// A new task instance is created on each click because an AsyncTask can execute only
			// once.
			new videotrimasync().execute();

		}
	};

	/**
	 * For "time=00:01:30.50" the split gives 0*3600 + 1*60 + 30.50 = 90.5 s; with a 180000 ms
	 * duration, progress is (int)(100 * 90.5 / 180) = 50.
	 */
	private int durationToProgress(String msg) {
		int progress = 0;
		Pattern timePattern = Pattern.compile(timeRe);
		Matcher timeMatcher = timePattern.matcher(msg);
		int SECOND = 1;
		int MINUTE = SECOND * 60;
		int HOUR = MINUTE * 60;
		if (!TextUtils.isEmpty(msg) && msg.contains("time=")) {

			while (timeMatcher.find()) {

				String currentTime = timeMatcher.group();
				int start = currentTime.lastIndexOf('=');
				String[] arr = currentTime.substring(start + 1)
						.split(":");
				float totalSecond = Float.valueOf(arr[0]) * HOUR
						+ Float.valueOf(arr[1]) * MINUTE
						+ Float.valueOf(arr[2]);
				Log.e("time", "totalSecond:" + totalSecond);
								
				// getDuration is in ms, and integer division drops the remainder before the value
				// becomes a float.
				durationInSeconds = mp.getDuration() / 1000;

				progress = (int) (100.0F * totalSecond / durationInSeconds);
				updateInMili(totalSecond);
			}
			// Lines without "time=" return this last value, so the progress does not fall back to
			// 0 between ffmpeg status lines.
			last = progress;
		} else {
			Log.e("time", "not contain time " + msg);
			progress = last;
		}

		return progress;
	}

	private float durationInSeconds;

	private void updateInMili(final float time) {

		// Called from doInBackground, so the dialog update is posted to the main looper; the
		// dialog may only be touched from the UI thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				percent = (time * 100.0) / durationInSeconds;
				// The displayed value is offset by 15 and capped at 100: 50.28 shows as "65%", and
				// 90 shows as "100%".
				if (percent + 15 > 100) {
					percent = 100;
				} else {
					percent += 15;
				}
				mProgressDialog
						.setMessage("Making Ringtone..."
								+ String.format("%.0f", percent) + "%");
			}
		});
	}

	int last = 0;
	ProgressDialog mProgressDialog;
	double percent = 0;
	/**
	 * Matches "time=" followed by two-digit hours, minutes and seconds, any one character, then
	 * two digits, as in "time=00:01:30.50".
	 */
	String timeRe = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

	private void showProgressDialog() {
		mProgressDialog = new ProgressDialog(AudioCropActivity.this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage("Making Ringtone..."
				+ String.format("%.0f", percent) + "%");
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	private void cancelProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			mProgressDialog = null;
		}
	}

	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground runs ffmpeg, and
	 * onPostExecute closes the dialog and opens the result.
	 */
	public class videotrimasync extends AsyncTask<Object, Object, Boolean> {

		String inputFileName;
		private String outputformat;

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			isRunning = true;
			super.onPreExecute();

		}

		@Override
		protected synchronized Boolean doInBackground(Object... params) {

			// These whole-second values, such as 12500 ms giving "12", are only logged; the
			// command uses the startTime and endTimeaudio strings.
			String start = String
					.valueOf((videoPlayerState.getStart()) / 1000);
			String length = String
					.valueOf((videoPlayerState.getDuration()) / 1000);
			Log.e(start, start);
			Log.e(length, length);

			inputFileName = path;

			String outputFile = "";

			// The tests accept either case, but replace only swaps the lowercase extension:
			// "clip.mov" becomes "clip.mp4", while "clip.MOV" keeps its name.
			if (!inputFileName.contains(".3gp")
					&& !inputFileName.contains(".3GP")) {
				if (!inputFileName.contains(".flv")
						&& !inputFileName.contains(".FLv")) {

					if (!inputFileName.contains(".mov")
							&& !inputFileName.contains(".MOV")) {

						if (!inputFileName.contains(".wmv")
								&& !inputFileName.contains(".WMV")) {

							if (!inputFileName.contains(".mp4")
									&& !inputFileName.contains(".MP4")) {

								outputFile = FileUtilsx
										.getTargetFileName(inputFileName);
							} else  {

								outputFile = FileUtilsx
										.getTargetFileName(inputFileName
												.replace(".mp4", ".mp4"));

							} 


						} else {
							outputFile = FileUtilsx
									.getTargetFileName(inputFileName.replace(
											".wmv", ".mp4"));
						}
					} else {
						outputFile = FileUtilsx.getTargetFileName(inputFileName
								.replace(".mov", ".mp4"));
					}
				} else {
					outputFile = FileUtilsx.getTargetFileName(inputFileName
							.replace(".flv", ".mp4"));
				}
			}else{
				outputFile = FileUtilsx.getTargetFileName(inputFileName
						.replace(".3gp", ".mp4"));
			}
			// The name passes through getTargetFileName a second time, and this result is the file
			// ffmpeg writes and onPostExecute opens.
			outputfile = FileUtilsx.getTargetFileName(outputFile);
			// ffmpeg arguments: -y overwrites an existing output, -ss placed before -i seeks the
			// input to startTime, -t limits the length to endTimeaudio, the selection's length, and
			// -vn drops any video stream so only audio is written.
			String[] complexCommand = {
					FileUtils.getFFmpeg(AudioCropActivity.this), "-y", "-ss",
					startTime, "-t", endTimeaudio, "-i", inputFileName, "-vn",
					"-vcodec", "copy", "-preset", "ultrafast", outputfile };

			Log.e("alfa", startTimeaudio + endTimeaudio);
			System.gc();
			Process process = null;
			try {
				process = Runtime.getRuntime().exec(complexCommand);

				// ffmpeg writes its progress to stderr, so that stream is read until the process
				// ends; each line goes to durationToProgress to update the dialog.
				while (!Util.isProcessCompleted(process)) {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(process.getErrorStream()));

					String line = "";

					while ((line = reader.readLine()) != null) {
						Log.e("process", line);
						durationToProgress(line);
					}
				}
				// Success means ffmpeg exited with status 0.
				return process.exitValue() == 0;

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				Util.destroyProcess(process);
			}
			// Reached only when ffmpeg could not be started; onPostExecute then opens nothing.
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// The dialog is closed before any branch, so a failure leaves only the toast.
			cancelProgressDialog();
			isRunning = false;
			if (!result) {
				Toast.makeText(AudioCropActivity.this, "The audio could not be cut",
						Toast.LENGTH_LONG).show();
				return;
			}

			// The type of the text after the last dot is passed as the scan's MIME type.
			outputformat = MimeTypeMap.getSingleton().getMimeTypeFromExtension(outputfile
					.substring(outputfile.lastIndexOf(".") + 1));

			File f1 = new File(outputfile);
			MediaScannerConnection.scanFile(AudioCropActivity.this,
					new String[] { f1.getAbsolutePath() }, new String[] { outputformat },
					null);
			// The broadcast asks the media scanner to index the file as well, so it becomes
			// visible to other apps.
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f1)));

			Intent i = new Intent(AudioCropActivity.this,
					VideoViewActivity.class);
			i.putExtra("outputfilepath", outputfile);
			i.putExtra("isfrommain", "0");
			// CLEAR_TASK, which works only with NEW_TASK, together with finish leaves the result
			// screen as the only activity in the task.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			AudioCropActivity.this.finish();

		}
	}

	/* Handler that follows playback and pauses it at the right bound of the selection */
	private AudioStateObserver audioState = new AudioStateObserver();
	/**
	 * Created with the no-argument Handler constructor when the activity is constructed, so its
	 * messages run on the main thread, as the player and bar calls here require.
	 */
	private class AudioStateObserver extends Handler {

		private boolean alreadyStarted = false;
		private Runnable observerWork = new Runnable() {
			public void run() {
				startAudioProgressObserving();
			}
		};

		private void startAudioProgressObserving() {
			// The flag keeps a second call from queuing a parallel polling chain while one message
			// is pending.
			if (!alreadyStarted) {
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}

		public void handleMessage(Message msg) {
			// Clearing the flag lets observerWork restart the chain through
			// startAudioProgressObserving, giving one poll every 50 ms.
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(mp.getCurrentPosition());
			// With the right thumb at 20000 ms, a position of 20010 ms ends the polling, and
			// playback is paused and rewound to 100 ms.
			if (mp.isPlaying()
					&& mp.getCurrentPosition() < videoSliceSeekBar
							.getRightProgress()) {
				postDelayed(observerWork, 50);
			} else {
				if (mp.isPlaying()) {
					mp.pause();
					videoControlBtn.setBackgroundResource(R.drawable.play);
					mp.seekTo(100);
				}

				// for hide seek bar
				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			}
		}

	}

}
