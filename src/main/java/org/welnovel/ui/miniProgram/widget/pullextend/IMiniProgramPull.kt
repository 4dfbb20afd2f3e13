/*
 * Declares callbacks for pull progress with direction, and for drag display.
 */
package org.welnovel.ui.miniProgram.widget.pullextend

interface IMiniProgramPull {

    fun onPull(percent: Float, isDownPull: Boolean)

    fun isShowingDraging(isDrag: Boolean)
}
