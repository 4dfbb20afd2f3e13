/*
 * Saves the canvas state and returns top shifted by the dp value; the caller must restore the
 * canvas.
 */
package org.welnovel.ui.Cells;

import android.graphics.Canvas;

import org.welnovel.messenger.AndroidUtilities;

public final class CanvasHelper {

    public static int saveWithDpOffset(float DPValue, int top, Canvas canvas) {
        final int lastNotRotatedTop = top + AndroidUtilities.dp(DPValue);
        canvas.save();
        return lastNotRotatedTop;
    }

}
