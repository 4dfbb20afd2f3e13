/*
 * Encodes a string into a square black on white QR code bitmap on the calling thread, logging the
 * error and returning null when zxing rejects the input. The text is encoded as UTF-8 at error
 * correction level H with no quiet zone, so the code fills the whole bitmap.
 */
package org.welnovel.ui.components.qrCode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import org.welnovel.messenger.FileLog;

/**
 * Draws text as a black on white QR code bitmap, on the calling thread.
 */
public class QRCodeEncoder {

    /**
     * A size by size bitmap of the code, or null when the text can't be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 0 adds no white border around the modules.
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            // zxing scales the code to size by size; empty text, a size too small, or text too
            // long for level H throws and ends in null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The matrix is read as (x, y) but the array is row-major, so y * size + x
                    // places column x of row y, and set bits become black.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            FileLog.e(e);
            return null;
        }
    }
}
