/*
 * Declares four callback methods for an implementing class to supply; only one takes an argument.
 */
package org.welnovel.messenger

interface VoiceToTextCallback{
    fun updateVoiceToTextButton(isInit: Boolean)
    fun refreshAfterVoiceToText()
    fun voiceToTextBottomMenuClick()
    fun voiceToTextNetworkFailure()
}
