/*
 * Reads the static MainActivity.mp3_arraylist twice: once to build the row texts and again on a
 * tap, relying on a row's position matching its list index. Opening a creation finishes this
 * screen. Back from here, as from the player, goes through VideoViewActivity.backToMain to a fresh
 * MainActivity instead of the previous screen.
 */
package com.seldetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seldetia.model.MyVideo;

import java.util.ArrayList;

/**
 * Lists the creations that MainActivity found (MainActivity.mp3_arraylist) with their duration and
 * size; a tap plays one in VideoViewActivity, as MainActivity.callVideo does.
 */
public class MyCreation extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<String>();
        for (MyVideo video : MainActivity.mp3_arraylist) {
            // Each row is the name, a line break, the duration formatted by getTimeForTrackFormat,
            // three spaces and the size, e.g. "two-0-0.mp3\n00:06   1 MB". A duration that is not
            // integer text makes parseInt throw, and the screen fails to open.
            rows.add(video.getName() + "\n"
                    + VideoCropActivity.getTimeForTrackFormat(Integer.parseInt(video.getMp3_duration()), true)
                    + "   " + video.getMp3_size() + " MB");
        }
        ListView listView = GallaryPhotosActivity.showList(this, "My creations");
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCreation.this, VideoViewActivity.class);
                intent.putExtra("VideoPath", MainActivity.mp3_arraylist.get(position).get_Original_Path());
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("isfrommain", "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        VideoViewActivity.backToMain(this);
    }
}
