/*
 * Static helpers for a screen layout. They pick a pixel size from the display width and a variant
 * code, fill display metrics while creating a RelativeLayout, attach full-width layout parameters
 * with optional padding, and scale a layout. The metrics filled by createLayout are what the size
 * and scale functions read, so createLayout comes first.
 */
package layoututil;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

public class LayoutSizing {

    public static final int VARIANT_1 = 101;
    public static final int VARIANT_2 = 102;
    public static final int VARIANT_3 = 103;
    public static final int VARIANT_4 = 104;
    public static final int VARIANT_5 = 105;
    public static final int VARIANT_6 = 106;

    public static int getDefaultSize(DisplayMetrics metrics) {
        return computeSize(metrics, VARIANT_5);
    }

    public static int getSizeForVariant(DisplayMetrics metrics, int variant) {
        return computeSize(metrics, variant);
    }

    /**
     * For VARIANT_5, a width of 1080 gives 600, 720 gives 400, and any other width gives 500.
     * VARIANT_1 gives 80 unless the width is 1080. Every other case, including VARIANT_1 at 1080,
     * gives 100.
     */
    private static int computeSize(DisplayMetrics metrics, int variant) {
        if (variant == VARIANT_5) {
            switch (metrics.widthPixels) {
                case 1080:
                    return 600;
                case 720:
                    return 400;
                default:
                    return 500;
            }
        } else if (variant == VARIANT_1 && metrics.widthPixels != 1080) {
            return 80;
        } else {
            return 100;
        }
    }


    /**
     * Fills {@code metrics} with the default display's metrics and returns a new layout.
     */
    public static RelativeLayout createLayout(Activity activity, DisplayMetrics metrics) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return new RelativeLayout(activity);
    }


    public static <T extends ViewGroup> void applyFullWidthLayout(T layout, int height) {
        applyRuleLayoutParams(layout, height);
    }

    /**
     * Padding is applied in pixels, equally on all four sides, after the layout parameters are
     * set.
     */
    public static <T extends ViewGroup> void applyFullWidthLayoutPadded(T layout, int height, int pad) {
        applyFullWidthLayout(layout, height);
        layout.setPadding(pad, pad, pad, pad);
    }

    private static <T extends ViewGroup> void applyRuleLayoutParams(T layout, int height) {
        // Width matches the parent and height is the given pixel value. The rules below pin the
        // layout to both parent sides and the parent top.
        RelativeLayout.LayoutParams applyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        applyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        applyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        applyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        applyLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);
        applyLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.setLayoutParams(applyLayoutParams);
    }

    public static double getScaleFactor(DisplayMetrics metrics) {
        // Both listed densities fall through to the default, so every density gives 1.2.
        switch (metrics.densityDpi) {
            case 240:
            case 320:
            default:
                return 1.2d;
        }
    }

    public static<T extends ViewGroup> void applyScale(T layout, double scaleFactor) {
        // The same factor is applied to both axes, so proportions are kept.
        ViewCompat.setScaleX(layout, (float) scaleFactor);
        layout.setScaleY((float) scaleFactor);
    }

}
