/*
 * Keeps DownloadItem rows through three adapters built once in the constructor: insert, update and
 * delete. Insert and update share bindColumns for positions 1 to 12, and update adds the id once
 * more at 13 for its WHERE. Each write runs in its own transaction, committed only when the
 * statement returns normally.
 */
package com.web.browser.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import com.web.browser.model.DownloadItem;

/**
 * Room DAO for downloads rows. An item's id is 0 until it is inserted.
 */
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadItem> __insertionAdapterOfDownloadItem;

  private final EntityDeletionOrUpdateAdapter<DownloadItem> __deletionAdapterOfDownloadItem;

  private final EntityDeletionOrUpdateAdapter<DownloadItem> __updateAdapterOfDownloadItem;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadItem = new EntityInsertionAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `downloads` (`url`,`fileName`,`mimeType`,`referer`,`userAgent`,`totalSize`,`id`,`path`,`downloadedSize`,`startTime`,`isCompleted`,`isCancelled`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downloads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        // Delete binds only the id; the item's other fields play no part, and an id with no row
        // deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `downloads` SET `url` = ?,`fileName` = ?,`mimeType` = ?,`referer` = ?,`userAgent` = ?,`totalSize` = ?,`id` = ?,`path` = ?,`downloadedSize` = ?,`startTime` = ?,`isCompleted` = ?,`isCancelled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
        bindColumns(stmt, value);
        // Position 13 matches the row by the same id written at 7, so an update never changes a
        // download's id.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  /**
   * Binds the twelve columns in the order both the insert and the update list them.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, DownloadItem value) {
    stmt.bindString(1, value.getUrl());
    stmt.bindString(2, value.getFileName());
    // mimeType, referer and userAgent may be absent and are then written as SQL NULL instead of a
    // string.
    if (value.getMimeType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getMimeType());
    }
    if (value.getReferer() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getReferer());
    }
    if (value.getUserAgent() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getUserAgent());
    }
    stmt.bindLong(6, value.getTotalSize());
    // The id sits at 7 because both column lists put it after totalSize; moving it in one list
    // alone would bind values to the wrong columns.
    stmt.bindLong(7, value.getId());
    stmt.bindString(8, value.getPath());
    stmt.bindLong(9, value.getDownloadedSize());
    stmt.bindLong(10, value.getStartTime());
    // Flags are stored as 1 or 0, e.g. a completed download that was not cancelled writes 1 at 11
    // and 0 at 12.
    stmt.bindLong(11, value.isCompleted() ? 1 : 0);
    stmt.bindLong(12, value.isCancelled() ? 1 : 0);
  }

  @Override
  public long insert(final DownloadItem download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; update and delete later match by the id the item holds, so that id
      // must be the row's.
      final long _result = __insertionAdapterOfDownloadItem.insertAndReturnId(download);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadItem download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadItem.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadItem download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadItem.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed: every field binds as text, a long or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
