/*
 * Tells a SimpleCursorAdapter what text stands for a row: the value of its NAME column.
 */
package app.search2;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public final class PlaceNameConverter implements SimpleCursorAdapter.CursorToStringConverter {

    @Override
    public final CharSequence convertToString(Cursor cursor) {
        return cursor.getString(
                cursor.getColumnIndex("NAME")
        );
    }

    /**
     * Holds no state, so one shared instance can serve every adapter.
     */
    public static final PlaceNameConverter instance = new PlaceNameConverter();
}
