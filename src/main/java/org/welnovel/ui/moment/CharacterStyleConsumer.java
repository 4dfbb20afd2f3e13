/*
 * Declares a single-method callback that takes an Android CharacterStyle span.
 */
package org.welnovel.ui.moment;

import android.text.style.CharacterStyle;

public interface CharacterStyleConsumer {
    void accept(CharacterStyle characterStyle);
}
