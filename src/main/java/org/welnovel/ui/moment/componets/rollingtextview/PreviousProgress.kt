/*
 * Holds index, offset percentage and progress, plus a current character and width that default to
 * zero.
 */
package org.welnovel.ui.moment.componets.rollingtextview

data class PreviousProgress(val currentIndex: Int, val offsetPercentage: Double, val progress: Double, val currentChar: Char = 0.toChar(), val currentWidth: Float = 0f)
