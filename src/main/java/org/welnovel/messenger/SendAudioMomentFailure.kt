package org.welnovel.messenger

import io.reactivex.functions.Consumer

object SendAudioMomentFailure : Consumer<Throwable> {
  /**
   * Upload errors end here and are logged; SendAudioMomentLabel has left the moment to the next resend round.
   */
  override  fun accept(it: Throwable) {
        FileLog.e(it.message)
        it.printStackTrace()
    }
}
