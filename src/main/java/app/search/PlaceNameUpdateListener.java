package app.search;

import app.geocode.ReverseGeocodeTask;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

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
		String newLatLng = coordinates.b + "," + coordinates.c_4;

		if (Objects.equals(placeType, airDistance.getString(R.string.source))) {
			d.b.a.a.h.g.d_2 sourceFragment = airDistance.sourceFragment;
			if (sourceFragment != null && sourceFragment.b() && Objects.equals(sourceFragment.a(), coordinates)) {
				sourceFragment.d(placeName);
				sourceFragment.f();
				airDistance.setSourceName(placeName, false);
			}
		} else if (Objects.equals(placeType, airDistance.getString(R.string.destination))) {
			d.b.a.a.h.g.d_2 destinationFragment = airDistance.destinationFragment;
			if (destinationFragment != null && destinationFragment.b() && Objects.equals(destinationFragment.a(), coordinates)) {
				destinationFragment.d(placeName);
				destinationFragment.f();
				airDistance.setDestinationName(placeName, false);
			}
		}

		// Rename the history entries stored with these coordinates
		HistoryStore sourceHistoryStore = AirDistance.getHistoryStore(airDistance);
		SQLiteDatabase sourceDb = sourceHistoryStore.db;
		if (sourceDb != null) {
			ContentValues values = new ContentValues();
			values.put("src_name", placeName);
			sourceDb.update("history", values, "src_lat_lng = ?", new String[]{newLatLng});
		}
		HistoryStore destinationHistoryStore = AirDistance.getHistoryStore(airDistance);
		SQLiteDatabase destinationDb = destinationHistoryStore.db;
		if (destinationDb != null) {
			ContentValues values = new ContentValues();
			values.put("dst_name", placeName);
			destinationDb.update("history", values, "dst_lat_lng = ?", new String[]{newLatLng});
		}
		airDistance.refreshHistory();

		PlaceSearchStore placeSearchStore = airDistance.suggestionManager;
		placeSearchStore.savePlace(placeName);
	}
}
