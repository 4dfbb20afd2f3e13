/*
 * Stores and looks up `interior_push` rows through Room. Rows carrying send, receive and sleep
 * times are inserted as a batch. The receive time or the sleep time of every row matching a send
 * time can be rewritten. The first row whose window, from `send_time` to `send_time + sleep_time`,
 * holds a given time can be read back. Each write runs in its own transaction on the shared
 * database, and the two update statements are reusable compiled statements that each call acquires
 * and releases.
 */
package org.welnovel.room.dao.push;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.welnovel.room.model.push.InteriorPush;

public final class InteriorPushDao_Impl implements InteriorPushDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InteriorPush> __insertionAdapterOfInteriorPush;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePongTimeBySendTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSleepTimeBySendTime;

  public InteriorPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInteriorPush = new EntityInsertionAdapter<InteriorPush>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into SQL NULL instead of storing 0. OR ABORT makes a
        // conflicting row throw, which ends `insertAll` before its transaction is marked
        // successful.
        return "INSERT OR ABORT INTO `interior_push` (`send_time`,`receive_time`,`sleep_time`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteriorPush value) {
        // The three nullable Integer times go to positions 1 to 3 in the column order of the query
        // above. A null value becomes SQL NULL rather than 0.
        if (value.getSendTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSendTime());
        }
        if (value.getReceiveTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getReceiveTime());
        }
        if (value.getSleepTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSleepTime());
        }
        // The id is always bound as a number; the query's `nullif` does the zero check.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfUpdatePongTimeBySendTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE interior_push SET receive_time = ? WHERE send_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSleepTimeBySendTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE interior_push SET sleep_time = ? WHERE send_time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final InteriorPush... interiorPush) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole batch shares one transaction. If any insert throws, `setTransactionSuccessful` is
    // skipped and `endTransaction` rolls back the rows already inserted.
    try {
      __insertionAdapterOfInteriorPush.insert(interiorPush);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePongTimeBySendTime(final int pong, final int sendTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePongTimeBySendTime.acquire();
    int _argIndex = 1;
    // `pong` fills `receive_time` and `sendTime` fills the WHERE clause. Every row with that send
    // time is changed, and none if nothing matches. The statement is released only after the
    // transaction ends, so it can be reused by the next call.
    _stmt.bindLong(_argIndex, pong);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sendTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePongTimeBySendTime.release(_stmt);
    }
  }

  @Override
  public void updateSleepTimeBySendTime(final int sleep, final int sendTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSleepTimeBySendTime.acquire();
    int _argIndex = 1;
    // Same binding as the pong update, but the value goes to `sleep_time`.
    _stmt.bindLong(_argIndex, sleep);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sendTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSleepTimeBySendTime.release(_stmt);
    }
  }

  @Override
  public InteriorPush queryInteriorPushActiveByTime(final int time) {
    // The time is bound twice, once per placeholder. With send_time 100 and sleep_time 30, any
    // time from 100 to 130 inclusive matches. A NULL sleep_time makes the sum NULL, so that row
    // never matches. With no ORDER BY, which overlapping row LIMIT 1 keeps is up to SQLite.
    final String _sql = "SELECT * FROM interior_push WHERE ? >= send_time AND ? <= (send_time + sleep_time) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_time");
      final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final InteriorPush _result;
      // No matching row yields null. NULL columns become null Integers. The id is set after
      // construction because the constructor takes only the three times.
      if (_cursor.moveToFirst()) {
        final Integer _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getInt(_cursorIndexOfSendTime);
        }
        final Integer _tmpReceiveTime;
        if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
          _tmpReceiveTime = null;
        } else {
          _tmpReceiveTime = _cursor.getInt(_cursorIndexOfReceiveTime);
        }
        final Integer _tmpSleepTime;
        if (_cursor.isNull(_cursorIndexOfSleepTime)) {
          _tmpSleepTime = null;
        } else {
          _tmpSleepTime = _cursor.getInt(_cursorIndexOfSleepTime);
        }
        _result = new InteriorPush(_tmpSendTime,_tmpReceiveTime,_tmpSleepTime);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
