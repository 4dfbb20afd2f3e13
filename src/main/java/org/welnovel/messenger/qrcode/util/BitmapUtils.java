package org.welnovel.messenger.qrcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Tinting of icons, and rounded corners for the logos drawn into QR codes.
 */
public class BitmapUtils {

    /** Corner bits of fillet's type; ALL rounds the four corners. */
    public static final int TOP_LEFT = 0x10;
    public static final int TOP_RIGHT = 0x20;
    public static final int BOTTOM_LEFT = 0x40;
    public static final int BOTTOM_RIGHT = 0x80;
    public static final int ALL = TOP_LEFT | TOP_RIGHT | BOTTOM_LEFT | BOTTOM_RIGHT;

    /** Tints drawable in color (the drawable is mutated first, so that others loaded from the same resource keep theirs). */
    public static Drawable setDrawableColor(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }

    public static void setImageViewColor(ImageView view, int color) {
        view.setImageDrawable(setDrawableColor(view.getDrawable(), color));
    }

    /** A copy of bitmap whose corners named by type are rounded with radius roundPx; the other corners stay square. */
    public static Bitmap fillet(int type, Bitmap bitmap, int roundPx) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        canvas.drawRoundRect(new RectF(0, 0, width, height), roundPx, roundPx, paint);
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        if ((type & TOP_LEFT) == 0) {
            canvas.drawRect(0, 0, halfWidth, halfHeight, paint);
        }
        if ((type & TOP_RIGHT) == 0) {
            canvas.drawRect(halfWidth, 0, width, halfHeight, paint);
        }
        if ((type & BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, halfHeight, halfWidth, height, paint);
        }
        if ((type & BOTTOM_RIGHT) == 0) {
            canvas.drawRect(halfWidth, halfHeight, width, height, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, width, height);
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
