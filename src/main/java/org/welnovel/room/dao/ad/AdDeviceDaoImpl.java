/*
 * Persists and reads ad_device rows, each holding a uuid, through Room. insert writes any number
 * of entities in one insert-or-replace transaction. getAll reads the table back into a single
 * AdDeviceTable built from the first row returned.
 */
package org.welnovel.room.dao.ad;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ads.storage.AdDeviceTable;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AdDeviceDaoImpl implements AdDeviceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AdDeviceTable> insertionAdapter;

  public AdDeviceDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<AdDeviceTable>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif turns a row id of 0 into NULL, so SQLite can assign the id of a new entity if id
        // is an integer primary key.
        return "INSERT OR REPLACE INTO `ad_device` (`uuid`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdDeviceTable entity) {
        // A null uuid is stored as SQL NULL, because bindString does not accept null.
        if (entity.getUuidValue() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuidValue());
        }
        statement.bindLong(2, entity.getRowId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AdDeviceTable... adDevices) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(adDevices);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AdDeviceTable getAll() {
    final String _sql = "SELECT * FROM ad_device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdDeviceTable _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result = new AdDeviceTable(_tmpUuid);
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
