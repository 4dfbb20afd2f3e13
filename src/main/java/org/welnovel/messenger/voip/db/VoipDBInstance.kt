package org.welnovel.messenger.voip.db

import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.voip.db.model.CallRequest
import org.welnovel.tgnet.TLRPC

class VoipDBInstance private constructor(num: Int): AccountInstance(num) {

    fun discardCalls(discardedList: ArrayList<TLRPC.Message>, task: () -> Unit){
        try {
            // Filtering happens later on the UI thread and mutates discardedList in place, so
            // callers should read the list only inside task, which runs after filtering.
            getMomentDb().findCallRequests { all ->
                AndroidUtilities.runOnUIThread {
                    // Drop every discarded message whose call already has a stored request.
                    val iterator = discardedList.iterator()
                    while (iterator.hasNext()) {
                        val i = iterator.next()
                        for(j in all){
                            if(i.action.call_id == j.callId){
                                iterator.remove()
                                break
                            }
                        }
                    }
                    task.invoke()
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    fun saveCallRequest(request: TLRPC.PhoneCall){
        getMomentDb().saveCallRequest(CallRequest().also {
            it.callId = request.id
            it.date = request.date
        })
    }

    companion object {
        private val instances = arrayOfNulls<VoipDBInstance>(5)
        /**
         * num indexes a fixed array of 5, so it must be 0 to 4; other values throw
         * ArrayIndexOutOfBoundsException.
         */
        fun getInstance(num: Int): VoipDBInstance = instances[num] ?: synchronized(this) {
            instances[num] ?: VoipDBInstance(num).also { instances[num] = it }
        }
    }
}
