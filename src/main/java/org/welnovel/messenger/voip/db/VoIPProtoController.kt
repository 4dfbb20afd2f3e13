/*
 * Saves incoming call requests through dbHelper and later uses the saved set to drop call messages
 * already on record. saveCallRequest stores only the call id and date. removeDataExistInDB loads
 * every saved request asynchronously, then on the UI thread removes matching messages from the
 * caller's list in place and runs task. getInstance keeps one controller per account slot.
 */
package org.welnovel.messenger.voip.db

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BaseController
import org.welnovel.messenger.voip.db.model.CallRequest
import org.welnovel.tgnet.TLRPC

class VoIPProtoController private constructor(num: Int) : BaseController(num) {

    companion object {
        /**
         * Five slots, so num must be 0 to 4 or indexing throws.
         */
        private val Instance = arrayOfNulls<VoIPProtoController>(5)
        fun getInstance(num: Int): VoIPProtoController {
            var localInstance = Instance[num]
            if (localInstance == null) {
                // The slot is read again under the lock so that two racing threads cannot each
                // build an instance.
                synchronized(this) {
                    localInstance = Instance[num]
                    if (localInstance == null) {
                        Instance[num] = VoIPProtoController(num)
                        localInstance = Instance[num]
                    }
                }
            }
            return localInstance!!
        }
    }

    fun saveCallRequest(request: TLRPC.TL_phoneCallRequested) {
        val callRequest = CallRequest()
        callRequest.callId = request.id
        callRequest.date = request.date
        dbHelper.saveCallRequest(callRequest)
    }

    fun removeDataExistInDB(discardedList: ArrayList<TLRPC.Message>, task: () -> Unit) {
        try {
            dbHelper.findCallRequests { all ->
                AndroidUtilities.runOnUIThread {
                    val iterator = discardedList.iterator()
                    while (iterator.hasNext()) {
                        val message = iterator.next()
                        for (callRequest in all) {
                            // A message matches when its action's call_id equals a saved callId,
                            // so message.action must be non-null.
                            if (message.action.call_id == callRequest.callId) {
                                iterator.remove()
                                // the message is gone; a second remove() would throw
                                break
                            }
                        }
                    }
                    // Runs only after filtering; if findCallRequests throws directly, task is
                    // never called.
                    task.invoke()
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown before the UI runnable is posted are caught here, not those
            // raised while filtering.
            e.printStackTrace()
        }
    }
}
