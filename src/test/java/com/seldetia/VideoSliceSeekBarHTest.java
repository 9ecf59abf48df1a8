/*
 * Tests VideoSliceSeekBarH on its own, with a listener that records each value pair it is given as
 * "left-right" in told. The first test shows the setters clamping and reporting each change. The
 * second lays the bar out so that one pixel is one millisecond, then checks which thumb a touch
 * picks and how far a dragged thumb can go within the range and the minimum gap.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.seldetia.utill.FileUtilsx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSliceSeekBarHTest {
    private final List<String> told = new ArrayList<String>();
    private VideoSliceSeekBarH bar;
    /**
     * Value 0 sits one thumb radius in from the bar's left edge, so every touch is offset by this
     * radius.
     */
    private int radius = FileUtilsx.dpToPx(12);

    /** A touch at the given value: the bar is laid out so that one pixel is one millisecond. */
    private void touch(int action, int value) {
        VideoCropActivityTest.touch(bar, action, radius + value);
    }

    @Before
    public void setUp() {
        bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        bar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
            @Override
            public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                told.add(leftThumb + "-" + rightThumb);
            }
        });
        bar.setMaxValue(1000);
    }

    @Test
    public void settersClampAndTellTheListener() {
        bar.setLeftProgress(-5);
        bar.setRightProgress(5000);
        // −5 is clamped to 0 and 5000 to the maximum of 1000; the listener hears both calls, with
        // the right thumb still 0 after the first.
        assertEquals("[0-0, 0-1000]", told.toString());
    }

    @Test
    public void dragsMoveTheNearerThumbInsideTheRangeAndApart() {
        // The width is 1000 plus one radius at each end, so the track spans exactly the 1000 ms
        // maximum.
        bar.layout(0, 0, 1000 + 2 * radius, 48);
        bar.setProgressMinDiff(100);
        bar.setLeftProgress(200);
        bar.setRightProgress(800);

        touch(MotionEvent.ACTION_DOWN, 450);
        // 450 is 250 from the left thumb at 200 and 350 from the right one at 800, so the left
        // thumb (1) is picked.
        assertEquals(1, bar.getSelectedThumb());
        touch(MotionEvent.ACTION_MOVE, 900);
        // The left thumb stops at 800 − 100 = 700, which keeps the minimum gap to the right thumb.
        assertEquals(700, bar.getLeftProgress());
        touch(MotionEvent.ACTION_MOVE, -50);
        assertEquals(0, bar.getLeftProgress());
        touch(MotionEvent.ACTION_UP, 0);
        // 0 means that no thumb is held once the finger lifts.
        assertEquals(0, bar.getSelectedThumb());

        touch(MotionEvent.ACTION_DOWN, 500);
        // With the left thumb now at 0, 500 is nearer the right thumb at 800, so thumb 2 is
        // picked.
        assertEquals(2, bar.getSelectedThumb());
        touch(MotionEvent.ACTION_MOVE, 1200);
        assertEquals(1000, bar.getRightProgress());
        touch(MotionEvent.ACTION_MOVE, 50);
        // Dragged to 50, the right thumb stops at 0 + 100, so the last pair told is 0-100.
        assertEquals("0-100", told.get(told.size() - 1));
        touch(MotionEvent.ACTION_UP, 50);

        bar.setSliceBlocked(true);
        // The touch at 0 lands on the left thumb, which is also at 0.
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 600);
        assertEquals(100, bar.getRightProgress());
    }
}
