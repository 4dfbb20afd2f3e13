/*
 * Stores and reads ad_detail rows through Room; each row holds an intro hash, a detail blob and
 * three close timestamps for chat, timeline and nearby. Writes go through one insert adapter and
 * three reusable UPDATE statements, each run in its own transaction. Reads run a one-off query and
 * map the first matching row back into an AdDetailTable. All methods block the calling thread and
 * share the RoomDatabase passed to the constructor.
 */
package org.welnovel.room.dao.ad;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ads.storage.AdDetailTable;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AdDetailDaoImpl implements AdDetailDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AdDetailTable> insertionAdapter;

  /**
   * This and the next two statements are compiled once and reused; each update method acquires
   * one, binds, executes and releases it.
   */
  private final SharedSQLiteStatement closeChatAdTimeStatement;

  private final SharedSQLiteStatement closeTimeLineAdTimeStatement;

  private final SharedSQLiteStatement closeNearbyAdTimeStatement;

  public AdDetailDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    // Insert or replace: a row that conflicts on a unique key is replaced instead of failing the
    // insert.
    this.insertionAdapter = new EntityInsertionAdapter<AdDetailTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so SQLite can assign the id of a
        // never-stored entity if id is an integer primary key; a nonzero row id targets that row.
        return "INSERT OR REPLACE INTO `ad_detail` (`intro_hash`,`detail`,`closeChatAdTime`,`closeTimeLineAdTime`,`closeNearbyAdTime`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdDetailTable entity) {
        statement.bindLong(1, entity.getIntroHashValue());
        // A null detail is stored as SQL NULL, because bindBlob does not accept null.
        if (entity.getDetailBytes() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, entity.getDetailBytes());
        }
        statement.bindLong(3, entity.getChatCloseTime());
        statement.bindLong(4, entity.getCloseTimelineTime());
        statement.bindLong(5, entity.getCloseNearbyTime());
        statement.bindLong(6, entity.getRowId());
      }
    };
    this.closeChatAdTimeStatement = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String query = "UPDATE ad_detail SET closeChatAdTime = ?"
            + " WHERE intro_hash = ?";
        return query;
      }
    };
    this.closeTimeLineAdTimeStatement = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String query = "UPDATE ad_detail SET closeTimeLineAdTime = ?"
            + " WHERE intro_hash = ?";
        return query;
      }
    };
    this.closeNearbyAdTimeStatement = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String query = "UPDATE ad_detail SET closeNearbyAdTime = ?"
            + " WHERE intro_hash = ?";
        return query;
      }
    };
  }

  /**
   * No type converters are needed, since every column maps to an int, a long or a byte array.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AdDetailTable adDetail) {
    // Room throws here if this blocking call runs inside a coroutine transaction. endTransaction
    // rolls the write back unless setTransactionSuccessful was reached.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(adDetail);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AdDetailTable getByIntroHash(final int introHash) {
    final String _sql = "SELECT * FROM ad_detail WHERE intro_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, introHash);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so a schema missing any of them throws instead of reading the
      // wrong field.
      final int _cursorIndexOfIntroHash = CursorUtil.getColumnIndexOrThrow(_cursor, "intro_hash");
      final int _cursorIndexOfDetailBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfChatCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeChatAdTime");
      final int _cursorIndexOfCloseTimelineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTimeLineAdTime");
      final int _cursorIndexOfCloseNearbyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeNearbyAdTime");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdDetailTable _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIntroHashValue = _cursor.getInt(_cursorIndexOfIntroHash);
        final byte[] _tmpDetailBytes;
        if (_cursor.isNull(_cursorIndexOfDetailBytes)) {
          _tmpDetailBytes = null;
        } else {
          _tmpDetailBytes = _cursor.getBlob(_cursorIndexOfDetailBytes);
        }
        final long _tmpChatCloseTime;
        _tmpChatCloseTime = _cursor.getLong(_cursorIndexOfChatCloseTime);
        final long _tmpCloseTimelineTime;
        _tmpCloseTimelineTime = _cursor.getLong(_cursorIndexOfCloseTimelineTime);
        final long _tmpCloseNearbyTime;
        _tmpCloseNearbyTime = _cursor.getLong(_cursorIndexOfCloseNearbyTime);
        _result = new AdDetailTable(_tmpIntroHashValue,_tmpDetailBytes,_tmpChatCloseTime,_tmpCloseTimelineTime,_tmpCloseNearbyTime);
        // The id is not a constructor argument; without setting it here the object keeps row id 0,
        // and a later insert would write it with a NULL id.
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCloseChatAdTime(final int introHash, final long time) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = closeChatAdTimeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, introHash);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // The outer finally releases the shared statement even if the transaction throws, so the
      // next call can reuse it.
      closeChatAdTimeStatement.release(_stmt);
    }
  }

  @Override
  public void updateCloseTimeLineAdTime(final int introHash, final long time) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = closeTimeLineAdTimeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, introHash);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      closeTimeLineAdTimeStatement.release(_stmt);
    }
  }

  @Override
  public void updateCloseNearbyAdTime(final int introHash, final long time) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = closeNearbyAdTimeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, introHash);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      closeNearbyAdTimeStatement.release(_stmt);
    }
  }
}
