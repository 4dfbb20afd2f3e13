/*
 * Reads QR text from a picture with ZXing. The path variant loads a bitmap through QRCodeUtil and
 * passes it to the bitmap variant. That variant converts the pixels to luminance, binarizes them
 * with HybridBinarizer and decodes with QRCodeReader. A failure to load or decode gives null.
 */
package org.welnovel.messenger.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.qrcode.util.BitmapLuminanceSource;
import org.welnovel.ui.components.qrCode.QRCodeUtil;

/**
 * Reads the text of the QR code in a picture; null when there is none.
 */
public class QRCodeDecoder {

    public static String decodeQRCode(String picturePath) {
        return decodeQRCode(QRCodeUtil.getDecodeAbleBitmap(picturePath));
    }

    public static String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER makes the reader spend more time searching, which helps when the code is
        // small or skewed in a photo.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))), hints).getText();
        } catch (Exception e) {
            // Any decode exception is logged and turned into null. Callers cannot tell "no code
            // found" from a damaged code.
            FileLog.e(e);
            return null;
        }
    }
}
