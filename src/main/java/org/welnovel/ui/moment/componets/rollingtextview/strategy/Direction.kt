package org.welnovel.ui.moment.componets.rollingtextview.strategy

/**
 * Which way a RollingTextView's characters roll: value is the sign of their vertical move.
 */
enum class Direction(val value: Int) {
    /** The new character comes in from below. */
    SCROLL_UP(-1),

    /** The new character comes in from above. */
    SCROLL_DOWN(1)
}
