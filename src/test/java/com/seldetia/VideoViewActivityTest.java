/*
 * Opens VideoViewActivity on a two-second tone that TestMedia.make writes into the output folder.
 * It checks that the screen shows the file's name, gives the path to its VideoView and is playing,
 * and that pressing back starts MainActivity.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    @Test
    public void aResultIsNamedAndPlayed() throws Exception {
        File mp3 = TestMedia.make("Audio Cutter and Ringtone Maker/tone-0-0.mp3", 2);
        VideoViewActivity view = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra("outputfilepath", mp3.getPath())).setup().get();
        assertEquals("tone-0-0.mp3", ((TextView) view.findViewById(R.id.tv_filename)).getText().toString());
        VideoView video = view.findViewById(R.id.videoview);
        // getVideoPath on the shadow returns what setVideoPath was given; Robolectric's VideoView
        // reports isPlaying after start() without decoding anything.
        assertEquals(mp3.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        view.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }
}
