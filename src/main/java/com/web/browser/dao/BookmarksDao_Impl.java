/*
 * Runs the bookmark queries against a RoomDatabase using an insert adapter and an update adapter,
 * both built once in the constructor. findByUrl copies the first matching row into a new Bookmark
 * through its setters. Each write runs in its own transaction, marked successful only after the
 * statement returns, so an exception ends it without committing.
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

import com.web.browser.model.Bookmark;

/**
 * Room DAO for bookmarks rows.
 */
public final class BookmarksDao_Impl implements BookmarksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  private final EntityDeletionOrUpdateAdapter<Bookmark> __updateAdapterOfBookmark;

  public BookmarksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `bookmarks` (`id`,`title`,`url`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Positions 1 to 3 follow the column list id, title, url in the statement above; changing
        // one order without the other would put fields in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getUrl());
      }
    };
    this.__updateAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `bookmarks` SET `id` = ?,`title` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // The id is both set and matched, bound from the same value at 1 and 4, so an update never
        // moves a row to another id; a bookmark whose id has no row changes nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getUrl());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Bookmark findByUrl(final String url) {
    final String _sql = "SELECT * FROM bookmarks WHERE url = ? LIMIT 1";
    // The pooled statement with its one argument slot is returned by release in the finally block,
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, url);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Bookmark _result;
      // No bookmark with the URL returns null.
      if(_cursor.moveToFirst()) {
        _result = new Bookmark();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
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
  public long insert(final Bookmark bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the new bookmark, which for an id passed as 0 is the id just
      // assigned.
      final long _result = __insertionAdapterOfBookmark.insertAndReturnId(bookmark);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Bookmark bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed: every column binds as a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
