/*
 * Robolectric tests of the song crop screen, driven through its views: play, pick a range on the
 * seek bar, cut, and leave. The test reads the screen's private player field "mp" by reflection.
 * It uses it to fire the prepared listener and later to make the shadow player fail on any call.
 * TestMedia helpers supply the fake media store, the test files and the output folder.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioCropActivityTest {
    @Test
    public void theSelectedPartOfASongIsCutOut() throws Exception {
        TestMedia.mediaStore();
        Robolectric.setupActivity(MainActivity.class); // makes the output folder
        Intent intent = new Intent().putExtra("songIndex", TestMedia.make("Music/tone.mp3", 8).getPath());
        AudioCropActivity crop = Robolectric.buildActivity(AudioCropActivity.class, intent).setup().get();

        // Play, and the player's prepared event arrives once playback has started, as on a device.
        crop.findViewById(R.id.buttonply).performClick();
        MediaPlayer player = ReflectionHelpers.getField(crop, "mp");
        shadowOf(player).getOnPreparedListener().onPrepared(player);
        VideoSliceSeekBarH bar = crop.findViewById(R.id.seek_bar);
        // Once the player is prepared, the right thumb sits at the full duration.
        assertEquals(player.getDuration(), bar.getRightProgress());

        bar.setLeftProgress(2000);
        bar.setRightProgress(5000);
        crop.findViewById(R.id.btn_createvideo).performClick();
        Intent result = TestMedia.awaitStarted(crop);
        // A range from 2000 to 5000 ms should give a 3 second file, checked below with a tolerance
        // of 1.
        File mp3 = new File(TestMedia.output(), "tone-0-0.mp3");
        assertEquals(VideoViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(mp3.getPath(), result.getStringExtra("outputfilepath"));
        assertEquals(3, TestMedia.length(mp3), 1);

        // A fresh screen is used to check that its back button opens MainActivity.
        AudioCropActivity again = Robolectric.buildActivity(AudioCropActivity.class, intent).setup().get();
        again.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWhilePlayingStopsFollowingThePlayer() throws Exception {
        Intent intent = new Intent().putExtra("songIndex", TestMedia.make("Music/tone.mp3", 2).getPath());
        ActivityController<AudioCropActivity> controller = Robolectric.buildActivity(AudioCropActivity.class, intent).setup();
        controller.get().findViewById(R.id.buttonply).performClick();
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mp");
        shadowOf(player).getOnPreparedListener().onPrepared(player);
        controller.get().onBackPressed();
        controller.pause().stop();
        // A released player refuses every call, as on a device.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.destroy();
        // Runs 100 ms of pending main-thread work; any posted work that still touches the released
        // player would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
