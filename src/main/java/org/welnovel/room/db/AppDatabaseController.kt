/*
 * Holds one process-wide Room database, app_auxiliary_db, built the first time instance is read,
 * and empties it away from the main thread.
 */
package org.welnovel.room.db

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.ApplicationLoader

class AppDatabaseController private constructor() {

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppDatabaseController()
        }
    }

    private val creationCallback = AppDatabaseCallback()

    /**
     * Main-thread queries are allowed so the blocking DAO methods can be called from any thread.
     */
    val database = Room.databaseBuilder(
        ApplicationLoader.getAppContext(),
        AppAuxiliaryDatabase::class.java, "app_auxiliary_db"
    ).addCallback(creationCallback)
        .allowMainThreadQueries()
        .build()

    /**
     * Returns at once; the tables are emptied later on an IO thread, since Room refuses
     * clearAllTables on the main thread.
     */
    fun clearAllTables() {
        ApplicationLoader.appScope.launch {
            withContext(Dispatchers.IO) {
                database.clearAllTables()
            }
        }
    }

}
