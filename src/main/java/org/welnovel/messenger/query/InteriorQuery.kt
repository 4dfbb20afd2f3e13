/*
 * Runs lookups and writes on push records through the interior-push DAO, off the main thread. Each
 * method launches on the application-wide scope and switches to Dispatchers.IO for the database
 * call. Only the lookup reports back, through its callback.
 */
package org.welnovel.messenger.query

import org.welnovel.room.model.push.InteriorPush
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.room.db.AppDatabaseController

class InteriorQuery : CoroutineScope {

    private val scope = MainScope()

    /**
     * Delegates to the MainScope above, so coroutines launched directly on this instance run on
     * the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * Reports through [task] whether a push record exists for [time].
     */
    fun interiorPushActive(time: Int, task: (isActive: Boolean) -> Unit) {
        // This is set inside the IO block and read only after withContext returns, so task always
        // sees the finished lookup.
        var result = false
        ApplicationLoader.applicationScope().launch {
            withContext(Dispatchers.IO) {
                val interiorPush = AppDatabaseController.instance.database.interiorPushDao().queryInteriorPushActiveByTime(time)
                result = interiorPush != null
            }
            // Runs in the applicationScope coroutine after the lookup, not inside the Dispatchers.IO
            // context.
            task(result)
        }
    }

    fun savePingTimeForEvent(eventType: Int, time: Int, lastSendTime: Int) {
        ApplicationLoader.applicationScope().launch {
            withContext(Dispatchers.IO) {
                // Event types other than 1, 2 or 3 write nothing. Type 1 inserts a row with the
                // other two fields zero, and types 2 and 3 update the row matched by lastSendTime.
                when (eventType) {
                    1 -> AppDatabaseController.instance.database.interiorPushDao()
                        .insertAll(InteriorPush(time, 0, 0))
                    2 -> AppDatabaseController.instance.database.interiorPushDao()
                        .updatePongTimeBySendTime(time, lastSendTime)

                    3 -> AppDatabaseController.instance.database.interiorPushDao()
                        .updateSleepTimeBySendTime(time / 1000, lastSendTime)
                }
            }
        }
    }

}
