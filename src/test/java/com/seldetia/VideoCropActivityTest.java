/*
 * Drives VideoCropActivity end to end. The first test opens a six-second test clip and hands the
 * VideoView's prepared listener a MediaPlayer, so the labels and the slice bar learn the length.
 * It then drags the left thumb to about 40 percent and presses create, waiting while ffmpeg runs
 * in the background until VideoViewActivity is started with the new mp3. The second test opens a
 * clip with no sound and expects a failure toast, with no activity started. Both tests share the
 * touch helper with VideoSliceSeekBarHTest.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import com.seldetia.utill.FileUtilsx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoCropActivityTest {
    static void touch(VideoSliceSeekBarH bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the final 0 is the meta state; y is half the
        // current height, so a bar that has not been laid out gets y 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void theSelectedPartOfAVideoBecomesAnMp3() throws Exception {
        TestMedia.mediaStore();
        Robolectric.setupActivity(MainActivity.class); // makes the output folder
        // TestMedia.make also registers the clip's duration with ShadowMediaPlayer, so the player
        // below reports about 6000 ms.
        File video = TestMedia.make("DCIM/clip.mp4", 6);
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class,
                new Intent().putExtra("videofilename", video.getPath())).setup().get();
        assertEquals("clip.mp4", ((TextView) crop.findViewById(R.id.tv_filename)).getText().toString());

        // Robolectric's VideoView decodes nothing, so a MediaPlayer for the same file is prepared
        // here and passed to the activity's OnPreparedListener by hand.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        VideoView videoView = crop.findViewById(R.id.videoview);
        // Set before onPrepared, so anything the listener reads from the VideoView's getDuration
        // already sees the clip's length.
        shadowOf(videoView).setDuration(player.getDuration());
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        TextView left = crop.findViewById(R.id.left_pointer);
        TextView right = crop.findViewById(R.id.right_pointer);
        assertEquals("00:00", left.getText().toString());
        assertEquals("00:06", right.getText().toString());

        VideoSliceSeekBarH bar = crop.findViewById(R.id.seek_bar);
        // The touch at x 0 picks the left thumb, which sits at 0; the move drags it to 40% of the
        // width, and the thumb radius at each end makes that a little under 40% of 6000 ms.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.4f);
        // This value, read while the thumb is still held, is the start that the asserts and the
        // mp3's expected length use.
        int start = bar.getLeftProgress();
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.4f);
        assertTrue(start > 2000 && start < 3000);
        assertEquals("00:02", left.getText().toString());
        // Only the left thumb moved; the right one stays at the full duration.
        assertEquals(player.getDuration(), bar.getRightProgress());

        // awaitStarted idles the main looper every 100 ms for up to 60 s until the crop screen
        // starts another activity.
        crop.findViewById(R.id.btn_createvideo).performClick();
        Intent result = TestMedia.awaitStarted(crop);
        File mp3 = new File(TestMedia.output(), "clip-0-0.mp3");
        assertEquals(VideoViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(mp3.getPath(), result.getStringExtra("outputfilepath"));
        // ShadowMediaScannerConnection records the paths given to scanFile, so this shows the new
        // mp3 was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp3.getPath()));
        // The expected length is (duration − start) / 1000 in integer division, e.g. (6000 − 2350)
        // / 1000 = 3; the one-second delta covers both that truncation and ffprobe's fraction.
        assertEquals((player.getDuration() - start) / 1000, TestMedia.length(mp3), 1);
        // Applied twice to the video path with .mp3 in place of .mp4, getTargetFileName gives
        // clip-0-1.mp3 in the output folder, one step past the clip-0-0.mp3 just written.
        assertEquals(new File(TestMedia.output(), "clip-0-1.mp3").getPath(),
                FileUtilsx.getTargetFileName(FileUtilsx.getTargetFileName(video.getPath().replace(".mp4", ".mp3"))));
    }

    @Test
    public void aVideoWithoutSoundOrSizeKeysIsTrimmableButMakesNoMp3() throws Exception {
        Robolectric.setupActivity(MainActivity.class); // makes the output folder
        // The clip is made here rather than by TestMedia.make, so ffmpeg gets only the test
        // pattern with no tone, and no 160x120 size keys are registered.
        File video = new File(TestMedia.output().getParentFile(), "DCIM/silent.mp4");
        video.getParentFile().mkdirs();
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2",
                "-pix_fmt", "yuv420p", video.getPath());
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class,
                new Intent().putExtra("videofilename", video.getPath())).setup().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        VideoView videoView = crop.findViewById(R.id.videoview);
        // Unlike the first test, the VideoView's duration is never set, so the right thumb's 2000
        // comes from the prepared player.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertEquals(2000, ((VideoSliceSeekBarH) crop.findViewById(R.id.seek_bar)).getRightProgress());

        crop.findViewById(R.id.btn_createvideo).performClick();
        // Polls the way awaitStarted does, but for a toast: up to 600 rounds of idling and 100 ms
        // sleeps.
        for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("The audio could not be cut", ShadowToast.getTextOfLatestToast());
        // The failed cut leaves the user on the crop screen.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
