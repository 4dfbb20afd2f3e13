/*
 * Receives the CharacterStyle span of a pressed link.
 */
package org.welnovel.ui.moment;

import android.text.style.CharacterStyle;

public interface PressedLinkDelegate {
    public void getPressedLink(CharacterStyle cs);
}
