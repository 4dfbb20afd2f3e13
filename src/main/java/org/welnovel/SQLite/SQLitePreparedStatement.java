/*
 * Wraps a SQLiteStatement compiled by SQLiteDatabase.executeFast. The caller binds values, runs
 * the statement with step or stepThis, can clear the bindings with requery and bind again, then
 * closes it with dispose. Null strings and streams are bound as SQL NULL, and a stream is stored
 * as the bytes it holds.
 */
package org.welnovel.SQLite;

import android.database.sqlite.SQLiteStatement;

import org.welnovel.tgnet.TlStream;

/** A compiled statement. Values are bound by position from 1; step runs it. */
public class SQLitePreparedStatement {

    private final SQLiteStatement statement;

    SQLitePreparedStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Clears the bound values so that the statement can be bound again. */
    public void requery() {
        statement.clearBindings();
    }

    public void bindInteger(int index, int value) {
        statement.bindLong(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** The bytes the stream holds. */
    public void bindByteBuffer(int index, TlStream value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindBlob(index, value.toByteArray());
        }
    }

    public void bindByteArray(int index, byte[] value) {
        // A null array goes straight to bindBlob, which rejects null; bind SQL NULL with bindNull
        // instead.
        statement.bindBlob(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void step() {
        statement.execute();
    }

    public SQLitePreparedStatement stepThis() {
        // Returns the statement itself, so a call can chain, as in stepThis().dispose().
        step();
        return this;
    }

    public void dispose() {
        statement.close();
    }
}
