/*
 * Declares controls for an audio player view: start, stop, pause, resume, progress updates, and
 * restoring a saved playing or paused state.
 */
package org.welnovel.ui.moment

interface AudioPlayView {

    fun startAudioPlay() ;
    fun stopAudioPlay();
    fun pauseAudioPlay();
    fun resumeAudioPlay();

    fun setAudioDuration(duration: Int);
    val pauseProgress: Float?

    fun reset()

    fun updateProgress(time: Int, fraction: Float)

    fun restorePlayingStatus()

    fun restorePauseStatus(pauseTimeTmp: Int, pauseProgressTmp: Float)
}
