/*
 * Per-account singleton that saves incoming call requests through momentDbManager and filters
 * discarded-call messages against them. removeDiscarded passes a DiscardedCallsRemover to
 * findCallRequests as its callback. When the stored requests arrive, the callback switches to the
 * UI thread, removes matching messages from the caller's list in place, and then runs task.
 */
package org.welnovel.messenger.voip.db

import org.welnovel.messenger.AccountScopedManagers
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.voip.db.model.CallRequest
import org.welnovel.tgnet.TLRPC

class CallDatabase private constructor(currentAccount: Int) : AccountScopedManagers(currentAccount) {


    fun removeDiscarded(discardedList: ArrayList<TLRPC.Message>, task: () -> Unit) {
        try {

            momentDbManager.findCallRequests(DiscardedCallsRemover(discardedList,task))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Implements the function type itself, so findCallRequests can invoke it directly with the
     * stored requests.
     */
    private class DiscardedCallsRemover(private val discardedList: ArrayList<TLRPC.Message>, private val task: () -> Unit) : (List<CallRequest>) -> Unit {

        override fun invoke(all: List<CallRequest>) {
            runWithCalls(all)
        }

        fun runWithCalls(all: List<CallRequest>) {
            // Removal and task both run on the UI thread, so discardedList is changed there and
            // not on the thread that delivered the requests.
            AndroidUtilities.runOnUIThread {
                removeMatching(discardedList, all,task)
            }
        }

        // Drops every discarded-call message whose call id already has a stored request, then runs the task.
        private fun removeMatching(discardedList: ArrayList<TLRPC.Message>, all: List<CallRequest>,task: () -> Unit) {
            // The explicit iterator allows removal during traversal. Example: messages with call
            // ids 1, 2, 3 and a stored id 2 leave 1, 3.
            val iterator = discardedList.iterator()
            while (iterator.hasNext()) {
                val message = iterator.next()
                for (request in all) {
                    if (message.action.call_id == request.callId) {
                        iterator.remove()
                        break
                    }
                }
            }
            // Runs even when nothing matched or either list is empty.
            task.invoke()
        }

    }

    /**
     * Only the call id and date are stored.
     */
    fun insertCallRequest(request: TLRPC.PhoneCallRequest) {
        val callRequest = CallRequest()
        callRequest.callId = request.id
        callRequest.date = request.date
        momentDbManager.saveCallRequest(callRequest)
    }

    companion object {
        /**
         * Five slots, so num must be 0 to 4.
         */
        private val instances = arrayOfNulls<CallDatabase>(5)

        fun getInstance(num: Int): CallDatabase {
            var localInstance = instances[num]
            if (localInstance == null) {
                synchronized(this) {
                    // Re-reading inside the lock stops two threads from both creating an instance.
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = CallDatabase(num)
                        instances[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }

    }

}
