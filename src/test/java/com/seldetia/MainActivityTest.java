/*
 * Robolectric tests of the home screen: startup, the more menu, the two choices of the create
 * dialog and the creations list. Each test starts with a fresh fake media store from setUp and
 * indexes only the files it needs. It then follows each started intent, either by building the
 * next screen from it or by feeding a result back with receiveResult. The choose helper opens the
 * create dialog and taps one of its choices.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestMedia.mediaStore();
    }

    @Test
    public void startLoadsFfmpegMakesTheFolderAndListsCreationsThatExist() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // The first log line under the "ffmpeg" tag reports that the library loaded.
        assertTrue(ShadowLog.getLogsForTag("ffmpeg").get(0).msg.startsWith("ffmpeg loaded"));
        assertTrue(TestMedia.output().isDirectory());

        // Three audio rows follow: one for an existing file, one for a file that is never created,
        // and one for an existing file inserted with only its path.
        File kept = new File(TestMedia.output(), "song-0-0.mp3");
        assertTrue(kept.createNewFile());
        TestMedia.index(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, kept, "x", 0);
        TestMedia.index(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new File(TestMedia.output(), "gone.mp3"), "x", 0);
        File unsized = new File(TestMedia.output(), "song-0-1.mp3"); // indexed without a size
        assertTrue(unsized.createNewFile());
        ContentValues values = new ContentValues();
        values.put("_data", unsized.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // A second start rebuilds the static list from these rows, and the row for the missing
        // file is not listed.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, MainActivity.mp3_arraylist.size());
        // The row inserted with only a path comes first, with size "0"; the kept file follows with
        // size "1".
        assertEquals("0", MainActivity.mp3_arraylist.get(0).getMp3_size());
        assertEquals(kept.getPath(), MainActivity.mp3_arraylist.get(1).get_Original_Path());
        assertEquals("1", MainActivity.mp3_arraylist.get(1).getMp3_size());
    }

    @Test
    public void moreMenuItemsStartWhatTheyName() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.imgMore).performClick();
        // The popup opened by the click is captured so its items can be run directly.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        ShadowActivity shadow = shadowOf(main);

        popup.getMenu().performIdentifierAction(R.id.action_invite, 0);
        // Each menu action starts one activity, and the started activities are read back in the
        // order they started.
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, and the share intent's text is checked.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Audio Cutter and Ringtone Maker app from   - https://play.google.com/store/apps/details?id=com.seldetia",
                text.getStringExtra(Intent.EXTRA_TEXT));

        popup.getMenu().performIdentifierAction(R.id.action_rate, 0);
        // Rate opens the store page through a market URI.
        assertEquals("market://details?id=com.seldetia", shadow.getNextStartedActivity().getDataString());

        popup.getMenu().performIdentifierAction(R.id.action_moreby, 0);
        Intent moreBy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreBy.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Seldetia", moreBy.getDataString());

        popup.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        // The policy screen is built from the intent the menu started; its content view's first
        // child is the policy TextView.
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadow.getNextStartedActivity()).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Privacy policy"));
    }

    /** Opens the create dialog and taps one of its choices. */
    private static void choose(MainActivity main, int choice) {
        main.findViewById(R.id.start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
    }

    @Test
    public void aPickedVideoOpensTheCropScreenWithItsPath() {
        File video = new File("/sdcard/DCIM/clip.mp4");
        // index returns the content URI of the new row, which is later given back as the picker's
        // data.
        String uri = TestMedia.index(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, "DCIM", 0).toString();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        choose(main, R.id.iv_gallery);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Clears the chooser so that the next started activity checked is the one the result
        // causes.
        shadowOf(main).clearNextStartedActivities();

        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(uri)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        // An OK result with the content URI resolves to the file path handed to the crop screen.
        assertEquals(video.getPath(), crop.getStringExtra("videofilename"));
    }

    @Test
    public void aSongPickedFromTheListOpensTheAudioCropScreen() throws Exception {
        File song = TestMedia.make("Music/b tone.mp3", 1);
        // Both songs are indexed, and the title-sorted list puts "b tone" at row 1.
        TestMedia.index(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, TestMedia.make("Music/a tone.mp3", 1), "Music", 0);
        TestMedia.index(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, "Music", 0);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        choose(main, R.id.iv_camera);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();

        PlayListActivity list = Robolectric.buildActivity(PlayListActivity.class, pick.intent).setup().get();
        ListView songs = list.findViewById(R.id.listView);
        assertEquals(2, songs.getCount());
        assertEquals("b tone", ((TextView) songs.getChildAt(1)).getText().toString());
        // The tap sets the result and finishes the list screen.
        songs.performItemClick(songs.getChildAt(1), 1, 0);
        assertTrue(list.isFinishing());

        // The list's result code and intent are returned to main as if the list had closed.
        shadowOf(main).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(song.getPath(), crop.getStringExtra("songIndex"));
    }

    @Test
    public void myCreationsListsTheCreationsAndPlaysOne() throws Exception {
        // Both files are indexed so that the home screen lists them as creations.
        File first = TestMedia.make("Audio Cutter and Ringtone Maker/one-0-0.mp3", 1);
        File second = TestMedia.make("Audio Cutter and Ringtone Maker/two-0-0.mp3", 1);
        TestMedia.index(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, first, "x", 0);
        TestMedia.index(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, second, "x", 0);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.mycreation).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        MyCreation creations = Robolectric.buildActivity(MyCreation.class, intent).setup().get();
        ListView list = creations.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // The second file is row 0. Each row is the name, a line break, the formatted duration,
        // three spaces and the size in MB.
        assertEquals("two-0-0.mp3\n00:06   1 MB", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(creations).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // Tapping row 0 plays the second file's path.
        assertEquals(second.getPath(), play.getStringExtra("VideoPath"));
    }
}
