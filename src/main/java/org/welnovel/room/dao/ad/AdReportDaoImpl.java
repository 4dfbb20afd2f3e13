/*
 * Records ad events in the ad_report table through Room and reads them back. Each row holds a
 * device id, an ad id, an event type, a report time, a report state and an ad type. insertAll
 * stores one row with insert-or-replace. queryAdShowEventByAdId finds a row with event type 1 for
 * an ad and ad type. updateReportState rewrites the state of every row that shares a report time.
 * Writes run in transactions, and every call blocks the calling thread.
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

import app.ads.storage.AdReportTable;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for ad_report. Rows with report_state 0 are the ones queryReportFailed returns.
 */
public final class AdReportDaoImpl implements AdReportDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AdReportTable> insertionAdapter;

  /**
   * A reusable UPDATE compiled once; updateReportState acquires, binds and releases it on each
   * call.
   */
  private final SharedSQLiteStatement updateReportStateStatement;

  public AdReportDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<AdReportTable>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes a row id of 0 NULL, so SQLite can assign ids to new rows if id is an
        // integer primary key. A row that conflicts on a unique key is replaced.
        return "INSERT OR REPLACE INTO `ad_report` (`device_id`,`ad_id`,`event_type`,`report_time`,`report_state`,`ad_type`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdReportTable entity) {
        // Null device and ad ids are stored as SQL NULL, because bindString does not accept null.
        if (entity.getDeviceIdValue() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceIdValue());
        }
        if (entity.getAdIdValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAdIdValue());
        }
        statement.bindLong(3, entity.getEventTypeValue());
        statement.bindLong(4, entity.getReportTimeValue());
        statement.bindLong(5, entity.getReportStateValue());
        statement.bindLong(6, entity.getAdTypeValue());
        // The row id is read through getRowIdValue here but set through setRowId by the readers
        // below; 0 means the entity was never stored.
        statement.bindLong(7, entity.getRowIdValue());
      }
    };
    this.updateReportStateStatement = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String query = "UPDATE ad_report SET report_state = ?"
            + " WHERE report_time = ?";
        return query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final AdReportTable adReportTable) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(adReportTable);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AdReportTable queryAdShowEventByAdId(final String adId, final int adType) {
    final String _sql = "SELECT * FROM ad_report WHERE ad_id = ? AND event_type = 1 AND ad_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, adType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
      final int _cursorIndexOfReportState = CursorUtil.getColumnIndexOrThrow(_cursor, "report_state");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_type");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AdReportTable _result;
      // Only the first matching row is mapped; its id is applied with setRowId after construction.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceIdValue;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceIdValue = null;
        } else {
          _tmpDeviceIdValue = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpAdIdValue;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdIdValue = null;
        } else {
          _tmpAdIdValue = _cursor.getString(_cursorIndexOfAdId);
        }
        final int _tmpEventTypeValue;
        _tmpEventTypeValue = _cursor.getInt(_cursorIndexOfEventType);
        final int _tmpReportTimeValue;
        _tmpReportTimeValue = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpReportStateValue;
        _tmpReportStateValue = _cursor.getInt(_cursorIndexOfReportState);
        final int _tmpAdTypeValue;
        _tmpAdTypeValue = _cursor.getInt(_cursorIndexOfAdType);
        _result = new AdReportTable(_tmpDeviceIdValue,_tmpAdIdValue,_tmpEventTypeValue,_tmpReportTimeValue,_tmpReportStateValue,_tmpAdTypeValue);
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
  public int updateReportState(final int reportState, final int reportTime) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateReportStateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reportState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, reportTime);
    try {
      database.beginTransaction();
      try {
        // The count is taken before the commit and returned after endTransaction runs in the
        // finally.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      // The outer finally releases the shared statement even when the update throws.
      updateReportStateStatement.release(_stmt);
    }
  }

  @Override
  public List<AdReportTable> queryReportFailed() {
    final String _sql = "SELECT * FROM ad_report WHERE report_state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
      final int _cursorIndexOfReportState = CursorUtil.getColumnIndexOrThrow(_cursor, "report_state");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_type");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized to the cursor's row count. moveToNext from the start position visits
      // each row once.
      final List<AdReportTable> _result = new ArrayList<AdReportTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdReportTable _item;
        final String _tmpDeviceIdValue;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceIdValue = null;
        } else {
          _tmpDeviceIdValue = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpAdIdValue;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdIdValue = null;
        } else {
          _tmpAdIdValue = _cursor.getString(_cursorIndexOfAdId);
        }
        final int _tmpEventTypeValue;
        _tmpEventTypeValue = _cursor.getInt(_cursorIndexOfEventType);
        final int _tmpReportTimeValue;
        _tmpReportTimeValue = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpReportStateValue;
        _tmpReportStateValue = _cursor.getInt(_cursorIndexOfReportState);
        final int _tmpAdTypeValue;
        _tmpAdTypeValue = _cursor.getInt(_cursorIndexOfAdType);
        _item = new AdReportTable(_tmpDeviceIdValue,_tmpAdIdValue,_tmpEventTypeValue,_tmpReportTimeValue,_tmpReportStateValue,_tmpAdTypeValue);
        // Each item gets its stored id, so reinserting it replaces this row instead of adding a
        // new one.
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is closed and the pooled query is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }
}
