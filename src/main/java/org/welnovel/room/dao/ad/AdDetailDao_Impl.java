/*
 * Stores and reads ad_detail rows through Room, one row per intro hash holding a detail blob and
 * three close timestamps. insertAll writes a whole entity through a shared insertion adapter. Each
 * of the three update methods reuses one precompiled UPDATE statement that overwrites a single
 * timestamp column for rows matching intro_hash. queryByUrlHash reads the first matching row back
 * into an AdDetailTable. Every write runs in its own transaction, so a statement that throws
 * leaves the table unchanged.
 */
package org.welnovel.room.dao.ad;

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

import org.welnovel.room.model.ad.AdDetailTable;

public final class AdDetailDao_Impl implements AdDetailDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds each entity's fields into it on every insert call.
   */
  private final EntityInsertionAdapter<AdDetailTable> __insertionAdapterOfAdDetailTable;

  /**
   * These shared statements are compiled lazily and then reused; each update method acquires one
   * and releases it around a single execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCloseAdTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCloseMomentAdTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCloseNearbyAdTime;

  public AdDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdDetailTable = new EntityInsertionAdapter<AdDetailTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes and rewrites a row that conflicts on a unique key instead of failing.
        // nullif(?, 0) stores an id of 0 as NULL, so for an integer primary key SQLite picks the
        // next key, while a nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `ad_detail` (`intro_hash`,`detail`,`closeChatAdTime`,`closeTimeLineAdTime`,`closeNearbyAdTime`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdDetailTable value) {
        stmt.bindLong(1, value.getIntroHash());
        // A null detail is bound as SQL NULL explicitly rather than being passed to bindBlob.
        if (value.getDetail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getDetail());
        }
        stmt.bindLong(3, value.getCloseChatAdTime());
        stmt.bindLong(4, value.getCloseTimeLineAdTime());
        stmt.bindLong(5, value.getCloseNearbyAdTime());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfUpdateCloseAdTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new time and placeholder 2 is the hash, the reverse of the method's
        // parameter order.
        final String _query = "UPDATE ad_detail SET closeChatAdTime = ? WHERE intro_hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCloseMomentAdTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ad_detail SET closeTimeLineAdTime = ? WHERE intro_hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCloseNearbyAdTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ad_detail SET closeNearbyAdTime = ? WHERE intro_hash = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final AdDetailTable adDetail) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdDetailTable.insert(adDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCloseAdTime(final int urlHash, final long closeTime) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it;
    // the finally block must release it so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCloseAdTime.acquire();
    int _argIndex = 1;
    // closeTime fills the SET placeholder and urlHash fills the WHERE placeholder. A hash with no
    // row updates nothing and raises no error.
    _stmt.bindLong(_argIndex, closeTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, urlHash);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCloseAdTime.release(_stmt);
    }
  }

  @Override
  public void updateCloseMomentAdTime(final int urlHash, final long closeTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCloseMomentAdTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, closeTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, urlHash);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCloseMomentAdTime.release(_stmt);
    }
  }

  @Override
  public void updateCloseNearbyAdTime(final int urlHash, final long closeTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCloseNearbyAdTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, closeTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, urlHash);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCloseNearbyAdTime.release(_stmt);
    }
  }

  @Override
  public AdDetailTable queryByUrlHash(final int urlHash) {
    final String _sql = "SELECT * FROM ad_detail WHERE intro_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, urlHash);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * returns them in table order; a missing
      // column throws.
      final int _cursorIndexOfIntroHash = CursorUtil.getColumnIndexOrThrow(_cursor, "intro_hash");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfCloseChatAdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeChatAdTime");
      final int _cursorIndexOfCloseTimeLineAdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTimeLineAdTime");
      final int _cursorIndexOfCloseNearbyAdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeNearbyAdTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdDetailTable _result;
      // Only the first matching row is read, and no match returns null rather than an empty
      // entity.
      if(_cursor.moveToFirst()) {
        final int _tmpIntroHash;
        _tmpIntroHash = _cursor.getInt(_cursorIndexOfIntroHash);
        final byte[] _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getBlob(_cursorIndexOfDetail);
        }
        final long _tmpCloseChatAdTime;
        _tmpCloseChatAdTime = _cursor.getLong(_cursorIndexOfCloseChatAdTime);
        final long _tmpCloseTimeLineAdTime;
        _tmpCloseTimeLineAdTime = _cursor.getLong(_cursorIndexOfCloseTimeLineAdTime);
        final long _tmpCloseNearbyAdTime;
        _tmpCloseNearbyAdTime = _cursor.getLong(_cursorIndexOfCloseNearbyAdTime);
        // The constructor takes no id, so the stored id is set afterwards; otherwise the object
        // would carry id 0, which insertAll turns into NULL.
        _result = new AdDetailTable(_tmpIntroHash,_tmpDetail,_tmpCloseChatAdTime,_tmpCloseTimeLineAdTime,_tmpCloseNearbyAdTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here keeps both from leaking when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column binds directly as an int, long or byte array.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
