/*
 * Keeps ad_device rows, each holding a device uuid, through Room. insertAll writes any number of
 * entities in one transaction, so either all of them are stored or none are. queryAll reads back
 * only the first row of the table, or null when the table is empty.
 */
package org.welnovel.room.dao.ad;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.welnovel.room.model.ad.AdDeviceTable;

public final class AdDeviceDao_Impl implements AdDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdDeviceTable> __insertionAdapterOfAdDeviceTable;

  public AdDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdDeviceTable = new EntityInsertionAdapter<AdDeviceTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite can pick the key; a nonzero id
        // replaces the row that has that id.
        return "INSERT OR REPLACE INTO `ad_device` (`uuid`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdDeviceTable value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        stmt.bindLong(2, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final AdDeviceTable... adDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdDeviceTable.insert(adDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdDeviceTable queryAll() {
    // Columns are aliased in a fixed order, so uuid is read at index 0 and id at index 1 without
    // any lookup by name.
    final String _sql = "SELECT `ad_device`.`uuid` AS `uuid`, `ad_device`.`id` AS `id` FROM ad_device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AdDeviceTable _result;
      // Despite the name, only one row is returned, whichever SQLite yields first with no ORDER
      // BY.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(0)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(0);
        }
        _result = new AdDeviceTable(_tmpUuid);
        final int _tmpId;
        _tmpId = _cursor.getInt(1);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
