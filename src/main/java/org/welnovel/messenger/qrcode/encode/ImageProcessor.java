/*
 * One-step Bitmap-to-Bitmap transform, implemented here by BitmapCompressor.
 */
package org.welnovel.messenger.qrcode.encode;

import android.graphics.Bitmap;

public interface ImageProcessor {
    Bitmap process(Bitmap bitmap);
}
