package org.welnovel.ui.components;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * An icon drawn over a background, both filling the bounds. Layer 0 is the background and layer 1
 * the icon, as Theme.setCombinedDrawableColor expects.
 */
public class CombinedDrawable extends LayerDrawable {

    public CombinedDrawable(Drawable background, Drawable icon) {
        super(new Drawable[]{background, icon});
    }
}
