package org.welnovel.room.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import org.welnovel.messenger.FileLog

/**
 * Logs when the auxiliary database is first made on this device and each time it is opened.
 */
class AppDatabaseCallback : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        FileLog.d("app_auxiliary_db created, version ${db.version}")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        FileLog.d("app_auxiliary_db opened, version ${db.version}")
    }
}
