/*
 * Backs a Room database of five tables (interior_push, ad_device, ad_intro, ad_detail, ad_report)
 * at schema version 4. createOpenHelper() gives the SQLite helper a RoomOpenHelper whose delegate
 * creates, drops, validates and opens those tables, and it passes lifecycle events on to the
 * callbacks in mCallbacks. The table SQL, the validation in onValidateSchema(),
 * createInvalidationTracker() and clearAllTables() all name the same five tables, so adding or
 * renaming a table means changing each of them together. Each DAO accessor builds its
 * implementation lazily on first use and caches it in a volatile field that all later callers
 * share.
 */
package org.welnovel.room.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.welnovel.room.dao.ad.AdDetailDao;
import org.welnovel.room.dao.ad.AdDetailDao_Impl;
import org.welnovel.room.dao.ad.AdDeviceDao;
import org.welnovel.room.dao.ad.AdDeviceDao_Impl;
import org.welnovel.room.dao.ad.AdIntroDao;
import org.welnovel.room.dao.ad.AdIntroDao_Impl;
import org.welnovel.room.dao.ad.AdReportDao;
import org.welnovel.room.dao.ad.AdReportDao_Impl;
import org.welnovel.room.dao.push.InteriorPushDao;
import org.welnovel.room.dao.push.InteriorPushDao_Impl;

public final class AppAuxiliaryDatabase_Impl extends AppAuxiliaryDatabase {

    /**
     * Cached DAO instances stay null until the matching accessor first runs; volatile lets the
     * unlocked read in each accessor see a fully constructed object that another thread published.
     */
    private volatile InteriorPushDao _interiorPushDao;

    private volatile AdDeviceDao _adDeviceDao;

    private volatile AdIntroDao _adIntroDao;

    private volatile AdDetailDao _adDetailDao;

