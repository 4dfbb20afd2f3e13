package org.welnovel.SQLite;

import java.io.File;

/**
 * The app's database, over Android's SQLite. Statements bind their values by position (from 1),
 * cursors read their columns by index (from 0).
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(File file) {
        database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return database;
    }

    /** A statement to bind and run; step runs it. */
    public SQLitePreparedStatement executeFast(String sql) {
        return new SQLitePreparedStatement(database.compileStatement(sql));
    }

    /** Runs a query; each arg is bound to the next "?". */
    public SQLiteCursor queryFinalized(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int a = 0; a < args.length; a++) {
            values[a] = String.valueOf(args[a]);
        }
        return new SQLiteCursor(database.rawQuery(sql, values));
    }

    public boolean tableExists(String tableName) {
        SQLiteCursor cursor = queryFinalized("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", tableName);
        boolean exists = cursor.next();
        cursor.dispose();
        return exists;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void commitTransaction() {
        if (database.inTransaction()) {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    public void close() {
        database.close();
    }
}
