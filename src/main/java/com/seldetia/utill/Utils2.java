package com.seldetia.utill;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class Utils2 {
    /**
     * The file path of a picked video: the path of a file: URI, or the _data column of a media store
     * content URI; a media documents URI ("video:ID") is read as the media store's video ID.
     */
    public static String getPath(Context context, Uri uri) {
        // A file: URI already holds the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            String id = DocumentsContract.getDocumentId(uri);
            // For "video:42" the ID is 42, the text after the first colon. That text must be a
            // number, or parseLong throws.
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    Long.parseLong(id.substring(id.indexOf(':') + 1)));
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            // Returns null when the URI matches no row. The cursor is closed on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
