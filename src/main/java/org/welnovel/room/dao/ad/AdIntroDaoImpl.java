/*
 * Saves ad_intro rows, each an intro string with a hash and a uid, and looks them up through Room.
 * insert uses insert-or-replace inside a transaction. Each query maps at most one row back into an
 * AdIntroTable: either by an exact hash and uid pair, or as the highest-id row for a uid. Both
 * reads return null when nothing matches.
 */
package org.welnovel.room.dao.ad;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ads.storage.AdIntroTable;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AdIntroDaoImpl implements AdIntroDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AdIntroTable> insertionAdapter;

  public AdIntroDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<AdIntroTable>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes a row id of 0 NULL, so SQLite can assign ids to new rows if id is an
        // integer primary key. A conflicting row is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `ad_intro` (`intro`,`hash`,`uid`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdIntroTable entity) {
        // A null intro is stored as SQL NULL, because bindString does not accept null.
        if (entity.getIntroValue() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIntroValue());
        }
        statement.bindLong(2, entity.getHashValue());
        statement.bindLong(3, entity.getUidValue());
        statement.bindLong(4, entity.getRowId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AdIntroTable adIntroTable) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(adIntroTable);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AdIntroTable getByHashAndUid(final int uid, final int hash) {
    final String _sql = "SELECT * FROM ad_intro WHERE hash = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hash);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdIntroTable _result;
      if(_cursor.moveToFirst()) {
        final String _tmpIntroValue;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntroValue = null;
        } else {
          _tmpIntroValue = _cursor.getString(_cursorIndexOfIntro);
        }
        final int _tmpHashValue;
        _tmpHashValue = _cursor.getInt(_cursorIndexOfHash);
        final int _tmpUidValue;
        _tmpUidValue = _cursor.getInt(_cursorIndexOfUid);
        _result = new AdIntroTable(_tmpIntroValue,_tmpHashValue,_tmpUidValue);
        // The constructor does not take the id, so it is set afterwards so a later insert targets
        // this row.
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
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
  public AdIntroTable getLatestByUid(final int uid) {
    final String _sql = "SELECT * FROM ad_intro WHERE uid = ? ORDER BY id DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdIntroTable _result;
      if(_cursor.moveToFirst()) {
        final String _tmpIntroValue;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntroValue = null;
        } else {
          _tmpIntroValue = _cursor.getString(_cursorIndexOfIntro);
        }
        final int _tmpHashValue;
        _tmpHashValue = _cursor.getInt(_cursorIndexOfHash);
        final int _tmpUidValue;
        _tmpUidValue = _cursor.getInt(_cursorIndexOfUid);
        _result = new AdIntroTable(_tmpIntroValue,_tmpHashValue,_tmpUidValue);
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading a column throws, so the cursor is closed and the pooled query is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }
}
