/*
 * Is not a View: the owning view supplies the size with setSize, forwards touches to onTouchEvent
 * and calls drawWaveform from its own drawing. Progress is kept as a pixel offset, progressX,
 * which drawing, touch handling and setProgress all share. When a press ends with ACTION_UP, the
 * delegate receives progressX divided by width. The two paints are static, so every instance
 * shares them, and each draw writes this instance's colours into them before use.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.ViewUtils;
import org.welnovel.ui.components.SeekBar;

/**
 * Draws a packed 5-bit waveform as 2dp-wide bars, one every 3dp. The played part uses the active
 * colour (the selected one while pressed), the rest the inactive colour. Horizontal drags seek.
 */
public class WaveformSeekBar {
    private SeekBar.SeekBarDelegate delegate;
    private static Paint inactivePaint;
    private static Paint activePaint;
    /**
     * Played position in pixels from the left edge, kept within 0..width. setSize does not rescale
     * it, so a new setProgress is needed after a size change.
     */
    private int progressX = 0;
    private int innerSize;
    private int outerSize;
    private int selectedSize;
    private View parentView;
    private int width;
    private int height;
    private boolean enabled;
    /**
     * Distance from the finger to progressX at ACTION_DOWN, so dragging moves progress without
     * jumping it to the finger.
     */
    private int dragOffset = 0;
    private boolean dragging = false;
    /**
     * Set to -1 once the drag threshold has been passed, so the threshold check runs only once per
     * press.
     */
    private float touchStartX;
    private boolean pressed = false;
    private byte[] waveform;
    private static final String TAG = "SeekBarWaveform";
    private int inactiveColor = Color.parseColor("#8064C152");
    private int activeColor = Color.parseColor("#FF64C152");
    private int selectedColor = Color.parseColor("#FF64C152");


    public WaveformSeekBar(Context context) {
        // The shared paints are created by the first instance only.
        if (inactivePaint == null) {
            inactivePaint = new Paint();
            activePaint = new Paint();
        }
    }

