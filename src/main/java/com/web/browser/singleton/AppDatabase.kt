/*
 * Declares the browser's Room database: the five stored entity types, one DAO accessor per table,
 * and the single instance of the process, built lazily by AppDatabaseHolder on the first
 * getInstance call. The companion also holds the schema migrations, each built by one helper that
 * wraps plain SQL statements as a Room Migration between two versions.
 */
package com.web.browser.singleton

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.web.browser.dao.BookmarksDao
import com.web.browser.dao.DownloadDao
import com.web.browser.dao.HistoryDao
import com.web.browser.dao.HostsDao
import com.web.browser.dao.TabsDao
import com.web.browser.model.Bookmark
import com.web.browser.model.DownloadItem
import com.web.browser.model.HistoryItem
import com.web.browser.model.HostConfig
import com.web.browser.model.Tab

/**
 * The browser's database, main.db. Each schema version since 1 adds a table or a column; the
 * MIGRATION_* steps below bring an older file up to version 19. Versions 2 to 4 have no step, so
 * a file at 2 or 3 is recreated.
 */
@Database(
    entities = [DownloadItem::class, HostConfig::class, HistoryItem::class, Bookmark::class, Tab::class],
    version = 19
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor is implemented in AppDatabase_Impl, which builds its DAO once per database
     * object.
     */
    abstract fun downloadDao(): DownloadDao

    abstract fun hostsDao(): HostsDao

    abstract fun historyDao(): HistoryDao

    abstract fun bookmarksDao(): BookmarksDao

    abstract fun tabsDao(): TabsDao

    companion object {

        /**
         * lazy with an initializer uses the synchronized mode, so threads racing on the first call
         * still get the same object.
         */
        private val database: AppDatabase by lazy(AppDatabaseHolder)

        /**
         * The one database object of the process, opened on first use.
         */
        @JvmStatic
        fun getInstance(): AppDatabase = database

        /**
         * The statements run in the order given, on the database Room passes in; an exception from
         * one leaves migrate without running the rest.
         */
        private fun migration(from: Int, to: Int, vararg sql: String): Migration {
            return object : Migration(from, to) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    for (statement in sql) {
                        db.execSQL(statement)
                    }
                }
            }
        }

        val MIGRATION_1_2 = migration(1, 2, "ALTER TABLE `downloads` ADD COLUMN `referer` TEXT")

        val MIGRATION_4_5 = migration(4, 5, "ALTER TABLE `downloads` ADD COLUMN `userAgent` TEXT")

        /**
         * SQLite needs a non-NULL default to add a NOT NULL column to a table that may already
         * hold rows, hence DEFAULT 0 here and in the other NOT NULL additions; existing downloads
         * get startTime 0.
         */
        val MIGRATION_5_6 = migration(
            5, 6,
            "ALTER TABLE `downloads` ADD COLUMN `startTime` INTEGER NOT NULL DEFAULT 0"
        )

        /**
         * One step spans 6 to 8, so among these migrations none starts at version 7.
         */
        val MIGRATION_6_8 = migration(
            6, 8,
            "CREATE TABLE IF NOT EXISTS `history` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )

        /**
         * hosts starts with its key column only; faviconPath arrives with MIGRATION_18_19.
         */
        val MIGRATION_8_9 = migration(
            8, 9,
            "CREATE TABLE IF NOT EXISTS `hosts` (`host` TEXT NOT NULL, PRIMARY KEY(`host`))"
        )

        val MIGRATION_9_10 = migration(
            9, 10,
            "ALTER TABLE `downloads` ADD COLUMN `isCancelled` INTEGER NOT NULL DEFAULT 0"
        )

        /**
         * bookmarks is created without a title column, which MIGRATION_17_18 adds later.
         */
        val MIGRATION_10_11 = migration(
            10, 11,
            "CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)"
        )

        /**
         * tabs starts with url and title; selected, position, savedState and savedScale follow in
         * the next four steps.
         */
        val MIGRATION_11_12 = migration(
            11, 12,
            "CREATE TABLE IF NOT EXISTS `tabs` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )

        val MIGRATION_12_13 = migration(
            12, 13,
            "ALTER TABLE `tabs` ADD COLUMN `selected` INTEGER NOT NULL DEFAULT 0"
        )

        val MIGRATION_13_14 = migration(
            13, 14,
            "ALTER TABLE `tabs` ADD COLUMN `position` INTEGER NOT NULL DEFAULT 0"
        )

        val MIGRATION_14_15 = migration(14, 15, "ALTER TABLE `tabs` ADD COLUMN `savedState` BLOB")

        val MIGRATION_15_16 = migration(15, 16, "ALTER TABLE `tabs` ADD COLUMN `savedScale` REAL")

        /**
         * Pages visited before this version keep time 0.
         */
        val MIGRATION_16_17 = migration(
            16, 17,
            "ALTER TABLE `history` ADD COLUMN `time` INTEGER NOT NULL DEFAULT 0"
        )

        /**
         * Bookmarks saved before version 18 get an empty title, which keeps the column NOT NULL.
         */
        val MIGRATION_17_18 = migration(
            17, 18,
            "ALTER TABLE `bookmarks` ADD COLUMN `title` TEXT NOT NULL DEFAULT ''"
        )

        /**
         * Added without NOT NULL, so existing hosts get a null faviconPath.
         */
        val MIGRATION_18_19 = migration(18, 19, "ALTER TABLE `hosts` ADD COLUMN `faviconPath` TEXT")
    }
}
