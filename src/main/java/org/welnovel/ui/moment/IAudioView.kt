package org.welnovel.ui.moment

interface IAudioView {

    fun startAudioPlay() ;
    fun stopAudioPlay();
    fun pauseAudioPlay();
    fun resumeAudioPlay();

    fun setAudioDurition(duration: Int);
    fun getPauseProgeress(): Float?

    fun reset()

    fun setPlayTime(time: Int, progress: Float)

    fun restorePlayingStatus()

    /**
     * Receives a pause time and progress saved earlier, to show the paused state again.
     */
    fun restorePauseStatus(pauseTimeTmp: Int, pauseProgressTmp: Float)
}
