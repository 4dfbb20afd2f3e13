/*
 * A no-op singleton callback; calling it as a function does nothing.
 */
package org.welnovel.ui

internal object BottomMenuBarOnHided : (() -> Unit) {
    override fun invoke() {
    }
}
