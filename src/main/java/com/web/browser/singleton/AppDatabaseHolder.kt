/*
 * Builds the Room database stored as main.db with the listed migrations; every invoke call creates
 * a new database object.
 */
package com.web.browser.singleton

import androidx.room.Room
import com.web.browser.App

internal object AppDatabaseHolder : () -> AppDatabase {
    override fun invoke(): AppDatabase {
        return Room.databaseBuilder(App.getContext(), AppDatabase::class.java, "main.db")
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_8,
                AppDatabase.MIGRATION_8_9,
                AppDatabase.MIGRATION_9_10,
                AppDatabase.MIGRATION_10_11,
                AppDatabase.MIGRATION_11_12,
                AppDatabase.MIGRATION_12_13,
                AppDatabase.MIGRATION_13_14,
                AppDatabase.MIGRATION_14_15,
                AppDatabase.MIGRATION_15_16,
                AppDatabase.MIGRATION_16_17,
                AppDatabase.MIGRATION_17_18,
                AppDatabase.MIGRATION_18_19
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
