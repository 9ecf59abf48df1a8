/*
 * Values become x positions through toX and turn back into values through toValue. Both are inset
 * by thumbRadius at each end, so thumbs at 0 and at the max value are drawn whole. Setters only
 * clamp to 0..max, while drags also keep the min difference between the thumbs; both paths redraw
 * and pass both values to the listener. The playing marker is separate state that never notifies
 * the listener.
 */
package com.seldetia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seldetia.utill.FileUtilsx;

/**
 * A two-thumb range bar drawn on a canvas. Values are milliseconds from 0 to the max value. Moving a
 * thumb, by a setter or by a drag, tells the SeekBarChangeListener the new range. A drag moves the
 * thumb nearer to the touch (getSelectedThumb(): 1 left, 2 right, 0 none), inside the range and at
 * least the min difference from the other thumb. While playing, a marker shows the position.
 */
public class VideoSliceSeekBarH extends View {

    /**
     * Called with both thumbs' values after every setter call and every drag move, even when only
     * one thumb moved.
     */
    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    private final int thumbRadius = FileUtilsx.dpToPx(12);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarChangeListener listener;
    private int maxValue = 100;
    private int progressMinDiff;
    private int leftProgress;
    private int rightProgress;
    private int selectedThumb;
    /**
     * -1 hides the marker; onDraw draws it only for values of 0 or more.
     */
    private int playingProgress = -1;
    private boolean sliceBlocked;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public void setLeftProgress(int progress) {
        // With a max of 8000, 9000 becomes 8000 and -5 becomes 0. This setter does not check the
        // other thumb or the min difference.
        leftProgress = Math.max(0, Math.min(progress, maxValue));
        notifyChange();
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(int progress) {
        rightProgress = Math.max(0, Math.min(progress, maxValue));
        notifyChange();
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    /**
     * While blocked, touches do not move the thumbs.
     */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    public void videoPlayingProgress(int progress) {
        playingProgress = progress;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        playingProgress = -1;
        invalidate();
    }

    private void notifyChange() {
        invalidate();
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
    }

    private float toX(int value) {
        // Maps 0..max onto the width less both insets. With width 200, radius 24 and max 8000,
        // value 2000 gives 24 + 152 * 2000 / 8000 = 62. Math.max stops a max of 0 from dividing by
        // zero.
        return thumbRadius + (getWidth() - 2f * thumbRadius) * value / Math.max(maxValue, 1);
    }

    private int toValue(float x) {
        float width = getWidth() - 2f * thumbRadius;
        // The inverse of toX, rounded. Touches inside the end insets give values below 0 or above
        // max, which the drag clamps. Before layout the usable width is not positive, and 0 is
        // returned.
        return width <= 0 ? 0 : Math.round((x - thumbRadius) * maxValue / width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            // Returning false on the down event also means the rest of that gesture is not sent to
            // this view.
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb; a touch half way between them takes the right one.
                selectedThumb = 2L * value < (long) leftProgress + rightProgress ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == 1) {
                    // For example, with the right thumb at 5000 and a min difference of 1000,
                    // dragging the left thumb to 4500 stops it at 4000.
                    leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
                } else if (selectedThumb == 2) {
                    rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
                }
                notifyChange();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection lets getSelectedThumb report 0 once the finger lifts.
                selectedThumb = 0;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2f);
        paint.setColor(Color.LTGRAY);
        // The grey full track is drawn first, then the blue range and the thumbs over it, then the
        // red marker last so it stays on top across the full height.
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
        canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
        if (playingProgress >= 0) {
            paint.setColor(Color.RED);
            canvas.drawLine(toX(playingProgress), 0, toX(playingProgress), getHeight(), paint);
        }
    }
}
