/*
 * Groups the history database helper, open database, list adapter and current cursor for one
 * Context; every field but context starts null and is set by callers.
 */
package app.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import app.history.HistoryAdapter;

public final class HistoryStore {

    public HistoryDbHelper dbHelper;
    public SQLiteDatabase db;
    public HistoryAdapter adapter;
    public Cursor cursor;

    @NonNull
    public final Context context;

    public HistoryStore(@NonNull Context context) {
        this.context = context;
    }
}
