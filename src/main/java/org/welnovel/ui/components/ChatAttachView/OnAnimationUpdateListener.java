/*
 * Receives each animated offset produced while the attach panel opens.
 */
package org.welnovel.ui.components.ChatAttachView;

public interface OnAnimationUpdateListener {

    void onUpdated(final float value);
}
