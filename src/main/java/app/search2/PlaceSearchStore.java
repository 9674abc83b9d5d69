/*
 * Shared state for place search: the database helper, the open database, the current result cursor
 * and the adapter, all set after construction. savePlace records a chosen name in the places
 * table.
 */
package app.search2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleCursorAdapter;

import androidx.annotation.NonNull;

import kotlin.UninitializedPropertyAccessException;

public final class PlaceSearchStore {

    public PlaceSearchDbHelper dbHelper;
    public SQLiteDatabase database;
    public Cursor cursor;
    public SimpleCursorAdapter adapter;

    @NonNull
    public final Context context;

    public PlaceSearchStore(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Does nothing while database is null; with an open database but no helper it throws, as an
     * unset lateinit property would.
     */
    public final void savePlace(@NonNull String placeName) {
        SQLiteDatabase database = this.database;

        if (database != null) {
            PlaceSearchDbHelper dbHelper = this.dbHelper;

            if (dbHelper == null) {
                throw new UninitializedPropertyAccessException("lateinit property dbHelper has not been initialized");
            }

            // Each call inserts one row into places with only NAME set.
            ContentValues values = new ContentValues();
            values.put("NAME", placeName);
            database.insert("places", null, values);
        }
    }
}
