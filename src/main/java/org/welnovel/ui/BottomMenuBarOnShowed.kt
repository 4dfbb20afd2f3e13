/*
 * A no-op singleton callback; calling it as a function does nothing.
 */
package org.welnovel.ui

internal object BottomMenuBarOnShowed : (() -> Unit) {
    override fun invoke() {
    }

}
