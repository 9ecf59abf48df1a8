/*
 * Checks that Utils2.getPath gives the file path for three kinds of URI: a file URI, a media store
 * row URI from insert, and a media documents URI that names the same row.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.seldetia.utill.Utils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Utils2Test {
    @Test
    public void pathsOfFileMediaStoreAndMediaDocumentUris() {
        TestMedia.mediaStore();
        Context context = RuntimeEnvironment.getApplication();
        // This row takes _id 1 in the fresh table, so the next insert gets 2, the id that the
        // document URI names.
        TestMedia.index(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File("/sdcard/a.mp4"), "x", 0);
        Uri second = TestMedia.index(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File("/sdcard/b c.mp4"), "x", 0);

        assertEquals("/sdcard/d e.mp4", Utils2.getPath(context, Uri.fromFile(new File("/sdcard/d e.mp4"))));
        assertEquals("/sdcard/b c.mp4", Utils2.getPath(context, second));
        // %3A decodes to a colon, which gives the document id video:2.
        assertEquals("/sdcard/b c.mp4", Utils2.getPath(context,
                Uri.parse("content://com.android.providers.media.documents/document/video%3A2")));
    }
}
