/*
 * Holds a view's coordinates array, its drawable, and its width and height.
 */
package org.welnovel.ui.moment.model;

import android.graphics.drawable.Drawable;

public class ViewInfo {

    public int[] coords;
    public Drawable drawable;
    public int width;
    public int height;
}
