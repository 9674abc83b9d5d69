/*
 * Creates the SQLite database named history, with one table of past routes: source and destination
 * names, coordinates as text, a distance, a hash and a timestamp. queryHistory reads it back
 * newest first.
 */
package app.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public final class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Returns every column of every row, ordered by timestamp with the newest first.
     */
    public final Cursor queryHistory(@NonNull SQLiteDatabase db) {
        return db.query(
                "history",
                null,
                null,
                null,
                null,
                null,
                "timestamp DESC"
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            // Because hash is UNIQUE ON CONFLICT REPLACE, inserting a row with an existing hash
            // replaces the old row, and the new row gets a fresh _id and timestamp.
            db.execSQL("CREATE TABLE history(_id INTEGER PRIMARY KEY AUTOINCREMENT,src_name TEXT,src_lat_lng TEXT,dst_name TEXT,dst_lat_lng TEXT,distance TEXT,hash TEXT UNIQUE ON CONFLICT REPLACE,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public HistoryDbHelper(@NonNull Context context) {
        // Database name history, default cursor factory, schema version 1; raising the version
        // calls onUpgrade.
        super(
                context,
                "history",
                null,
                1
        );
    }
}
