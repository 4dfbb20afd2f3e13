/*
 * Saves ad intro text together with its hash and owner uid in ad_intro, and looks rows up by uid
 * through Room. insertAll writes one entity in its own transaction. queryByHash finds the row for
 * a given uid and hash, and queryLast finds the row with the largest id for a uid. Both queries
 * map at most one row into an AdIntroTable and return null when nothing matches.
 */
package org.welnovel.room.dao.ad;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.welnovel.room.model.ad.AdIntroTable;

public final class AdIntroDao_Impl implements AdIntroDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdIntroTable> __insertionAdapterOfAdIntroTable;

  public AdIntroDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdIntroTable = new EntityInsertionAdapter<AdIntroTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE rewrites a row that conflicts on a unique key. nullif(?, 0) stores an id of 0
        // as NULL so SQLite chooses the key.
        return "INSERT OR REPLACE INTO `ad_intro` (`intro`,`hash`,`uid`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdIntroTable value) {
        if (value.getIntro() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIntro());
        }
        stmt.bindLong(2, value.getHash());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final AdIntroTable adIntroTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdIntroTable.insert(adIntroTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdIntroTable queryByHash(final int uid, final int hash) {
    final String _sql = "SELECT * FROM ad_intro WHERE hash = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // hash fills the first placeholder and uid the second, following the SQL and not the parameter
    // order (uid, hash).
    _statement.bindLong(_argIndex, hash);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name because SELECT * follows the table's definition; a missing
      // column throws.
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdIntroTable _result;
      // If several rows share the uid and hash, only the first one returned is used.
      if(_cursor.moveToFirst()) {
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(_cursorIndexOfHash);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result = new AdIntroTable(_tmpIntro,_tmpHash,_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id is not a constructor argument, so it is set after the object is built.
        _result.setId(_tmpId);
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
  public AdIntroTable queryLast(final int uid) {
    // LIMIT 0,1 means offset 0 and one row, so with ORDER BY id DESC this picks the row with the
    // largest id for the uid; for example, ids 3, 7 and 5 yield 7.
    final String _sql = "SELECT * FROM ad_intro WHERE uid = ? ORDER BY id DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdIntroTable _result;
      // A uid with no rows returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(_cursorIndexOfHash);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result = new AdIntroTable(_tmpIntro,_tmpHash,_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column binds directly as a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
