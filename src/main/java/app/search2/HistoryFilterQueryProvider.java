/*
 * Supplies a cursor adapter's filter with the query to run for the typed text. It searches saved
 * places through the shared PlaceSearchStore, then stores the new cursor in the store and also
 * returns it.
 */
package app.search2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.FilterQueryProvider;

import kotlin.UninitializedPropertyAccessException;

public final class HistoryFilterQueryProvider implements FilterQueryProvider {

    @Override
    public final Cursor runQuery(CharSequence constraint) {
        PlaceSearchStore store = this.store;
        SQLiteDatabase database = store.database;

        // While the database isn't open, no query runs and the store's earlier cursor, possibly
        // null, is returned.
        if (database != null) {
            PlaceSearchDbHelper dbHelper = store.dbHelper;

            // An open database without a helper throws, the way an unset Kotlin lateinit property
            // would.
            if (dbHelper == null) {
                throw new UninitializedPropertyAccessException("lateinit property dbHelper has not been initialized");
            }

            store.cursor = dbHelper.searchPlaces(database, constraint.toString());
        }

        return this.store.cursor;
    }

    public HistoryFilterQueryProvider(PlaceSearchStore store) {
        this.store = store;
    }

    public final PlaceSearchStore store;
}
