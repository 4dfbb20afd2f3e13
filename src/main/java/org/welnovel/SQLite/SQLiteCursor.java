package org.welnovel.SQLite;

import android.database.Cursor;

import org.welnovel.tgnet.NativeByteBuffer;

/** The rows of a query; next moves to the following row, columns are read by index from 0. */
public class SQLiteCursor {

    private final Cursor cursor;

    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean next() {
        return cursor.moveToNext();
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    public int intValue(int column) {
        return cursor.getInt(column);
    }

    public long longValue(int column) {
        return cursor.getLong(column);
    }

    public double doubleValue(int column) {
        return cursor.getDouble(column);
    }

    public String stringValue(int column) {
        return cursor.getString(column);
    }

    public byte[] byteArrayValue(int column) {
        return cursor.getBlob(column);
    }

    /** The column's bytes as a stream to read TL objects from, or null. */
    public NativeByteBuffer byteBufferValue(int column) {
        byte[] data = cursor.isNull(column) ? null : cursor.getBlob(column);
        return data == null ? null : new NativeByteBuffer(data);
    }

    public void dispose() {
        cursor.close();
    }
}
