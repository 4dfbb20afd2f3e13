/*
 * Drawable base type whose subclasses must also implement start, stop and a chat flag.
 */
package org.welnovel.ui.components;

import android.graphics.drawable.Drawable;

public abstract class StatusDrawable extends Drawable{
    public abstract void start();
    public abstract void stop();
    public abstract void setIsChat(boolean value);
}
