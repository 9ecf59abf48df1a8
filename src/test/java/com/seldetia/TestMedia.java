package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import host.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/**
 * Test media made with ffmpeg, and the host's part that a device would play: the media store's rows,
 * what its decoders tell the players, and waiting for background work.
 */
class TestMedia {
    /** The app's output folder. */
    static File output() {
        // Tests build expected result paths from this, so it must match the folder name the app
        // writes to.
        return new File(Environment.getExternalStorageDirectory(), "Audio Cutter and Ringtone Maker");
    }

    /**
     * Must run before any activity or Utils2 call queries the media store.
     */
    static void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A clip of the given length: test pictures with a tone for .mp4, a tone alone otherwise. */
    static File make(String path, int seconds) throws Exception {
        // The path is relative to external storage, for example "DCIM/clip.mp4".
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        String tone = "sine=frequency=440:duration=" + seconds;
        if (path.endsWith(".mp4")) {
            // -y lets a rerun overwrite an earlier file. "-v error" keeps the output empty unless
            // ffmpeg fails, so run's failure message holds only the error.
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                    "-f", "lavfi", "-i", tone, "-pix_fmt", "yuv420p", file.getPath());
            // Robolectric's retriever reads nothing from the file, so size and rotation must be
            // registered per path. 160 and 120 match the testsrc size above.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        } else {
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", tone, file.getPath());
        }
        // ShadowMediaPlayer needs info for a data source before prepare(). The duration is
        // ffprobe's, in ms: 6.016 s gives 6016. The 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) (length(file) * 1000), 0));
        return file;
    }

    /** The length in seconds, by ffprobe. */
    static double length(File file) throws Exception {
        // csv=p=0 prints a bare number with a line break, such as "6.016000", hence the trim.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    static String run(String... command) throws IOException, InterruptedException {
        // stderr is merged so a failing exit shows ffmpeg's message. All output is read before
        // waitFor, so the child cannot block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String text = new String(process.getInputStream().readAllBytes());
        assertEquals(text, 0, process.waitFor());
        return text;
    }

    /** Indexes a file in the media store's table for its kind, as the media scanner would. */
    static Uri index(Uri table, File file, String bucket, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        // Strips only the last extension: "b c.mp4" gives "b c", "a.b.mp4" gives "a.b".
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        // Size and duration are fixed whatever the file is: 1 MiB and 6000 ms.
        values.put("_size", 1048576);
        values.put("duration", 6000);
        // The same bucket name always gives the same bucket_id.
        values.put("bucket_id", bucket.hashCode());
        values.put("bucket_display_name", bucket);
        values.put("datetaken", dateTaken);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    /** Runs the main looper until the activity starts another one, while background work goes on. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Up to 600 rounds of 100 ms, about a minute. Each round first runs what background work
        // posted to the main looper.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no activity started");
    }
}
