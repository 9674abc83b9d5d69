/*
 * Keeps a one-table SQLite store of place names that feeds the fields' suggestions. The table is
 * created on the first open, and searchPlaces runs prefix queries on a database that the caller
 * supplies.
 */
package app.search2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public final class PlaceSearchDbHelper extends SQLiteOpenHelper {

    /**
     * Returns the saved place names that start with the typed text, in name order. The caller owns
     * the cursor and must close it.
     */
    public final Cursor searchPlaces(@NonNull SQLiteDatabase db, @NonNull String text) {
        // The typed text is bound as a parameter and SQL appends '%', so "To" matches "Tokyo,
        // Japan" but "Ja" does not. SQLite's LIKE ignores case for ASCII letters.
        return db.query(
                "places",
                null,
                "NAME LIKE ? || '%'",
                new String[]{text},
                null,
                null,
                "NAME"
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            // A name saved again replaces its row, so each name is offered once.
            db.execSQL("CREATE TABLE places(_id INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT UNIQUE ON CONFLICT REPLACE);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public PlaceSearchDbHelper(@NonNull Context context) {
        // Opens the database file "places" at schema version 1.
        super(
                context,
                "places",
                null,
                1
        );
    }
}
