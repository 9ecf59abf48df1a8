package com.seldetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays a result: the file of extra "outputfilepath" (from the crop screens) or "VideoPath" (from the
 * creations), with the framework's media controller.
 */
public class VideoViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        String path = getIntent().getStringExtra("outputfilepath");
        // "outputfilepath" wins when both extras are present. One of them must be present, since
        // new File(null) throws.
        if (path == null) {
            path = getIntent().getStringExtra("VideoPath");
        }
        ((TextView) findViewById(R.id.tv_filename)).setText(new File(path).getName());
        VideoView videoView = (VideoView) findViewById(R.id.videoview);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        backToMain(this);
    }

    /**
     * Returns to the home screen as a fresh task and ends the given screen.
     */
    static void backToMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes the screens above an existing home screen rather than stacking
        // another one on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The given screen ends either way, so back never returns to it.
        activity.finish();
    }
}
