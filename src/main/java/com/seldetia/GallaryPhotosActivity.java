/*
 * Builds its rows from the static FileUtilsx.cursorData list, which the album screen fills before
 * starting this one, and titles the screen with the "AlubumName" extra. Rows keep the list's
 * order, so a tapped position indexes that same list to find the path handed to the crop screen.
 * The showList helper is shared with MyCreation and PlayListActivity, which use it for the same
 * layout, title bar and back button.
 */
package com.seldetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seldetia.model.MediaObject;
import com.seldetia.utill.FileUtilsx;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos of the album tapped in GallaryListActivity (FileUtilsx.cursorData) by file name;
 * a tap opens VideoCropActivity with that video.
 */
public class GallaryPhotosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = showList(this, getIntent().getStringExtra("AlubumName"));
        ArrayList<String> names = new ArrayList<String>();
        for (MediaObject video : FileUtilsx.cursorData) {
            // Only the last path segment is shown, so "/sdcard/Camera/older.mp4" appears as
            // "older.mp4".
            names.add(new File(video.getPath()).getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), VideoCropActivity.class);
                // The position maps straight into cursorData because the adapter rows were built
                // from it in the same order, so the list must not change while this screen is
                // open.
                intent.putExtra("videofilename", FileUtilsx.cursorData.get(position).getPath());
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the list screen layout with the given title, its back button doing what back does, and
     * returns its list.
     */
    static ListView showList(final Activity activity, CharSequence title) {
        // The layout must be set first, because the lookups below search it.
        activity.setContentView(R.layout.activity_gallary_list);
        ((TextView) activity.findViewById(R.id.textViewTitle)).setText(title);
        activity.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return (ListView) activity.findViewById(R.id.listView);
    }
}
