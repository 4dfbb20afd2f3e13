package org.welnovel.messenger.voip.db

import org.welnovel.messenger.voip.db.model.AppActivePeriod
import org.welnovel.ui.moment.db.DBHelper

class AppActiveDBManager private constructor(){

    fun recordActivePeriod(count : Int){
        // A new period starts with zero length (start and end both equal count) and network state
        // 1; saveActiveState later moves its end.
        DBHelper.getInstance(0).saveAppActivePeriod(AppActivePeriod().also {
            it.startTime = count
            it.endTime = count
            it.latestNetworkState = 1
        })
    }

    fun checkActiveAt(date : Int, task : (Boolean) -> Unit){
        DBHelper.getInstance(0).isActiveAt(date) { task(it) }
    }

    fun saveActiveState(time : Int, state: Boolean){
        try {
            // Only the latest stored period is extended; with no stored period, nothing is
            // written.
            DBHelper.getInstance(0).findLastActivePeriod { lastPeriod ->
                lastPeriod?.let {
                    it.endTime = time
                    it.latestNetworkState = if (state) 1 else 0
                    DBHelper.getInstance(0).saveAppActivePeriod(it)
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    companion object {
        @Volatile private var instance : AppActiveDBManager?= null

        /**
         * Double-checked locking: the volatile field lets the unlocked read see a fully built
         * instance.
         */
        fun getInstance(): AppActiveDBManager = instance ?: synchronized(this) {
            instance ?: AppActiveDBManager().also { instance = it }
        }
    }
}
