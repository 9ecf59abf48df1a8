/*
 * Shows the device's video albums as a list and opens the one the user taps. onCreate sets up a
 * fullscreen layout, initialises the shared image loader, clears the static album list and starts
 * an AsyncTask. The task shows a blocking progress dialog and runs a grouped media-store query off
 * the UI thread, adding one GalleryPhotoAlbum per named bucket together with a per-bucket video
 * count. Back on the UI thread it binds the list to a GallarylistAdapter. A row tap first fills
 * the static FileUtilsx.cursorData with that bucket's videos and only then starts
 * GallaryPhotosActivity with the bucket name.
 */
package com.seldetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.VideoColumns;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldetia.adapter.GallarylistAdapter;
import com.seldetia.model.GalleryPhotoAlbum;
import com.seldetia.model.MediaType;
import com.seldetia.model.Utils;
import com.seldetia.utill.FileUtilsx;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class GallaryListActivity extends Activity
{
	/**
	 * Set in onCreate and returned by gallary(), so other classes can reach the most recently
	 * created instance.
	 */
	public static GallaryListActivity gallaryList;
	public static Uri images; 
	TextView textViewTitle;
	ImageView imageViewBack;
	ListView listView;
	/**
	 * Static, so it outlives the activity; onCreate clears it before each load, and the item click
	 * indexes it by list position.
	 */
	public static ArrayList<GalleryPhotoAlbum> arrayListAlbums = new ArrayList<GalleryPhotoAlbum>();
	/**
	 * Library singleton configured in initImageLoader and handed to the adapter for thumbnails.
	 */
	public static ImageLoader imgLoader = null;
	GallarylistAdapter adapter;
	ProgressDialog pd = null;
	Typeface typefaceTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gallary_list);
		
		typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), FileUtilsx.appFontTitle);
		
		
		initImageLoader();
		 listView=(ListView)findViewById(R.id.listView);
		 textViewTitle=(TextView)findViewById(R.id.textViewTitle);
		 imageViewBack=(ImageView)findViewById(R.id.imageViewBack);	
		 gallaryList=this;
		 
		 
		 textViewTitle.setTypeface(typefaceTitle);
		 
			//Button Back Pressed
			imageViewBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
						finish();
				}
			});
			// The list is static, so it must be cleared here; otherwise a re-created activity
			// would append every album a second time.
			arrayListAlbums.clear();	
			new loadVideo().execute();
	}
	
	public static GallaryListActivity gallary()
	{
		return gallaryList;
		
	}
	
	/**
	 * Makes memory and disk caching plus reset-before-loading the defaults, so each recycled image
	 * view is blanked before its new thumbnail arrives.
	 */
	@SuppressWarnings("deprecation")
	private void initImageLoader()
	{
		imgLoader = ImageLoader.getInstance();

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(displayOptions)
				.build();
	
		imgLoader.init(config);
	 
	}
	
	
	/**
	 * The dialog is shown in onPreExecute, the query runs in doInBackground, and the list view is
	 * only touched in onPostExecute because views may only be changed on the UI thread.
	 */
	private class loadVideo extends AsyncTask<Void, Void, Boolean> 
	{
		@Override
		protected void onPreExecute() 
		{
				pd = new ProgressDialog(GallaryListActivity.this,R.style.AppDialogTheme);
				pd.setMessage("Loading...");
				// Not cancelable, so the user cannot act on an empty screen; it is dismissed in
				// onPostExecute.
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(false);
				pd.show();
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			getPhotoList();
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd.dismiss();
			adapter = new GallarylistAdapter(getApplicationContext(),arrayListAlbums,imgLoader);
			listView.setAdapter(adapter);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) 
				{
					// Cleared first because initPhotoImages only appends; this must finish before
					// startActivity, since the next screen reads the list.
					FileUtilsx.cursorData.clear();	
					initPhotoImages(arrayListAlbums.get(position).getbucket());

					
					Intent intent =new Intent(getApplicationContext(),GallaryPhotosActivity.class); 
		  			intent.putExtra("AlubumName", arrayListAlbums.get(position).getbucket());
		  			startActivity(intent);
				}
			});
		}
	}
	private void getPhotoList () {
		String[] PROJECTION_BUCKET = {VideoColumns.BUCKET_ID,
                VideoColumns.BUCKET_DISPLAY_NAME, VideoColumns.DATE_TAKEN,
                VideoColumns.DATA,VideoColumns._ID};
		// Selection that closes the WHERE clause early to group the rows by bucket
		String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
		// Orders the buckets by the latest date taken, so the most recently recorded album comes
		// first.
		String BUCKET_ORDER_BY = "MAX(datetaken) DESC";

		images = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		
		Log.v("uri6",""+images);
		
		// The resolver wraps the selection in parentheses, giving "WHERE (1) GROUP BY 1,(2)",
		// which yields one row per bucket id and display name.
		Cursor cur = getContentResolver().query(images, PROJECTION_BUCKET, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
		
		// Scan for files
		if (cur.moveToFirst()) 
		{
			String bucket;
			
			String date;
			String data;
		    long bucketId;
		    int imageID;
		    
		 
			// Column indexes are looked up once, outside the loop.
			int bucketColumn = cur.getColumnIndex("bucket_display_name");
			int dateColumn = cur.getColumnIndex("datetaken");
			int dataColumn = cur.getColumnIndex("_data");
			int bucketIdColumn = cur.getColumnIndex("bucket_id");
			int mediaColumn = cur.getColumnIndex("_id");
			
			Uri imguri=null;
		
			do {
		
				bucket = cur.getString(bucketColumn);
				date = cur.getString(dateColumn);
				data = cur.getString(dataColumn);
				bucketId = cur.getInt(bucketIdColumn);
				imageID = cur.getInt(mediaColumn);
				// Builds the content URI of this row's video; for example, id 42 gives the
				// external video URI ending in "/42".
				imguri= Uri.withAppendedPath(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,Integer.toString(imageID));
				
				GalleryPhotoAlbum mf = null;
				// Rows with a null or empty bucket name are skipped, because later queries look
				// albums up by that name.
				if (bucket!=null && bucket.length()>0 ) 
				{
					mf = new GalleryPhotoAlbum();
				
					mf.setbucketId(bucketId);
					mf.setbucket(bucket);
					mf.setdate(date);		
			    	mf.setdata(data);
			    	mf.setUri(imguri.toString());
			    	mf.setTotalCount(photoCountByAlbum(bucket));
			    	photoCountByAlbum(bucket);
			    	Log.d("contrd", bucket+"");	    	
					arrayListAlbums.add(mf);
				}
			} while (cur.moveToNext());
		}
		cur.close();
	}
	
	
	/**
	 * Counts the videos whose bucket display name equals the argument, so folders that share a
	 * name are counted together; returns 0 for an empty result or for any exception.
	 */
	private int  photoCountByAlbum(String BUCKET_ID) 
	{
		String searchParams= null;
		try 
		{
			searchParams="bucket_display_name = ?";
			Cursor mPhotoCursor = getContentResolver().query(
					android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,null, searchParams, new String[]{BUCKET_ID},
					MediaStore.Video.Media.DATE_TAKEN + " DESC");
			int count = mPhotoCursor.getCount();
			mPhotoCursor.close();
			if (count > 0) 
			{ 
				return  count;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	return 0;
	}
	
	
	/**
	 * Runs the same name-based query and appends its rows, converted by Utils.extractMediaList as
	 * VIDEO items, to FileUtilsx.cursorData. An empty result leaves the list unchanged, and
	 * exceptions are only logged.
	 */
	private void  initPhotoImages(String BUCKET_ID)
	{
		String searchParams =null;
		try {
			searchParams = "bucket_display_name = ?";
			Cursor	mPhotoCursor = getContentResolver().query(
					android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,null, searchParams, new String[]{BUCKET_ID},
					MediaStore.Video.Media.DATE_TAKEN + " DESC");

			if (mPhotoCursor.getCount() > 0) 
			{

				FileUtilsx.cursorData.addAll(Utils.extractMediaList(mPhotoCursor, MediaType.VIDEO));
				Log.d("cursorsize",""+FileUtilsx.cursorData.size());	
			}
			mPhotoCursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
}
