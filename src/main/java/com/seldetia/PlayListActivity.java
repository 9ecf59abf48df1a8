/*
 * Queries the external audio table sorted by title and binds that same cursor to the list, so a
 * tapped position is also the cursor row the path is read from. The path goes back to whichever
 * screen started this one for a result.
 */
package com.seldetia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the media store's songs by title; a tap returns the song's file path as extra "songIndex".
 */
public class PlayListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SimpleCursorAdapter needs the _ID column. DATA is not shown in the rows but is read on a
        // tap.
        final Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaColumns._ID, MediaColumns.TITLE, MediaColumns.DATA},
                null, null, MediaColumns.TITLE);
        ListView listView = GallaryPhotosActivity.showList(this, "Songs");
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[]{MediaColumns.TITLE}, new int[]{android.R.id.text1}, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cursor.moveToPosition(position);
                // The extra carries the file path despite its name; the caller passes it on under
                // the same key to AudioCropActivity.
                setResult(RESULT_OK, new Intent().putExtra("songIndex",
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaColumns.DATA))));
                finish();
            }
        });
    }
}
