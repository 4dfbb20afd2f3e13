/*
 * Error callback that does nothing with the throwable it gets.
 */
package org.welnovel.messenger

object SendAudioMomentError : Function1<Throwable,Unit>  {
   override fun invoke(it:Throwable){
   }

}
