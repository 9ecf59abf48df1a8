/*
 * Starts MainActivity under Robolectric and prints what it shows: the title, the text of every
 * visible TextView in the view tree, log lines tagged ffmpeg, and the names in
 * MainActivity.mp3_arraylist. MediaStoreProvider is registered before setupActivity, because the
 * activity is created, started and resumed inside that call, and any media store query it makes
 * then must reach the provider.
 */
package com.seldetia;

import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldetia.model.MyVideo;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app's launcher activity under Robolectric, with the media store stand-in, and prints
 * what the home screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Home screen of " + main.getTitle() + ":");
        print(main.getWindow().getDecorView());
        // ShadowLog keeps the app's android.util.Log calls; only those tagged ffmpeg are printed,
        // in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ffmpeg")) {
            System.out.println(item.msg);
        }
        System.out.println("creations listed: " + MainActivity.mp3_arraylist.size());
        for (MyVideo creation : MainActivity.mp3_arraylist) {
            System.out.println("  " + creation.getName());
        }
    }

    private static void print(View view) {
        // Visibility is checked only on the TextView itself, so a visible TextView inside a hidden
        // layout is still printed; Button extends TextView, so button labels show too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