    public void drawWaveform(Canvas canvas) {
        if (waveform == null || width == 0) {
            return;
        }
        // Number of 3dp slots that fit the width. Integer pixel values divide before the float
        // conversion.
        float maxBars = (width / AndroidUtilities.dp(3f));
        if (maxBars <= 0.1f) {
            return;
        }
        // Each sample takes 5 bits, so for example 10 bytes give 16 samples. Rounding down
        // guarantees that each sample's 5 bits, including one split across two bytes, lie inside
        // the array.
        int samplesCount = (waveform.length * 8 / 5);
        // Below 1, each sample covers several bars. Above 1, samples between bars are skipped. For
        // example, 64 samples over 32 slots gives 2, and 16 samples gives 0.5.
        float samplesPerBar = samplesCount / maxBars;
        Log.d(TAG, "draw: samplesCount:" + samplesCount + " samplesPerBar:" + samplesPerBar);
        inactivePaint.setColor(inactiveColor);
        activePaint.setColor(pressed ? selectedColor : activeColor);

        int h = ViewUtils.getCenterOffset(14.f, height, 2);
        float nextBarNum = 0;
        int nextBarNum2 = 0;
        int lastBarNum = 0;
        for (int a = 0; a < samplesCount; a++) {
            //一个bar只取第一个采样点则跳过除此采样点外该范围内的其他采样点
            if (a != nextBarNum2) {
                continue;
            }
            int cc = 0;
            int stalikeBarNum = nextBarNum2;
            // cc counts the steps of samplesPerBar until the integer part passes the current
            // sample. At 0.5, sample 0 goes 0.5 then 1.0, so cc is 2 and the sample draws two
            // bars. At 2.0, cc is 1 and the next drawn sample is 2.
            while (nextBarNum2 == stalikeBarNum) {
                nextBarNum += samplesPerBar;
                nextBarNum2 = (int) nextBarNum;
                cc++;
            }
            // unpack the 5-bit sample, which may span two bytes
            int index = a * 5;
            int byteIndex = index / 8;
            int bitIndex = index - byteIndex * 8;
            byte b = waveform[byteIndex];
            // Java shifts after subtracting, so the mask is 2 to the power min(5, 8 - bitIndex),
            // minus 1. At bitIndex 0 that gives 31, which is the whole sample in one byte.
            byte b2 = (byte) (b >> bitIndex & ((2 << Math.min(5, 8 - bitIndex) - 1) - 1));
            // At bitIndex 5 only 3 bits remain. They move up by 2, and the next byte's low 2 bits
            // (mask 3) fill the bottom. Sample 1 is therefore bits 5 to 7 of byte 0 followed by
            // bits 0 and 1 of byte 1.
            if (8 - bitIndex < 5) {
                byte b1 = waveform[byteIndex + 1];
                b2 = (byte) (b2 << 5 - (8 - bitIndex));
                b2 |= b1 & ((2 << (5 - (8 - bitIndex) - 1)) - 1);
            }
            for (int bar = 0; bar < cc; bar++) {
                // Despite its name, y is the bar's left x position, 3dp per bar index counted
                // across all samples.
                int y = AndroidUtilities.dp(3) * (lastBarNum + bar);
                // bar lies completely inside the played part
                if (y < progressX
                        && y + AndroidUtilities.dp(2) < progressX) {

                    // Values 0..31 scale to a height up to 14dp with a 1dp minimum, bottom-aligned
                    // at 14dp plus the vertical offset h. For example, 31 gives the full 14dp and
                    // 0 gives 1dp.
                    canvas.drawRect(
                            y,
                            AndroidUtilities.dp(14f - Math.max(1f, (b2 * 14f / 31f))) + h,
                            y + AndroidUtilities.dp(2),
                            AndroidUtilities.dp(14) + h, activePaint);
                } else {
                    canvas.drawRect(
                            y,
                            AndroidUtilities.dp(14f - Math.max(1f, (b2 * 14f / 31f))) + h,
                            y + AndroidUtilities.dp(2),
                            AndroidUtilities.dp(14) + h, inactivePaint);

                    // A bar that straddles progressX is drawn inactive, then painted active up to
                    // progressX. At density 1, a bar at 30 with progress 31 is active from 30 to
                    // 31 and inactive from 31 to 32.
                    if (y < progressX) {
                        canvas.drawRect(
                                y,
                                AndroidUtilities.dp(14f - Math.max(1f, (b2 * 14f / 31f))) + h,
                                progressX,
                                AndroidUtilities.dp(14)+h,
                                activePaint);
                    }
                }
            }
            lastBarNum += cc;
        }
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean onTouchEvent(int eventAction, float x, float y) {
        if (eventAction == MotionEvent.ACTION_DOWN) {
            // Only a press inside 0..width by 0..height is taken. A drag is not assumed until the
            // finger moves far enough.
            if (0f <= x && x <= width && y >= 0 && y <= height) {
                touchStartX = x;
                pressed = true;
                dragOffset = (int) (x - progressX);
                dragging = false;
                return true;
            }
        } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
            // UP and CANCEL both end the press, but only UP reports the position, even without
            // dragging. For example, progressX 150 on width 300 reports 0.5.
            if (pressed) {
                if (eventAction == MotionEvent.ACTION_UP) {
                    if (delegate != null) {
                        delegate.onSeekBarDrag((float) progressX / (float) width);
                    }
                }
                pressed = false;
                return true;
            }
        } else if (eventAction == MotionEvent.ACTION_MOVE) {
            if (pressed) {
                if (dragging) {
                    // progressX follows the finger minus the starting offset, clamped to 0..width.
                    // On the move that passes the threshold, dragging is still false, so progress
                    // starts following on the next move.
                    progressX = (int) (x - dragOffset);
                    if (progressX < 0) {
                        progressX = 0;
                    } else if (progressX > width) {
                        progressX = width;
                    }
                }
                if (touchStartX != -1f) {
                    // Beyond 0.2cm of horizontal travel the parent is asked to stop intercepting,
                    // so a scrolling list does not take over the drag.
                    if (Math.abs(x - touchStartX) > AndroidUtilities.getPixelsInCM(0.2f, true)) {
                        if (parentView != null && parentView.getParent() != null) {
                            parentView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        dragging = true;
                        touchStartX = -1f;
                    }
                }
                return true;
            }
        }
        // False for a press outside the bounds, or for moves and releases without a press, so the
        // caller can handle those itself.
        return false;
    }

    /** The colours of the bars not yet played, played, and played while the bar is pressed. */
    public void setColors(int inactive, int active, int selected) {
        inactiveColor = inactive;
        activeColor = active;
        selectedColor = selected;
    }

    public void setSizes(int inner, int outer, int select) {
        innerSize = inner;
        outerSize = outer;
        selectedSize = select;
    }

    public void setDelegate(SeekBar.SeekBarDelegate seekBarDelegate) {
        delegate = seekBarDelegate;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setProgress(float progress) {
        // Rounded up and clamped. With width 300, 0.501 gives 150.3, stored as 151, and values
        // above 1 stop at 300.
        progressX = (int) Math.ceil(width * progress);
        if (progressX < 0) {
            progressX = 0;
        } else if (progressX > width) {
            progressX = width;
        }
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public void setWaveform(byte[] waveform) {
        Log.d(TAG, "setWaveform: waveformBytes.length " + waveform.length);
        // The array is stored without copying, so later changes to it show on the next draw.
        this.waveform = waveform;
    }
}
