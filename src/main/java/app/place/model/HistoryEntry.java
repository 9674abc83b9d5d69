/*
 * Copies the history row the Cursor currently points at into six immutable strings: source and
 * destination names, their coordinate text, the distance and the hash.
 */
package app.place.model;

import android.database.Cursor;

import androidx.annotation.NonNull;

public final class HistoryEntry {

    @NonNull
    public final String srcName;
    @NonNull
    public final String srcLatLng;
    @NonNull
    public final String dstName;
    @NonNull
    public final String dstLatLng;
    @NonNull
    public final String distance;
    @NonNull
    public final String hash;

    /**
     * The cursor must already sit on a row and contain all six columns; columns are found by name,
     * so their order in the query doesn't matter.
     */
    public HistoryEntry(@NonNull Cursor cursor) {
        this.srcName = cursor.getString(
                cursor.getColumnIndex("src_name")
        );
        this.srcLatLng = cursor.getString(
                cursor.getColumnIndex("src_lat_lng")
        );
        this.dstName = cursor.getString(
                cursor.getColumnIndex("dst_name")
        );
        this.dstLatLng = cursor.getString(
                cursor.getColumnIndex("dst_lat_lng")
        );
        this.distance = cursor.getString(
                cursor.getColumnIndex("distance")
        );
        this.hash = cursor.getString(
                cursor.getColumnIndex("hash")
        );
    }
}
