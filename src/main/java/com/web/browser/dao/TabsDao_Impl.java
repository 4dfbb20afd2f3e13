/*
 * Persists tabs through insert, update and delete adapters plus one shared DELETE FROM tabs
 * statement, all created in the constructor. getAll rebuilds a Tab from each row in ascending
 * position order. Every write runs in its own transaction that commits only if the statement
 * returns normally, and deleteAll also borrows the shared statement and hands it back afterwards.
 */
package com.web.browser.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.web.browser.model.Tab;

/**
 * Room DAO for tabs rows, read back in position order.
 */
public final class TabsDao_Impl implements TabsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tab> __insertionAdapterOfTab;

  private final EntityDeletionOrUpdateAdapter<Tab> __deletionAdapterOfTab;

  private final EntityDeletionOrUpdateAdapter<Tab> __updateAdapterOfTab;

  /**
   * One prepared statement reused by every deleteAll call; each acquire must be paired with a
   * release so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TabsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTab = new EntityInsertionAdapter<Tab>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `tabs` (`url`,`title`,`selected`,`id`,`position`,`savedState`,`savedScale`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tab value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfTab = new EntityDeletionOrUpdateAdapter<Tab>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tabs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tab value) {
        // Deletion matches by id alone; a tab still at id 0 matches no row, since an insert turns
        // 0 into a newly assigned id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTab = new EntityDeletionOrUpdateAdapter<Tab>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tabs` SET `url` = ?,`title` = ?,`selected` = ?,`id` = ?,`position` = ?,`savedState` = ?,`savedScale` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tab value) {
        bindColumns(stmt, value);
        // Position 8 fills WHERE id = ?, matched by the same id written at 4, so a tab keeps its
        // id when updated.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tabs";
        return _query;
      }
    };
  }

  /**
   * Binds the seven columns in the order both the insert and the update list them.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, Tab value) {
    stmt.bindString(1, value.getUrl());
    stmt.bindString(2, value.getTitle());
    // selected is written as 1 or 0, and getAll reads any nonzero value back as true.
    stmt.bindLong(3, value.getSelected() ? 1 : 0);
    stmt.bindLong(4, value.getId());
    stmt.bindLong(5, value.getPosition());
    // savedState and savedScale are optional; absent values are written as SQL NULL, which getAll
    // checks before setting them.
    if (value.getSavedState() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindBlob(6, value.getSavedState());
    }
    if (value.getSavedScale() == null) {
      stmt.bindNull(7);
    } else {
      // The scale is written as a double and read back with getFloat, so a float value survives
      // the round trip unchanged.
      stmt.bindDouble(7, value.getSavedScale());
    }
  }

  @Override
  public List<Tab> getAll() {
    final String _sql = "SELECT * FROM tabs ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSavedState = CursorUtil.getColumnIndexOrThrow(_cursor, "savedState");
      final int _cursorIndexOfSavedScale = CursorUtil.getColumnIndexOrThrow(_cursor, "savedScale");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<Tab> _result = new ArrayList<Tab>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Stored tabs are never incognito.
        final Tab _item = new Tab(_cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfTitle),
            _cursor.getInt(_cursorIndexOfSelected) != 0, false);
        // Id, position and the optional fields are set after construction, since the constructor
        // takes only url, title, selected and the incognito flag.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        // A NULL column skips its setter, leaving whatever the new Tab already holds.
        if (!_cursor.isNull(_cursorIndexOfSavedState)) {
          _item.setSavedState(_cursor.getBlob(_cursorIndexOfSavedState));
        }
        if (!_cursor.isNull(_cursorIndexOfSavedScale)) {
          _item.setSavedScale(_cursor.getFloat(_cursorIndexOfSavedScale));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final Tab tab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new tab; with id 0 bound, that is the id SQLite assigned.
      final long _result = __insertionAdapterOfTab.insertAndReturnId(tab);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Tab tab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTab.handle(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Tab tab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTab.handle(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and released in finally after it
    // ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * No type converters are needed: columns bind as text, long, blob, double or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
