/*
 * Writes history rows through one insert adapter built in the constructor; insert runs it in a
 * transaction that commits only when the statement returns, and gives back the row id.
 */
package com.web.browser.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import com.web.browser.model.HistoryItem;

/**
 * Room DAO for history rows.
 */
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryItem> __insertionAdapterOfHistoryItem;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `history` (`title`,`url`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getTime());
        // The id is bound last because the column list puts it last; the four positions must
        // follow that list's order.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final HistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For an entry passed with id 0, the returned row id is the one SQLite just assigned.
      final long _result = __insertionAdapterOfHistoryItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