    private volatile AdReportDao _adReportDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 4 is the schema version the open helper compares with the file. The first string
        // after the delegate is the identity hash, which must equal the value createAllTables()
        // writes into room_master_table; the second is the legacy hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Creates all five tables. Their columns must match the expectations built in onValidateSchema()
                // exactly, or validation fails on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `interior_push` (`send_time` INTEGER, `receive_time` INTEGER, `sleep_time` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_device` (`uuid` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_intro` (`intro` TEXT NOT NULL, `hash` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_detail` (`intro_hash` INTEGER NOT NULL, `detail` BLOB NOT NULL, `closeChatAdTime` INTEGER NOT NULL, `closeTimeLineAdTime` INTEGER NOT NULL, `closeNearbyAdTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_report` (`device_id` TEXT NOT NULL, `ad_id` TEXT NOT NULL, `event_type` INTEGER NOT NULL, `report_time` INTEGER NOT NULL, `report_state` INTEGER NOT NULL, `ad_type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row, so
                // recreating the tables overwrites the stored hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a05ec85400ba6904d2921b61443ee15')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the same five tables that createAllTables() creates, then passes the database to each
                // entry of mCallbacks in order.
                _db.execSQL("DROP TABLE IF EXISTS `interior_push`");
                _db.execSQL("DROP TABLE IF EXISTS `ad_device`");
                _db.execSQL("DROP TABLE IF EXISTS `ad_intro`");
                _db.execSQL("DROP TABLE IF EXISTS `ad_detail`");
                _db.execSQL("DROP TABLE IF EXISTS `ad_report`");
                // mCallbacks may be null when no callbacks were registered, so every loop over it
                // is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only after createAllTables() on a brand-new file, so callbacks here see the
                // empty tables already in place.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned first, so code run by the tracker setup or by the
                // callbacks already finds the open database on this instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Called before migrations run; it removes any FTS sync triggers so that
                // migrations can alter tables without those triggers firing.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected TableInfo for each table and compares it with what
                // TableInfo.read() finds on disk, returning at the first mismatch so later tables
                // are not checked. Column arguments are name, type affinity, not-null flag,
                // primary-key position, default value and origin. For example, send_time is
                // INTEGER, nullable and outside the key, which matches its CREATE statement
                // without NOT NULL, while id is not-null at key position 1.
                final HashMap<String, TableInfo.Column> _columnsInteriorPush = new HashMap<String, TableInfo.Column>(4);
                _columnsInteriorPush.put("send_time", new TableInfo.Column("send_time", "INTEGER", false, 0, null, 1));
                _columnsInteriorPush.put("receive_time", new TableInfo.Column("receive_time", "INTEGER", false, 0, null, 1));
                _columnsInteriorPush.put("sleep_time", new TableInfo.Column("sleep_time", "INTEGER", false, 0, null, 1));
                _columnsInteriorPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInteriorPush = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInteriorPush = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInteriorPush = new TableInfo("interior_push", _columnsInteriorPush, _foreignKeysInteriorPush, _indicesInteriorPush);
                final TableInfo _existingInteriorPush = TableInfo.read(_db, "interior_push");
                // The failure message names the table, its entity class and both the expected and
                // found layouts; RoomOpenHelper reports this text when it refuses to open the
                // database.
                if (!_infoInteriorPush.equals(_existingInteriorPush)) {
                    return new RoomOpenHelper.ValidationResult(false, "interior_push(org.welnovel.room.model.push.InteriorPush).\n"
                            + " Expected:\n" + _infoInteriorPush + "\n"
                            + " Found:\n" + _existingInteriorPush);
                }
                final HashMap<String, TableInfo.Column> _columnsAdDevice = new HashMap<String, TableInfo.Column>(2);
                _columnsAdDevice.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsAdDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdDevice = new TableInfo("ad_device", _columnsAdDevice, _foreignKeysAdDevice, _indicesAdDevice);
                final TableInfo _existingAdDevice = TableInfo.read(_db, "ad_device");
                if (!_infoAdDevice.equals(_existingAdDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "ad_device(org.welnovel.room.model.ad.AdDeviceTable).\n"
                            + " Expected:\n" + _infoAdDevice + "\n"
                            + " Found:\n" + _existingAdDevice);
                }
                final HashMap<String, TableInfo.Column> _columnsAdIntro = new HashMap<String, TableInfo.Column>(4);
                _columnsAdIntro.put("intro", new TableInfo.Column("intro", "TEXT", true, 0, null, 1));
                _columnsAdIntro.put("hash", new TableInfo.Column("hash", "INTEGER", true, 0, null, 1));
                _columnsAdIntro.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                _columnsAdIntro.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdIntro = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdIntro = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdIntro = new TableInfo("ad_intro", _columnsAdIntro, _foreignKeysAdIntro, _indicesAdIntro);
                final TableInfo _existingAdIntro = TableInfo.read(_db, "ad_intro");
                if (!_infoAdIntro.equals(_existingAdIntro)) {
                    return new RoomOpenHelper.ValidationResult(false, "ad_intro(org.welnovel.room.model.ad.AdIntroTable).\n"
                            + " Expected:\n" + _infoAdIntro + "\n"
                            + " Found:\n" + _existingAdIntro);
                }
                // All six ad_detail columns are not-null, including the detail BLOB, so a file
                // where any of them allows NULL fails this check.
                final HashMap<String, TableInfo.Column> _columnsAdDetail = new HashMap<String, TableInfo.Column>(6);
                _columnsAdDetail.put("intro_hash", new TableInfo.Column("intro_hash", "INTEGER", true, 0, null, 1));
                _columnsAdDetail.put("detail", new TableInfo.Column("detail", "BLOB", true, 0, null, 1));
                _columnsAdDetail.put("closeChatAdTime", new TableInfo.Column("closeChatAdTime", "INTEGER", true, 0, null, 1));
                _columnsAdDetail.put("closeTimeLineAdTime", new TableInfo.Column("closeTimeLineAdTime", "INTEGER", true, 0, null, 1));
                _columnsAdDetail.put("closeNearbyAdTime", new TableInfo.Column("closeNearbyAdTime", "INTEGER", true, 0, null, 1));
                _columnsAdDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdDetail = new TableInfo("ad_detail", _columnsAdDetail, _foreignKeysAdDetail, _indicesAdDetail);
                final TableInfo _existingAdDetail = TableInfo.read(_db, "ad_detail");
                if (!_infoAdDetail.equals(_existingAdDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "ad_detail(org.welnovel.room.model.ad.AdDetailTable).\n"
                            + " Expected:\n" + _infoAdDetail + "\n"
                            + " Found:\n" + _existingAdDetail);
                }
                // ad_report has seven columns, the most of any table here, so its map is sized 7;
                // the capacity only avoids rehashing and does not affect the comparison.
                final HashMap<String, TableInfo.Column> _columnsAdReport = new HashMap<String, TableInfo.Column>(7);
                _columnsAdReport.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
                _columnsAdReport.put("ad_id", new TableInfo.Column("ad_id", "TEXT", true, 0, null, 1));
                _columnsAdReport.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, 1));
                _columnsAdReport.put("report_time", new TableInfo.Column("report_time", "INTEGER", true, 0, null, 1));
                _columnsAdReport.put("report_state", new TableInfo.Column("report_state", "INTEGER", true, 0, null, 1));
                _columnsAdReport.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, 1));
                _columnsAdReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdReport = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdReport = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdReport = new TableInfo("ad_report", _columnsAdReport, _foreignKeysAdReport, _indicesAdReport);
                final TableInfo _existingAdReport = TableInfo.read(_db, "ad_report");
                if (!_infoAdReport.equals(_existingAdReport)) {
                    return new RoomOpenHelper.ValidationResult(false, "ad_report(org.welnovel.room.model.ad.AdReportTable).\n"
                            + " Expected:\n" + _infoAdReport + "\n"
                            + " Found:\n" + _existingAdReport);
                }
                // Reached only when all five tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "1a05ec85400ba6904d2921b61443ee15", "6ff15bb0a7e4e52982401c8cd0da2d47");
        // The helper opens the file named in the configuration and sends every create, upgrade and
        // open event to the RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so whoever builds the database chooses the
        // SQLite implementation behind the helper, not this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist in this schema, so both maps are empty and only the
        // five listed tables can be observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "interior_push","ad_device","ad_intro","ad_detail","ad_report");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed when
        // the database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes share one transaction, so a failure part way through rolls all of
            // them back rather than leaving only some tables emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `interior_push`");
            _db.execSQL("DELETE FROM `ad_device`");
            _db.execSQL("DELETE FROM `ad_intro`");
            _db.execSQL("DELETE FROM `ad_detail`");
            _db.execSQL("DELETE FROM `ad_report`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open; otherwise it shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes its implementation declares, so
        // Room can check when the database is built that every required converter was supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(InteriorPushDao.class, InteriorPushDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AdDeviceDao.class, AdDeviceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AdIntroDao.class, AdIntroDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AdDetailDao.class, AdDetailDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AdReportDao.class, AdReportDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are supplied, so moving between schema versions depends on
        // migrations or fallback settings given in the configuration.
        return Arrays.asList();
    }

    @Override
    public InteriorPushDao interiorPushDao() {
        // Double-checked lazy creation: the unlocked read serves the common case, and the second
        // null check under the lock stops two threads that both saw null from each building an
        // instance. For example, if A and B race, A creates the DAO, and B, entering the lock
        // afterwards, returns A's object.
        if (_interiorPushDao != null) {
            return _interiorPushDao;
        } else {
            synchronized(this) {
                if(_interiorPushDao == null) {
                    _interiorPushDao = new InteriorPushDao_Impl(this);
                }
                return _interiorPushDao;
            }
        }
    }

    @Override
    public AdDeviceDao adDeviceDao() {
        // Same lazy pattern as interiorPushDao(), locking on this database, so all DAO getters
        // serialize their first creation against one another.
        if (_adDeviceDao != null) {
            return _adDeviceDao;
        } else {
            synchronized(this) {
                if(_adDeviceDao == null) {
                    _adDeviceDao = new AdDeviceDao_Impl(this);
                }
                return _adDeviceDao;
            }
        }
    }

    @Override
    public AdIntroDao adIntroDao() {
        if (_adIntroDao != null) {
            return _adIntroDao;
        } else {
            synchronized(this) {
                if(_adIntroDao == null) {
                    _adIntroDao = new AdIntroDao_Impl(this);
                }
                return _adIntroDao;
            }
        }
    }

    @Override
    public AdDetailDao adDetailDao() {
        if (_adDetailDao != null) {
            return _adDetailDao;
        } else {
            synchronized(this) {
                if(_adDetailDao == null) {
                    _adDetailDao = new AdDetailDao_Impl(this);
                }
                return _adDetailDao;
            }
        }
    }

    @Override
    public AdReportDao adReportDao() {
        // Once set, the cached DAO is returned for the lifetime of this database instance; nothing
        // in this class ever clears it.
        if (_adReportDao != null) {
            return _adReportDao;
        } else {
            synchronized(this) {
                if(_adReportDao == null) {
                    _adReportDao = new AdReportDao_Impl(this);
                }
                return _adReportDao;
            }
        }
    }
}
