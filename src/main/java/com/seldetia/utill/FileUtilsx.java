/*
 * Static helpers for the app: two global lists, a font file name, dp-to-pixel and screen-size
 * lookups from the system display metrics, and a generator of unused output file names. The lists
 * are single static instances, so every caller sees the same contents.
 */
package com.seldetia.utill;

import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.seldetia.model.MediaObject;
import com.seldetia.model.VideoData;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtilsx {
    public static ArrayList<MediaObject> cursorData = new ArrayList<>();
    public static ArrayList<VideoData> videoList = new ArrayList<>();

    public static String appFontTitle = "roboto_medium.ttf";

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Scales by the system density and truncates, e.g. 10 dp at density 2.75 gives 27.5, cast
        // to 27 px.
        return (int) (dp * displayMetrics.density);
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        return metrics.heightPixels;
    }

    /**
     * Builds a path in the output folder named after the input file with the
     * first numbered suffix ("-0", "-1", ...) that is not taken yet.
     */
    public static String getTargetFileName(String inputFileName) {
        File f = new File(inputFileName).getAbsoluteFile();
        final String fn = f.getName();
        File fnew = new File(Environment.getExternalStorageDirectory() + "/Audio Cutter and Ringtone Maker").getAbsoluteFile();
        // Keeps only entries whose names share the input's base-name prefix and its extension. The
        // input name must contain a dot; otherwise lastIndexOf returns -1 and substring throws.
        String tmp[] = fnew.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name == null) return false;

                if (name.startsWith(fn.substring(0, fn.lastIndexOf(".")))
                        && name.endsWith(fn.substring(fn.lastIndexOf(".")))) {
                    return true;
                }

                return false;
            }
        });
        // File.list returns null when the folder is missing or unreadable, so that case counts as
        // empty and "-0" is chosen.
        List<String> lis = tmp != null ? Arrays.asList(tmp) : new ArrayList<String>();
        int cnt = 0;
        // Tries suffixes from 0 upward until one is absent, e.g. song.mp3 with song-0.mp3 and
        // song-1.mp3 present gives song-2.mp3.
        while (true) {
            String target = fn.substring(0, fn.lastIndexOf(".")) + "-"
                    + String.format("%d", cnt++)
                    + fn.substring(fn.lastIndexOf("."));
            if (!lis.contains(target)) {
                // Only builds the absolute path; neither the folder nor the file is created here.
                return new File(Environment.getExternalStorageDirectory() + "/Audio Cutter and Ringtone Maker", target).getAbsolutePath();
            }
        }
    }
}
