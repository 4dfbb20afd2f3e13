/*
 * Stores one HostConfig row per host name and uses the host itself, not a numeric id, to match
 * rows on update. The constructor builds the insert and update adapters once. findByHost builds a
 * HostConfig from its two columns, and each write runs in its own transaction that commits only if
 * the statement returns normally.
 */
package com.web.browser.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import com.web.browser.model.HostConfig;

/**
 * Room DAO for hosts rows, one per host name.
 */
public final class HostsDao_Impl implements HostsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HostConfig> __insertionAdapterOfHostConfig;

  private final EntityDeletionOrUpdateAdapter<HostConfig> __updateAdapterOfHostConfig;

  public HostsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHostConfig = new EntityInsertionAdapter<HostConfig>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement rather than replace
        // the existing row.
        return "INSERT OR ABORT INTO `hosts` (`host`,`faviconPath`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HostConfig value) {
        stmt.bindString(1, value.getHost());
        // A host without a favicon path stores NULL in faviconPath.
        if (value.getFaviconPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFaviconPath());
        }
      }
    };
    this.__updateAdapterOfHostConfig = new EntityDeletionOrUpdateAdapter<HostConfig>(__db) {
      @Override
      public String createQuery() {
        // The host is both set and matched from the same value, so an update can change only
        // faviconPath; a new host name would also be used in the WHERE and find no row.
        return "UPDATE OR ABORT `hosts` SET `host` = ?,`faviconPath` = ? WHERE `host` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HostConfig value) {
        stmt.bindString(1, value.getHost());
        if (value.getFaviconPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFaviconPath());
        }
        stmt.bindString(3, value.getHost());
      }
    };
  }

  @Override
  public HostConfig findByHost(final String host) {
    final String _sql = "SELECT * FROM hosts WHERE host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, host);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfFaviconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "faviconPath");
      final HostConfig _result;
      // No row for the host returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpFaviconPath;
        // A NULL faviconPath reads back as null, mirroring how both adapters write an absent path.
        if (_cursor.isNull(_cursorIndexOfFaviconPath)) {
          _tmpFaviconPath = null;
        } else {
          _tmpFaviconPath = _cursor.getString(_cursorIndexOfFaviconPath);
        }
        // HostConfig takes both values through its constructor, so both columns are read before it
        // is built.
        _result = new HostConfig(_tmpHost,_tmpFaviconPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final HostConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert here returns nothing, so callers get no row id back for a new host.
      __insertionAdapterOfHostConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HostConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update for a host without a row changes nothing and raises no error.
      __updateAdapterOfHostConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both columns are text, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
