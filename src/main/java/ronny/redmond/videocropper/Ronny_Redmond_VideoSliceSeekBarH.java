/*
 * Draws a horizontal trim bar and lets a drag move the nearer of two thumbs, reporting every
 * change to the listener and redrawing. Progress maps linearly to x between THUMB_RADIUS from each
 * edge, so thumbs at 0 or at the maximum stay inside the view. A drag keeps the left thumb within
 * 0 and the right thumb within the maximum, with at least the minimum gap between them, but the
 * setters store values as given. videoPlayingProgress shows a smaller third marker and sets the
 * block flag, after which touches are swallowed until setSliceBlocked(false);
 * removeVideoStatusThumb only hides the marker.
 */
package ronny.redmond.videocropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim bar with two thumbs that bound the chosen slice, in milliseconds from 0 to the max value.
 * While the slice plays, a third thumb marks the playing position and the two thumbs can't move.
 */
public class Ronny_Redmond_VideoSliceSeekBarH extends View {

    /**
     * Called with both thumb values on every setter call and every move event, even when neither
     * value changed.
     */
    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    public static final int SELECT_NONE = 0, SELECT_LEFT = 1, SELECT_RIGHT = 2;
    /**
     * Radius in pixels of each thumb, and also the inset at each end of the track.
     */
    private static final float THUMB_RADIUS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarChangeListener listener;
    /**
     * maxValue starts at 100 so the bar can draw before a length is set; progressMinDiff starts at
     * 0, which lets the thumbs meet.
     */
    private int maxValue = 100, progressMinDiff, leftProgress, rightProgress, playingProgress;
    private int selectedThumb = SELECT_NONE;
    private boolean sliceBlocked, playing;

    public Ronny_Redmond_VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 1 while the left thumb is dragged, 2 while the right one is, else 0.
     */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    /**
     * Stores the value with no clamping to the range or to the other thumb, then notifies the
     * listener and redraws.
     */
    public void setLeftProgress(int leftProgress) {
        this.leftProgress = leftProgress;
        notifyChanged();
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(int rightProgress) {
        this.rightProgress = rightProgress;
        notifyChanged();
    }

    /**
     * Redraws without notifying the listener and without clamping the thumbs to the new maximum.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    /**
     * The only flag onTouchEvent checks; videoPlayingProgress sets it and nothing here clears it,
     * so the caller must pass false to allow dragging again.
     */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    /**
     * Shows the playing position and blocks the thumbs until playback stops.
     */
    public void videoPlayingProgress(int progress) {
        playingProgress = progress;
        playing = true;
        sliceBlocked = true;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        playing = false;
        invalidate();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    /**
     * Example: width 540, max 1000 and progress 500 give 20 + 500 * 500 / 1000 = 270, the middle
     * of the view.
     */
    private float toX(int progress) {
        return THUMB_RADIUS + (getWidth() - 2 * THUMB_RADIUS) * progress / maxValue;
    }

    /**
     * Inverse of toX, rounded; an x inside the end insets gives a value below 0 or above the
     * maximum, which the move step clamps. Example: x 270 at width 540 and max 1000 gives
     * round(250 * 1000 / 500) = 500.
     */
    private int toProgress(float x) {
        return Math.round((x - THUMB_RADIUS) * maxValue / (getWidth() - 2 * THUMB_RADIUS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still returns true while blocked, so the gesture stays consumed by this view while it is
        // ignored.
        if (sliceBlocked) {
            return true;
        }
        int progress = toProgress(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb, so when both thumbs share a value a press picks the
                // left one; with a gap of 0 it can then only move left.
                selectedThumb = Math.abs(progress - leftProgress) <= Math.abs(progress - rightProgress)
                        ? SELECT_LEFT : SELECT_RIGHT;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == SELECT_LEFT) {
                    // Left is clamped to 0 through right minus the gap; with right 800 and gap
                    // 100, a drag to 750 gives 700.
                    leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
                } else if (selectedThumb == SELECT_RIGHT) {
                    // Right is clamped to left plus the gap through the maximum.
                    rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
                }
                notifyChanged();
                break;
            // Up, cancel and any other action end the drag, so later moves change nothing until
            // the next press.
            default:
                selectedThumb = SELECT_NONE;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order of drawing matters: the full track first, then the chosen span and both thumbs
        // over it, then the playing marker on top.
        float y = getHeight() / 2f;
        paint.setStrokeWidth(8);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        // The chosen span and both thumbs share this color.
        paint.setColor(0xFF1A5AC8);
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, THUMB_RADIUS, paint);
        canvas.drawCircle(toX(rightProgress), y, THUMB_RADIUS, paint);
        if (playing) {
            paint.setColor(0xFFE67814);
            canvas.drawCircle(toX(playingProgress), y, THUMB_RADIUS / 2, paint);
        }
    }
}
