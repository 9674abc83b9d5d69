/*
 * Reopens a route from a tapped history row. The coordinates and names are read back from the
 * row's text views and passed to AirDistance.showRoute.
 */
package app.search;

import app.history.HistoryAdapter;

import android.widget.TextView;

import app.main.binding.HistoryListItemBinding;

import java.util.Objects;

import in.kashewdevelopers.airdistance.AirDistance;
import in.kashewdevelopers.airdistance.R;

public final class RouteLabelsListener implements HistoryAdapter.RowClickListener {

	public final AirDistance airDistance;

	public RouteLabelsListener(AirDistance airDistance) {
		this.airDistance = airDistance;
	}

	@Override
	public void onRowClick(HistoryListItemBinding binding) {
		TextView sourceLatLngView = binding.sourceLatLng;
		String srcLatLng = sourceLatLngView.getText().toString();

		TextView sourceNameView = binding.sourceName;

		// A name equal to the coordinates means no place name was found
		String srcName;
		// For example, a source name "12.5,77.25" beside source coordinates "12.5,77.25" is
		// replaced by the generic source label.
		if (Objects.equals(sourceNameView.getText().toString(), srcLatLng)) {
			srcName = airDistance.getString(R.string.source);
		} else {
			srcName = sourceNameView.getText().toString();
		}

		TextView destinationLatLngView = binding.destinationLatLng;
		String destLatLng = destinationLatLngView.getText().toString();

		TextView destinationNameView = binding.destinationName;

		String destName;
		// Same rule for the destination, which falls back to the destination label.
		if (Objects.equals(destinationNameView.getText().toString(), destLatLng)) {
			destName = airDistance.getString(R.string.destination);
		} else {
			destName = destinationNameView.getText().toString();
		}
		// Coordinates are passed on as the displayed text, so they must still be in the form the
		// row shows.
		AirDistance.showRoute(airDistance, srcName, srcLatLng, destName, destLatLng);
	}
}
