/*
 * Declares a Room database that holds the interior push table and four ad tables. Room generates
 * the implementation of each abstract accessor, and each one returns the DAO for one of those
 * tables.
 */
package org.welnovel.room.db

import androidx.room.Database
import androidx.room.RoomDatabase
import org.welnovel.room.dao.ad.AdDetailDao
import org.welnovel.room.dao.ad.AdDeviceDao
import org.welnovel.room.dao.ad.AdIntroDao
import org.welnovel.room.dao.ad.AdReportDao
import org.welnovel.room.dao.push.InteriorPushDao
import org.welnovel.room.model.ad.AdDetailTable
import org.welnovel.room.model.ad.AdDeviceTable
import org.welnovel.room.model.ad.AdIntroTable
import org.welnovel.room.model.ad.AdReportTable
import org.welnovel.room.model.push.InteriorPush

/**
 * If any listed entity's schema changes, the version must be raised, or Room cannot open an
 * existing database.
 */
@Database(
        entities = [InteriorPush::class, AdDeviceTable::class, AdIntroTable::class, AdDetailTable::class, AdReportTable::class],
        version = 4)
abstract class AppAuxiliaryDatabase : RoomDatabase() {

    abstract fun interiorPushDao(): InteriorPushDao

    abstract fun adDeviceDao(): AdDeviceDao

    abstract fun adIntroDao(): AdIntroDao

    abstract fun adDetailDao(): AdDetailDao

    abstract fun adReportDao(): AdReportDao

}
