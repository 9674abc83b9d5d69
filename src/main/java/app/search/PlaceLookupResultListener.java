/*
 * Applies forward geocode results to the source or destination field, but only for the latest
 * request on that field. The field is chosen by comparing locationType with the source label.
 * requestId is then checked against airDistance.sourceRequestId or destinationRequestId, which the
 * text watchers bump on every edit, and a mismatch returns early. A matching result stops the
 * spinner, shows the close icon, stores the location and shows the not-found label when that
 * location is null.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.geocode.ForwardGeocodeTask;
import app.place.model.PlaceLocation;
import app.search2.PlaceSearchStore;

import java.util.Objects;

import in.kashewdevelopers.airdistance.AirDistance;
import in.kashewdevelopers.airdistance.R;

public final class PlaceLookupResultListener implements ForwardGeocodeTask.ForwardListener {

	public final AirDistance airDistance;

	public PlaceLookupResultListener(AirDistance airDistance) {
		this.airDistance = airDistance;
	}

	@Override
	public void onResult(PlaceLocation placeLocation, String locationType, int requestId) {
		// This runs before the request check, so found names are saved as suggestions even when
		// the result is stale.
		if (placeLocation != null) {
			PlaceSearchStore suggestionManager = airDistance.suggestionManager;
			suggestionManager.savePlace(placeLocation.placeName);
		}

		// Any other type, including null, is handled as a destination.
		boolean isSource = Objects.equals(locationType, airDistance.getString(R.string.source));
		int visibility;

		if (isSource) {
			// For example, typing "Pa" then "Par" issues ids 1 and 2; if reply 1 arrives last, 1
			// != 2 and it is dropped.
			if (airDistance.sourceRequestId != requestId) {
				// Result of an older request: leave the location and the views alone
				return;
			}

			ProgressBar sourceProgressBar = airDistance.binding.contentBinding.sourceProgressBar;
			sourceProgressBar.setVisibility(View.GONE);

			ImageView sourceCloseIcon = airDistance.binding.contentBinding.sourceCloseIcon;
			sourceCloseIcon.setVisibility(View.VISIBLE);

			// A null location clears the stored source.
			airDistance.setSourceLocation(placeLocation);

			TextView sourceNotFound = airDistance.binding.contentBinding.sourceNotFound;
			// A null location means nothing was found, so the label becomes VISIBLE; a found place
			// gives GONE.
			visibility = (placeLocation != null ? View.GONE : View.VISIBLE);
			sourceNotFound.setVisibility(visibility);
		} else {
			// Same staleness rule as the source branch, against destinationRequestId.
			if (airDistance.destinationRequestId != requestId) {
				// Result of an older request: leave the location and the views alone
				return;
			}

			ProgressBar destinationProgressBar = airDistance.binding.contentBinding.destinationProgressBar;
			destinationProgressBar.setVisibility(View.GONE);

			ImageView destinationCloseIcon = airDistance.binding.contentBinding.destinationCloseIcon;
			destinationCloseIcon.setVisibility(View.VISIBLE);

			airDistance.setDestinationLocation(placeLocation);

			TextView destinationNotFound = airDistance.binding.contentBinding.destinationNotFound;

			visibility = (placeLocation != null ? View.GONE : View.VISIBLE);
			destinationNotFound.setVisibility(visibility);
		}
	}
}
