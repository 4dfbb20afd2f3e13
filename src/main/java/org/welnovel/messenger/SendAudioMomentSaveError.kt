/*
 * Logs the message and exception when saving a sending moment fails.
 */
package org.welnovel.messenger

object SendAudioMomentSaveError  :Function1<Exception,Unit>{
  override  fun invoke(it:Exception){
        FileLog.e(it.message,it)
    }

}
