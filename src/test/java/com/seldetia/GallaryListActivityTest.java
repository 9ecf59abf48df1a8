/*
 * One Robolectric test walks from the album list to the crop screen. It indexes three videos in
 * two folders, waits for the albums to load, opens one album and taps a video. Each next screen is
 * built from the intent the previous one started, so the extras passed between screens are checked
 * too.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.seldetia.model.GalleryPhotoAlbum;
import com.seldetia.utill.FileUtilsx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GallaryListActivityTest {
    @Test
    public void foldersListTheirVideosAndAVideoOpensTheCropScreen() throws Exception {
        TestMedia.mediaStore();
        File older = new File("/sdcard/Camera/older.mp4");
        File newer = new File("/sdcard/Camera/newer.mp4");
        // The last argument orders the results: the asserts below expect higher values first.
        // Films (3000) should be the first album, and newer (2000) should be Camera's first video.
        TestMedia.index(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, older, "Camera", 1000);
        TestMedia.index(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newer, "Camera", 2000);
        TestMedia.index(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File("/sdcard/Films/film.mp4"), "Films", 3000);

        GallaryListActivity albums = Robolectric.buildActivity(GallaryListActivity.class).setup().get();
        ListView list = albums.findViewById(R.id.listView);
        // The albums are not set during setup. This loop polls up to 100 times, 50 ms apart,
        // running posted main-looper work until the adapter is set.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getCount());
        GalleryPhotoAlbum first = (GalleryPhotoAlbum) list.getItemAtPosition(0);
        GalleryPhotoAlbum second = (GalleryPhotoAlbum) list.getItemAtPosition(1);
        assertEquals("Films 1 Camera 2", first.getbucket() + " " + first.getTotalCount() + " "
                + second.getbucket() + " " + second.getTotalCount());

        // Tapping Camera fills FileUtilsx.cursorData with its two videos before the next screen
        // starts.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(2, FileUtilsx.cursorData.size());
        assertEquals(newer.getPath(), FileUtilsx.cursorData.get(0).getPath());
        Intent intent = shadowOf(albums).getNextStartedActivity();
        GallaryPhotosActivity videos = Robolectric.buildActivity(GallaryPhotosActivity.class, intent).setup().get();
        assertEquals("Camera", ((TextView) videos.findViewById(R.id.textViewTitle)).getText().toString());
        ListView names = videos.findViewById(R.id.listView);
        // Row 1 is the older video because the rows follow cursorData's order.
        assertEquals("older.mp4", ((TextView) names.getChildAt(1)).getText().toString());

        names.performItemClick(names.getChildAt(1), 1, 1);
        Intent crop = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(older.getPath(), crop.getStringExtra("videofilename"));
    }
}
