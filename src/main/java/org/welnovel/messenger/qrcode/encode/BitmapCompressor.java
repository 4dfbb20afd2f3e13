/*
 * Shrinks a bitmap's dimensions until its JPEG encoding at quality 100 fits a byte budget, then
 * decodes those bytes back into the bitmap it returns. Quality stays fixed, so size is controlled
 * only by scaling. The budget defaults to 64 KB and setQuality changes it.
 */
package org.welnovel.messenger.qrcode.encode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapCompressor implements ImageProcessor {

    private int maxBytes = 64 * 1024;


    private byte[] compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The factor is applied to both sides, so the pixel area scales by 32768/size and aims the
        // first pass near 32 KB. A 128 KB first encoding gives k = sqrt(32768/131072) = 0.5, which
        // halves width and height; an encoding under 32 KB gives k above 1 and enlarges the image.
        float k = (float)Math.sqrt(32768.0f / baos.toByteArray().length);
        Matrix matrix = new Matrix();
        matrix.setScale(k, k);
        bitmap = Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        baos.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass cuts both sides to 90%, about 81% of the area, until the encoding is at most
        // maxBytes.
        while (baos.toByteArray().length > maxBytes) {
            matrix.setScale(0.9f, 0.9f);
            bitmap = Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return baos.toByteArray();
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        byte[] bytes = compressToLimit(bitmap);
        // The result is the decoded JPEG, so it carries the compression loss and the reduced size.
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, null);
        return bitmap;
    }

    /**
     * The argument is in kilobytes; 64 restores the default budget of 65536 bytes.
     */
    public void setQuality(int bmpQuality) {
        this.maxBytes = bmpQuality * 1024;
    }

}
