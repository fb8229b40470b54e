/*
 * A wrapper around the library's circular seek bar that turns its float progress into whole
 * values, with a touch lock. One internal library listener, installed at construction, rounds each
 * progress change and forwards only real changes. It also tracks whether a drag is under way.
 * setTouchable and onTouchEvent share the moving flag, so turning touch off mid-drag still ends
 * the drag for the listener.
 */
package co.mirafen.morning.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Circular dial with whole-number values from 0 to its max (the cs_* attributes of
 * CircularSeekBar style it). The listener hears every change of the whole value, the start and
 * end of a drag, and a hint on each whole step the user drags across. While not touchable the
 * dial ignores touches but still shows values set in code.
 */
public class CircleSeekBar extends CircularSeekBar {

    public interface OnSeekBarChangeListener {
        void onChanged(CircleSeekBar seekbar, int curValue);

        default void onStartTrackingTouch(CircleSeekBar seekBar, int curValue) {
        }

        default void onStopTrackingTouch(CircleSeekBar seekBar, int curValue) {
        }

        default void onHintReached(CircleSeekBar seekbar, int hintValue) {
        }
    }

    private OnSeekBarChangeListener listener;
    private boolean moving = false;
    private boolean touchable = true;
    /**
     * The last whole value passed on; changes that round to the same value are dropped.
     */
    private int curValue;

    public CircleSeekBar(Context context) {
        super(context);
        init();
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Seeded from the starting progress, so the first callback comes only when the rounded
        // value actually changes.
        curValue = Math.round(getProgress());
        // Goes to the parent's setter, because the overload below takes a different type and only
        // stores the outer listener.
        super.setOnSeekBarChangeListener(new OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                // Math.round rounds halves up. Moving from 2 to 2.4 stays 2 and sends nothing,
                // while 2.5 becomes 3 and sends one change.
                int value = Math.round(progress);
                if (value == curValue) {
                    return;
                }
                // Updated even with no listener, so a listener set later starts from the current
                // value.
                curValue = value;
                if (listener != null) {
                    listener.onChanged(CircleSeekBar.this, value);
                    // Values set in code raise only onChanged; the hint is kept for user drags.
                    if (fromUser) {
                        listener.onHintReached(CircleSeekBar.this, value);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
                // isMoving and setTouchable read this flag.
                moving = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(CircleSeekBar.this, curValue);
                }
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                moving = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(CircleSeekBar.this, curValue);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the dial to value; the listener hears it as a change that is not from the user.
     */
    public void setCurProcess(int value) {
        // The int is passed to the parent's float progress, and the rounding listener in init
        // reports it.
        setProgress(value);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        // Once touch is off, onTouchEvent drops the rest of the gesture, including the lift. The
        // end of the drag is therefore reported here.
        if (!touchable && moving) {
            moving = false;
            if (listener != null) {
                listener.onStopTrackingTouch(this, curValue);
            }
        }
    }

    /**
     * True while the user drags the dial.
     */
    public boolean isMoving() {
        return moving;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            // Returning false leaves the touch unconsumed, so views underneath can still handle
            // it.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
