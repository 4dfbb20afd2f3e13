/*
 * Declares four priority levels, from HIGHEST down to NOTANIMATE.
 */
package org.welnovel.ui.components

public enum class AnimatePriority{
    HIGHEST,
    MIDDLE,
    LOWEST,
    NOTANIMATE
}
