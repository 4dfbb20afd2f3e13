/*
 * Immutable value holding a current index, offset percentage and progress.
 */
package org.welnovel.ui.moment.componets.rollingtextview

data class NextProgress(val currentIndex: Int, val offsetPercentage: Double, val progress: Double)
