/*
 * Holds the display state of one attach menu entry: icon, title, an int value, an enabled flag and
 * an alpha that starts fully opaque. Setters store values as given, without checks.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.graphics.drawable.Drawable;

public class AttachMenuItem {
    private float alpha = 1;
    private boolean enabled = true;
    private Drawable icon;
    private String title;
    /**
     * What this number means is left to the code that sets and reads it.
     */
    private int value;


    public float getAlpha() {
        return alpha;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
