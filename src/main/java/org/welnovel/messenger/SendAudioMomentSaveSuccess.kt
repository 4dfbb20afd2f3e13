/*
 * Logs a debug line once the sending moment has been saved.
 */
package org.welnovel.messenger

object SendAudioMomentSaveSuccess : Function0<Unit> {
  override  fun invoke() {
        FileLog.d("save sending audio moment success")
    }
}
