/*
 * Applies a reverse-geocoded name for some coordinates to the matching map marker, the stored
 * history and the suggestion list. A marker is renamed only while it is visible and still sits
 * exactly at those coordinates, so a late name for a point the marker has left is not shown.
 * History rows are renamed on each side whose stored coordinate text equals the coordinates, and
 * the list is then reloaded.
 */
package app.search;

import app.geocode.ReverseGeocodeTask;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.history.db.HistoryStore;
import app.search2.PlaceSearchStore;

import java.util.Objects;

import in.kashewdevelopers.airdistance.AirDistance;
import in.kashewdevelopers.airdistance.R;

public final class PlaceNameUpdateListener implements ReverseGeocodeTask.ReverseListener {

	public final AirDistance airDistance;

	public PlaceNameUpdateListener(AirDistance airDistance) {
		this.airDistance = airDistance;
	}

	@Override
	public void onResult(LatLng coordinates, String placeName, String placeType) {
		// Rows match only when they stored the same text; for example, latitude 12.5 and longitude
		// 77.25 give "12.5,77.25".
		String newLatLng = coordinates.latitude + "," + coordinates.longitude;

		if (Objects.equals(placeType, airDistance.getString(R.string.source))) {
			Marker sourceMarker = airDistance.sourceMarker;
			if (sourceMarker != null && sourceMarker.isVisible() && Objects.equals(sourceMarker.getPosition(), coordinates)) {
				sourceMarker.setTitle(placeName);
				sourceMarker.showInfoWindow();
				airDistance.setSourceName(placeName, false);
			}
		} else if (Objects.equals(placeType, airDistance.getString(R.string.destination))) {
			Marker destinationMarker = airDistance.destinationMarker;
			if (destinationMarker != null && destinationMarker.isVisible() && Objects.equals(destinationMarker.getPosition(), coordinates)) {
				destinationMarker.setTitle(placeName);
				destinationMarker.showInfoWindow();
				airDistance.setDestinationName(placeName, false);
			}
		}

		// Rename the history entries stored with these coordinates
		HistoryStore sourceHistoryStore = AirDistance.getHistoryStore(airDistance);
		SQLiteDatabase sourceDb = sourceHistoryStore.db;
		if (sourceDb != null) {
			ContentValues values = new ContentValues();
			values.put("src_name", placeName);
			// This runs whatever placeType was, so a destination lookup also renames source
			// entries at the same point, and the reverse.
			sourceDb.update("history", values, "src_lat_lng = ?", new String[]{newLatLng});
		}
		HistoryStore destinationHistoryStore = AirDistance.getHistoryStore(airDistance);
		SQLiteDatabase destinationDb = destinationHistoryStore.db;
		if (destinationDb != null) {
			ContentValues values = new ContentValues();
			values.put("dst_name", placeName);
			destinationDb.update("history", values, "dst_lat_lng = ?", new String[]{newLatLng});
		}
		// The reload comes after both updates so the list shows both renamed columns.
		airDistance.refreshHistory();

		PlaceSearchStore placeSearchStore = airDistance.suggestionManager;
		// The name is also kept as a search suggestion.
		placeSearchStore.savePlace(placeName);
	}
}
