/*
 * Home screen of the audio cutter. onCreate loads a banner and an interstitial ad, then loads the
 * FFmpeg binary and returns early if the device is unsupported. It then makes sure the output
 * folder exists, initialises the image loader, wires the buttons, and rebuilds the static
 * mp3_arraylist from media-store audio rows whose path contains the app folder name. The add
 * button opens a dialog that either picks audio through PlayListActivity or picks a video through
 * the system picker. onActivityResult sends each result to the audio or video crop screen as a new
 * task root. The other controls open the saved creations or a popup menu with share, rate,
 * more-apps and privacy entries, and callVideo plays a listed item.
 */
package com.seldetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.seldetia.model.MyVideo;
import com.seldetia.utill.FileUtilsx;
import com.seldetia.utill.Utils2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.videolib.libffmpeg.FFmpeg;
import com.videolib.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.videolib.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    private static final int PERMISSION_REQUEST_CODE = 185;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 99;
    /**
     * Request code for the PlayListActivity result, matched in onActivityResult.
     */
    final int REQ_CODE_PICK_SOUNDFILE = 100;
    ImageButton btn_add;
    /**
     * Static list of saved files, cleared and rebuilt in onCreate; callVideo reads it by position.
     */
    public static ArrayList<MyVideo> mp3_arraylist = new ArrayList<MyVideo>();
    public static ImageLoader imgLoader;
    /**
     * Filled by managedQuery, which ties the cursor's lifecycle to this activity.
     */
    public static Cursor ecursor = null;

    /**
     * Request code shared by both video-picker intents in getVideofromGallery.
     */
    private static final int RESULT_FROM_GALLERY = 230;

    public static boolean List_Ref = false;
    ImageView ibAdd, ibSaved;
    Dialog dialog;
    File f;
    InterstitialAd mInterstitialAd;
    String pathAudio;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // If the binary is not supported, onCreate returns here, before the list is cleared and
        // before any button is wired.
        try {
            loadLib();
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
            return;
        }
        mp3_arraylist.clear();


        // mkdirs also creates any missing parent directories; nothing happens if the folder
        // already exists.
        f = new File(Environment.getExternalStorageDirectory() + "/Audio Cutter and Ringtone Maker");
        if (!f.exists())
            f.mkdirs();
        initImageLoader();
        List_Ref = false;

        ibAdd = (ImageView) findViewById(R.id.start);
        ibSaved = (ImageView) findViewById(R.id.mycreation);
        ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
        imgMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showPopup(arg0);
            }
        });

        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(MainActivity.this);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.create_pop_up);
                dialog.setCancelable(true);

                ImageView camera = (ImageView) dialog.findViewById(R.id.iv_camera);
                ImageView gallery = (ImageView) dialog.findViewById(R.id.iv_gallery);

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent pickMusic = new Intent(MainActivity.this, PlayListActivity.class);
                        startActivityForResult(pickMusic, REQ_CODE_PICK_SOUNDFILE);
                        dialog.dismiss();
                    }
                });

                gallery.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        getVideofromGallery();
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        ibSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openMyCreation();
            }
        });
        // Wrapping the folder name in % signs turns it into a LIKE pattern for the query below.
        String whereData[]
                = {
                "%"+getResources().getString(R.string.app_folder_name)+"%"};

        String[] parameters
                = { BaseColumns._ID, MediaColumns.DATA, MediaColumns.DISPLAY_NAME,
                MediaColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_ADDED};

        // Lists the creations, .mp3 files that the media store keeps in its audio table, whose path
        // contains the app folder name, newest id first; the LIKE pattern matches the name anywhere
        // in the path.
        ecursor = MainActivity.this.managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, parameters,
                MediaColumns.DATA +" like ? ", whereData,
                BaseColumns._ID+" DESC");
        // The result of this call is not used; the if below moves to the first row again and
        // checks whether there is one.
        ecursor.moveToFirst();

        if (ecursor.moveToFirst()) {
            do {
                // Each row's content URI is its table URI plus the row id string from getId.
                Uri finaluri=Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        getId(ecursor));

                int TITLE= ecursor
                        .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                String data_title=ecursor.getString(TITLE);



                int SIZE= ecursor
                        .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);String data_size=ecursor.getString(SIZE);
                // Converts bytes to megabytes, for example 5242880 bytes gives 5.0 and is shown as
                // "5"; a null size is shown as "0".
                float sizeInMbFloat=	data_size == null ? 0 : Float.parseFloat(data_size)/(1024*1024);
                // The pattern keeps at most two decimals; for example, 1.234 MB is shown as
                // "1.23".
                String sizeInMb=new DecimalFormat("##.##").format(sizeInMbFloat);

                int DURATION=ecursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                String data_duration=ecursor.getString(DURATION);
                // Items are added only when the resolved path exists on disk, so media-store rows
                // for files deleted outside the app are left out.
                MyVideo wp = new MyVideo(data_title,
                        finaluri.toString(), this.getRealPathFromURI(getApplicationContext(), finaluri),data_duration,sizeInMb);
                if (new File(this.getRealPathFromURI(getApplicationContext(), finaluri)).exists()) {
                    mp3_arraylist.add(wp);
                }

            } while (ecursor.moveToNext());

        }
    }


    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main, popup.getMenu());
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests the result code first, and the request code then decides which crop
        // screen opens; a cancelled pick does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQ_CODE_PICK_SOUNDFILE && data != null) {
                    // The path arrives under the "songIndex" extra and is forwarded to
                    // AudioCropActivity under the same key.
                    pathAudio = data
                            .getExtras().getString("songIndex");
                    pathAudio.substring(pathAudio
                            .lastIndexOf("/") + 1);
                    Intent intent=new Intent(getApplicationContext(),AudioCropActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("songIndex", pathAudio);
                    startActivity(intent);

                    finish();
                }
                // Utils2.getPath turns the picked content Uri into a path, which VideoCropActivity
                // receives as "videofilename".
                if (requestCode == RESULT_FROM_GALLERY) {
                    Uri selectedUri = data.getData();
                    String picturePath=Utils2.getPath(this, selectedUri);

                    Intent intent=new Intent(getApplicationContext(),VideoCropActivity.class);
                    // Clearing the task, which works only with NEW_TASK, makes the crop screen the
                    // new root, so this activity finishes rather than staying behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("videofilename", picturePath);
                    startActivity(intent);

                    finish();
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }
    /**
     * Reads the _ID column as a long and returns it as a decimal string, the form
     * Uri.withAppendedPath expects.
     */
    private String getId(Cursor pcursor) {
        int columnIndex = pcursor
                .getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        return pcursor.getLong(columnIndex) + "";

    }
    private void getVideofromGallery() {
        // Above KitKat a GET_CONTENT chooser is used, and otherwise ACTION_PICK; both return under
        // RESULT_FROM_GALLERY.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(Intent.createChooser(intent, "Complete action using"), RESULT_FROM_GALLERY);
        }
        else
        {
            Intent mediaChooser = new Intent(Intent.ACTION_PICK);
            mediaChooser.setType("video/*");
            startActivityForResult(mediaChooser, RESULT_FROM_GALLERY);
        }

    }

    /**
     * Removes the entry at pos from the shared FileUtilsx.videoList; callers must pass an index
     * that is valid for that list.
     */
    static public void Refersh_list(int pos) {

        Log.e("","List Run.."+pos);
        FileUtilsx.videoList.remove(pos);

    }

    /**
     * Starts MyCreation, shows the interstitial only if it has finished loading, and then finishes
     * this screen.
     */
    private void openMyCreation() {

        Intent intent = new Intent(MainActivity.this, MyCreation.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        finish();
    }
    /**
     * Queries the DATA column of a single-item content URI and returns the first row's value; the
     * finally block closes the cursor even when the lookup throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Same image-loader defaults as the album screen: memory and disk caching, and views reset
     * before loading.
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
     * Passes the item's original path, its position as a string and an "isfrommain" flag of "1",
     * then finishes this screen.
     */
    public void callVideo(int position) {

        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("VideoPath",mp3_arraylist.get(position).get_Original_Path());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("isfrommain", "1");

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }
    /**
     * FFmpeg.getInstance and loadBinary may throw FFmpegNotSupportedException, which onCreate
     * catches; the handler only logs the message-carrying callbacks.
     */
    private void loadLib() throws FFmpegNotSupportedException {
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {


            @Override
            public void onFailure() {

            }

            @Override
            public void onFailure(String message) {
                Log.e("ffmpeg", message);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String message) {
                Log.e("ffmpeg", message);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

        });
    }



    @Override
    public boolean onMenuItemClick(MenuItem arg0) {
        switch (arg0.getItemId()) {

            case R.id.action_invite:
                try {
                    Intent ix = new Intent(Intent.ACTION_SEND);
                    ix.setType("text/plain");
                    ix.putExtra(Intent.EXTRA_SUBJECT, "Audio Cutter and Ringtone Maker");
                    String link ="Download Audio Cutter and Ringtone Maker app from " + "  - " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    ix.putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(Intent.createChooser(ix, "Share Application"));
                }
                catch (Exception e) {
                }
                break;

            case R.id.action_rate:
                // The market scheme opens the store app; when no app can handle it, the
                // ActivityNotFoundException is caught and nothing happens.
                Uri uri = Uri.parse("market://details?id="+getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e) {
                }
                break;

            case R.id.action_moreby:
                String developerid=getString(R.string.developer_id);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id="+developerid));
                startActivity(browserIntent);
                break;

            case R.id.privacy_policy:
                Intent i =  new Intent(MainActivity.this,PrivacyPolicyActivity.class);
                startActivity(i);
                break;
        }
        return false;
    }
}
