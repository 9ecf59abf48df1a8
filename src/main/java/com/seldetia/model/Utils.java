package com.seldetia.model;

import android.database.Cursor;
import android.provider.MediaStore.MediaColumns;

import java.util.ArrayList;

public class Utils {
    /**
     * One MediaObject of the given kind per row of the cursor, in the cursor's order.
     */
    public static ArrayList<MediaObject> extractMediaList(Cursor cursor, MediaType mediaType) {
        ArrayList<MediaObject> list = new ArrayList<MediaObject>();
        // Both columns must be in the cursor's projection, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        int idColumn = cursor.getColumnIndexOrThrow(MediaColumns._ID);
        int dataColumn = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
        // This reads from the cursor's current position onward; a fresh cursor starts before the
        // first row. The cursor is left at its end and is not closed here.
        while (cursor.moveToNext()) {
            list.add(new MediaObject(cursor.getLong(idColumn), cursor.getString(dataColumn), mediaType));
        }
        return list;
    }
}
