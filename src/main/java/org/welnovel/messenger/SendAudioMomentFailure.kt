package org.welnovel.messenger

import io.reactivex.functions.Consumer

object SendAudioMomentFailure : Consumer<Throwable> {
  /**
   * Upload errors end here. They are logged only, and the local moment is left unchanged.
   */
  override  fun accept(it: Throwable) {
        FileLog.e(it.message)
        it.printStackTrace()
    }
}
