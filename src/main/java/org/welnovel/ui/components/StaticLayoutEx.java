/*
 * Wraps StaticLayout.Builder so callers pass a constructor-style argument list plus a line cap.
 */
package org.welnovel.ui.components;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds a StaticLayout of at most maxLines lines, the last one ellipsized within ellipsisWidth.
 */
public class StaticLayoutEx {

    public static StaticLayout createStaticLayout(CharSequence source, TextPaint paint, int width, Layout.Alignment align,
                                                  float spacingMult, float spacingAdd, boolean includePad,
                                                  TextUtils.TruncateAt ellipsize, int ellipsisWidth, int maxLines) {
        // A negative width is clamped to 0. setLineSpacing takes the addition first, so spacingAdd
        // and spacingMult swap places in this call; for example 0f and 1f keep normal spacing.
        return StaticLayout.Builder.obtain(source, 0, source.length(), paint, Math.max(width, 0))
                .setAlignment(align)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsisWidth)
                .setMaxLines(maxLines)
                .build();
    }
}
