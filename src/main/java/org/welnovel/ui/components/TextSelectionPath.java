package org.welnovel.ui.components;

import android.graphics.Path;
import android.text.Layout;

/**
 * The outline of a stretch of laid-out text, as Layout.getSelectionPath gives it, moved down by the
 * offset the text is drawn at.
 */
public class TextSelectionPath extends Path {

    private float offsetY;

    /**
     * Starts the outline of a stretch of layout beginning at start; offsetY is where the layout's
     * top is drawn.
     */
    public void setCurrentLayout(Layout layout, int start, float offsetY) {
        this.offsetY = offsetY;
        reset();
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, Direction dir) {
        super.addRect(left, top + offsetY, right, bottom + offsetY, dir);
    }
}
