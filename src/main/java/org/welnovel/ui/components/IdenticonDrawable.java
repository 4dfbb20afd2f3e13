/*
 * Reads each key_hash byte as four 2-bit values, lowest bits first, and fills cells row by row
 * from the top-left, so the first 16 bytes define the picture. The square takes the smaller side
 * of the bounds and is anchored at their top-left corner. setEncryptedChat swaps the data and asks
 * for a redraw.
 */
package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.welnovel.tgnet.TLRPC;

/**
 * A secret chat's key drawn as a square of 8 by 8 cells, two bits of the key's hash a cell picking
 * one of four colours: both sides of the chat see the same picture when their keys match.
 */
public class IdenticonDrawable extends Drawable {

    private static final int[] COLORS = {0xffffffff, 0xffd5e6f3, 0xff2d5775, 0xff2f99c9};
    private static final int SIDE = 8;

    private final Paint paint = new Paint();
    private byte[] data;

    public void setEncryptedChat(TLRPC.EncryptedChat encryptedChat) {
        data = encryptedChat != null ? encryptedChat.key_hash : null;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // 64 cells at 2 bits each need 16 bytes; shorter or missing data draws nothing.
        if (data == null || data.length < SIDE * SIDE / 4) {
            return;
        }
        Rect bounds = getBounds();
        float cell = Math.min(bounds.width(), bounds.height()) / (float) SIDE;
        for (int i = 0; i < SIDE * SIDE; i++) {
            // Example: cell 13 takes bits 2 and 3 of byte 3 and sits at column 5, row 1. The & 3
            // also drops the sign bits that a negative byte brings in through the shift.
            int value = (data[i / 4] >> ((i % 4) * 2)) & 3;
            paint.setColor(COLORS[value]);
            float left = bounds.left + (i % SIDE) * cell;
            float top = bounds.top + (i / SIDE) * cell;
            canvas.drawRect(left, top, left + cell, top + cell, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public int getIntrinsicWidth() {
        return org.welnovel.messenger.AndroidUtilities.dp(32);
    }

    @Override
    public int getIntrinsicHeight() {
        return org.welnovel.messenger.AndroidUtilities.dp(32);
    }
}
