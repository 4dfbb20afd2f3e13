/*
 * Adapts an Android Bitmap into the ZXing LuminanceSource that decoders read. The constructor
 * copies every pixel once into a width-by-height byte array in row-major order. getMatrix and
 * getRow both serve that stored array.
 */
package org.welnovel.messenger.qrcode.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte[] matrix;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        final int[] mIntArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        matrix = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(mIntArray, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < mIntArray.length; i++) {
            // The cast keeps only the low 8 bits of each packed ARGB pixel, which hold the blue
            // channel.
            matrix[i] = (byte)mIntArray[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at y * width; row must be non-null and at least width long, or arraycopy
        // throws.
        System.arraycopy(matrix, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
