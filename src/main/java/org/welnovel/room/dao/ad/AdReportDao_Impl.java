/*
 * Records ad report events in ad_report through Room. Rows are inserted with a report state.
 * queryReportFailed lists the rows whose report_state is 0, and updateReportState changes the
 * state of the rows matching a report_time. queryAdShowEventByAdId looks up the event_type 1 row
 * for an ad id and ad type. Each write runs in its own transaction, and pooled statements and
 * cursors are released in finally blocks.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welnovel.room.model.ad.AdReportTable;

public final class AdReportDao_Impl implements AdReportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdReportTable> __insertionAdapterOfAdReportTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportState;

  public AdReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdReportTable = new EntityInsertionAdapter<AdReportTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE rewrites a row that conflicts on a unique key instead of failing. nullif(?,
        // 0) stores an id of 0 as NULL so SQLite assigns the key.
        return "INSERT OR REPLACE INTO `ad_report` (`device_id`,`ad_id`,`event_type`,`report_time`,`report_state`,`ad_type`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdReportTable value) {
        // The entity's uuid is stored in the device_id column; a null uuid or ad id is bound as
        // SQL NULL.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdId());
        }
        stmt.bindLong(3, value.getEventType());
        stmt.bindLong(4, value.getReportTime());
        stmt.bindLong(5, value.getReportState());
        stmt.bindLong(6, value.getAdType());
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfUpdateReportState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by report_time alone, so every row with that time gets the new state.
        final String _query = "UPDATE ad_report SET report_state = ? WHERE report_time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final AdReportTable adReportTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdReportTable.insert(adReportTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateReportState(final int state, final int reportTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, reportTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportState.release(_stmt);
    }
  }

  @Override
  public List<AdReportTable> queryReportFailed() {
    // Only rows with report_state 0 are listed; the aliased columns give fixed indexes 0 to 6,
    // which the loop below reads.
    final String _sql = "SELECT `ad_report`.`device_id` AS `device_id`, `ad_report`.`ad_id` AS `ad_id`, `ad_report`.`event_type` AS `event_type`, `ad_report`.`report_time` AS `report_time`, `ad_report`.`report_state` AS `report_state`, `ad_report`.`ad_type` AS `ad_type`, `ad_report`.`id` AS `id` FROM ad_report WHERE report_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the cursor's row count and is empty, not null, when no row
      // matches.
      final List<AdReportTable> _result = new ArrayList<AdReportTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdReportTable _item;
        final String _tmpUuid;
        if (_cursor.isNull(0)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(0);
        }
        final String _tmpAdId;
        if (_cursor.isNull(1)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(1);
        }
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(2);
        final int _tmpReportTime;
        // report_time is read as an int, the same type that updateReportState binds for matching.
        _tmpReportTime = _cursor.getInt(3);
        final int _tmpReportState;
        _tmpReportState = _cursor.getInt(4);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(5);
        _item = new AdReportTable(_tmpUuid,_tmpAdId,_tmpEventType,_tmpReportTime,_tmpReportState,_tmpAdType);
        final int _tmpId;
        _tmpId = _cursor.getInt(6);
        // The id is not a constructor argument, so it is set on each item afterwards.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AdReportTable queryAdShowEventByAdId(final String adId, final int adType) {
    // event_type is fixed at 1 in the SQL, so only rows of that event type can match.
    final String _sql = "SELECT * FROM ad_report WHERE ad_id = ? AND event_type = 1 AND ad_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null adId is bound as NULL; because ad_id = NULL is never true in SQL, the query then
    // finds no row and the method returns null.
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, adType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
      final int _cursorIndexOfReportState = CursorUtil.getColumnIndexOrThrow(_cursor, "report_state");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdReportTable _result;
      // Only the first matching row is mapped, and no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpReportState;
        _tmpReportState = _cursor.getInt(_cursorIndexOfReportState);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(_cursorIndexOfAdType);
        _result = new AdReportTable(_tmpUuid,_tmpAdId,_tmpEventType,_tmpReportTime,_tmpReportState,_tmpAdType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is closed and the pooled query is returned.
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
