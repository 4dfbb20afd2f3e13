/*
 * Implements AppDatabase on top of Room's open helper. createOpenHelper wires a delegate that
 * creates, drops, validates and opens the version 19 schema and hands it to the SQLite helper
 * factory from the configuration; RoomOpenHelper decides which delegate methods run when the file
 * is opened. The invalidation tracker watches the five tables, clearAllTables empties them, and
 * each DAO accessor builds its DAO once per database object with double-checked locking over the
 * volatile fields.
 */
package com.web.browser.singleton;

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

import com.web.browser.dao.BookmarksDao;
import com.web.browser.dao.BookmarksDao_Impl;
import com.web.browser.dao.DownloadDao;
import com.web.browser.dao.DownloadDao_Impl;
import com.web.browser.dao.HistoryDao;
import com.web.browser.dao.HistoryDao_Impl;
import com.web.browser.dao.HostsDao;
import com.web.browser.dao.HostsDao_Impl;
import com.web.browser.dao.TabsDao;
import com.web.browser.dao.TabsDao_Impl;

/**
 * Room database of the browser at schema version 19: downloads, hosts, history, bookmarks and
 * tabs. DAOs are created lazily, one instance per database.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so that a DAO stored inside the synchronized block is seen fully built by threads
     * that read the field outside it.
     */
    private volatile DownloadDao _downloadDao;

    private volatile HostsDao _hostsDao;

    private volatile HistoryDao _historyDao;

    private volatile BookmarksDao _bookmarksDao;

    private volatile TabsDao _tabsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 19 is the schema version. A table change needs a new version, a migration in
        // AppDatabase and a new identity hash, here and in the room_master_table insert.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
            // Runs on a file with no schema yet, and again after dropAllTables when the file is
            // rebuilt; IF NOT EXISTS leaves any table that already exists untouched.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns must match onValidateSchema() and what the migrations build.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`url` TEXT NOT NULL, `fileName` TEXT NOT NULL, `mimeType` TEXT, `referer` TEXT, `userAgent` TEXT, `totalSize` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `downloadedSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL)");
                // hosts is keyed by the host text, so it holds one row per host; faviconPath is
                // nullable for hosts without a stored icon.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hosts` (`host` TEXT NOT NULL, `faviconPath` TEXT, PRIMARY KEY(`host`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL)");
                // savedState and savedScale are the only nullable columns of tabs, matching the
                // nullable fields of Tab.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tabs` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `selected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `savedState` BLOB, `savedScale` REAL)");
                // room_master_table keeps the identity hash that RoomOpenHelper compares on later
                // opens, to catch a schema that changed while the version number stayed the same.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash. It must equal the first hash passed to
                // RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd224a78d41bb145bcb8ce0fc56c8270')");
            }

            // Drops every table of the schema, then notifies each registered callback of the
            // destructive migration; RoomOpenHelper calls this before createAllTables when a file
            // is rebuilt instead of migrated.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `downloads`");
                _db.execSQL("DROP TABLE IF EXISTS `hosts`");
                _db.execSQL("DROP TABLE IF EXISTS `history`");
                _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
                _db.execSQL("DROP TABLE IF EXISTS `tabs`");
                // The callbacks run in list order; a null list skips them.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only the callbacks run here; the tables already exist because createAllTables runs
            // before this.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts on it and before the
                // callbacks run, so both see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before the MIGRATION_* steps of AppDatabase; any full-text-search sync triggers
            // are dropped first.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // Runs after the MIGRATION_* steps; a false result makes the open fail with the
            // message built below.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is compared with its expected shape; the first mismatch is returned
                // with both layouts in the message.
                final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(12);
                // Column arguments are name, SQL type, not-null flag, primary-key position (0 when
                // outside the key), default value and a marker of where the column was declared;
                // url is TEXT NOT NULL and outside the key.
                _columnsDownloads.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("referer", new TableInfo.Column("referer", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, 1));
                // id is the only key column, at position 1.
                _columnsDownloads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDownloads.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("isCancelled", new TableInfo.Column("isCancelled", "INTEGER", true, 0, null, 1));
                // The empty sets state that downloads has no foreign keys and no indices.
                final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the columns the open file actually has, so the comparison sees what the
                // migrations built, not what createAllTables would build.
                final TableInfo _existingDownloads = TableInfo.read(_db, "downloads");
                if (!_infoDownloads.equals(_existingDownloads)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloads(com.web.browser.model.DownloadItem).\n"
                            + " Expected:\n" + _infoDownloads + "\n"
                            + " Found:\n" + _existingDownloads);
                }
                final HashMap<String, TableInfo.Column> _columnsHosts = new HashMap<String, TableInfo.Column>(2);
                _columnsHosts.put("host", new TableInfo.Column("host", "TEXT", true, 1, null, 1));
                // Nullable, matching the plain ADD COLUMN of MIGRATION_18_19.
                _columnsHosts.put("faviconPath", new TableInfo.Column("faviconPath", "TEXT", false, 0, null, 1));
                final TableInfo _infoHosts = new TableInfo("hosts", _columnsHosts, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHosts = TableInfo.read(_db, "hosts");
                if (!_infoHosts.equals(_existingHosts)) {
                    return new RoomOpenHelper.ValidationResult(false, "hosts(com.web.browser.model.HostConfig).\n"
                            + " Expected:\n" + _infoHosts + "\n"
                            + " Found:\n" + _existingHosts);
                }
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                // Columns sit in maps keyed by name, so order is not compared: time, which
                // MIGRATION_16_17 appends after id, still matches its place before id in
                // createAllTables.
                _columnsHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHistory = TableInfo.read(_db, "history");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "history(com.web.browser.model.HistoryItem).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(3);
                _columnsBookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // NOT NULL here, matching MIGRATION_17_18, whose DEFAULT '' fills bookmarks saved
                // before it.
                _columnsBookmarks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBookmarks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
                if (!_infoBookmarks.equals(_existingBookmarks)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmarks(com.web.browser.model.Bookmark).\n"
                            + " Expected:\n" + _infoBookmarks + "\n"
                            + " Found:\n" + _existingBookmarks);
                }
                final HashMap<String, TableInfo.Column> _columnsTabs = new HashMap<String, TableInfo.Column>(7);
                _columnsTabs.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsTabs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsTabs.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                _columnsTabs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTabs.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                // BLOB and REAL are the SQL types of the ByteArray and Float fields of Tab; both
                // nullable.
                _columnsTabs.put("savedState", new TableInfo.Column("savedState", "BLOB", false, 0, null, 1));
                _columnsTabs.put("savedScale", new TableInfo.Column("savedScale", "REAL", false, 0, null, 1));
                final TableInfo _infoTabs = new TableInfo("tabs", _columnsTabs, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTabs = TableInfo.read(_db, "tabs");
                if (!_infoTabs.equals(_existingTabs)) {
                    return new RoomOpenHelper.ValidationResult(false, "tabs(com.web.browser.model.Tab).\n"
                            + " Expected:\n" + _infoTabs + "\n"
                            + " Found:\n" + _existingTabs);
                }
                // All five tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing runs after the migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "fd224a78d41bb145bcb8ce0fc56c8270", "bbd2c1096cdb77b8e59a22033ad43699");
        // The helper gets the file name from the configuration and the callback built above;
        // RoomOpenHelper then creates, migrates, validates or just opens, as the file's stored
        // version requires.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the SQLite implementation is chosen where
        // the database is built.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: the schema has no full-text-search shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can watch only the tables listed here, so a new table must be added to this
        // list as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloads","hosts","history","bookmarks","tabs");
    }

    @Override
    public void clearAllTables() {
        // A call on the main thread throws here, before anything is deleted.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `downloads`");
            _db.execSQL("DELETE FROM `hosts`");
            _db.execSQL("DELETE FROM `history`");
            _db.execSQL("DELETE FROM `bookmarks`");
            _db.execSQL("DELETE FROM `tabs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies the committed deletes from the write-ahead log into the
            // main file, and the cursor is closed at once, before VACUUM shrinks the file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation declares.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HostsDao.class, HostsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BookmarksDao.class, BookmarksDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TabsDao.class, TabsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Both sets are empty: the schema steps here are the hand-written MIGRATION_* values of
     * AppDatabase, with no automatic migrations.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Two threads on the first call may both see null; one builds DownloadDao_Impl under the lock,
     * the other then finds the field set inside the block and returns that same object. Later
     * calls skip the lock.
     */
    @Override
    public DownloadDao downloadDao() {
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new DownloadDao_Impl(this);
                }
                return _downloadDao;
            }
        }
    }

    /**
     * Same double-checked pattern as downloadDao, building HostsDao_Impl once.
     */
    @Override
    public HostsDao hostsDao() {
        if (_hostsDao != null) {
            return _hostsDao;
        } else {
            synchronized(this) {
                if(_hostsDao == null) {
                    _hostsDao = new HostsDao_Impl(this);
                }
                return _hostsDao;
            }
        }
    }

    /**
     * Same double-checked pattern as downloadDao, building HistoryDao_Impl once.
     */
    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized(this) {
                if(_historyDao == null) {
                    _historyDao = new HistoryDao_Impl(this);
                }
                return _historyDao;
            }
        }
    }

    /**
     * Same double-checked pattern as downloadDao, building BookmarksDao_Impl once.
     */
    @Override
    public BookmarksDao bookmarksDao() {
        if (_bookmarksDao != null) {
            return _bookmarksDao;
        } else {
            synchronized(this) {
                if(_bookmarksDao == null) {
                    _bookmarksDao = new BookmarksDao_Impl(this);
                }
                return _bookmarksDao;
            }
        }
    }

    /**
     * Same double-checked pattern as downloadDao, building TabsDao_Impl once.
     */
    @Override
    public TabsDao tabsDao() {
        if (_tabsDao != null) {
            return _tabsDao;
        } else {
            synchronized(this) {
                if(_tabsDao == null) {
                    _tabsDao = new TabsDao_Impl(this);
                }
                return _tabsDao;
            }
        }
    }
}
