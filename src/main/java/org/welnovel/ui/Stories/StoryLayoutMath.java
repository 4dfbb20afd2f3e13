package org.welnovel.ui.Stories;

/**
 * Placement of one line of text in a band.
 */
public class StoryLayoutMath {

    /**
     * The bottom of a text box of textHeight centred in a band of bandHeight that ends at
     * bandBottom: the gap left over is split by divisor (2 centres it).
     */
    public static float centerTextY(float bandHeight, float textHeight, float divisor, float bandBottom) {
        return bandBottom - (bandHeight - textHeight) / divisor;
    }
}
