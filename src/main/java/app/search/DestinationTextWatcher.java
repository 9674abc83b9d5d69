/*
 * Starts a forward geocode of the destination field's text after each edit, and resets the
 * destination when the field becomes empty or blank. Each lookup takes a new number from
 * airDistance.destinationRequestId. The result comes back through
 * airDistance.placeToLatLngTaskListener, so a listener that compares that number can drop replies
 * to earlier edits.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.geocode.ForwardGeocodeTask;

import kotlin.text.StringsKt;

import in.kashewdevelopers.airdistance.AirDistance;
import in.kashewdevelopers.airdistance.R;

public final class DestinationTextWatcher implements TextWatcher {

	public final AirDistance airDistance;

	public DestinationTextWatcher(AirDistance airDistance) {
		this.airDistance = airDistance;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			// Empty or whitespace-only text, such as "   ", goes to the reset branch and starts no
			// lookup.
			if (!((s.length() == 0) || StringsKt.isBlank(s))) {
				ProgressBar destinationProgressBar = airDistance.binding.contentBinding.destinationProgressBar;
				// The spinner shows while the lookup runs; the close icon and the not-found label
				// stay hidden until a matching result decides them.
				destinationProgressBar.setVisibility(View.VISIBLE);

				ImageView destinationCloseIcon = airDistance.binding.contentBinding.destinationCloseIcon;
				destinationCloseIcon.setVisibility(View.GONE);

				TextView destinationNotFound = airDistance.binding.contentBinding.destinationNotFound;
				destinationNotFound.setVisibility(View.GONE);

				// The localized destination label tags the request, which lets a shared result
				// listener route it by string comparison.
				String locationType = airDistance.getString(R.string.destination);

				// Newer requests make results of older ones stale
				int requestId = ++airDistance.destinationRequestId;

				ForwardGeocodeTask geocodeTask = new ForwardGeocodeTask(airDistance, locationType, requestId);
				// The listener is set before execute so it is in place when the task delivers its
				// result.
				geocodeTask.listener = airDistance.placeToLatLngTaskListener;
				geocodeTask.execute(s);
			} else {
				ProgressBar destinationProgressBar = airDistance.binding.contentBinding.destinationProgressBar;
				destinationProgressBar.setVisibility(View.GONE);

				ImageView destinationCloseIcon = airDistance.binding.contentBinding.destinationCloseIcon;
				destinationCloseIcon.setVisibility(View.GONE);

				TextView destinationNotFound = airDistance.binding.contentBinding.destinationNotFound;
				destinationNotFound.setVisibility(View.GONE);

				// Clearing makes the result of a pending request stale
				airDistance.destinationRequestId++;

				// A null location clears the destination, matching the empty field and the three
				// hidden indicators.
				airDistance.setDestinationLocation(null);
			}
		}
	}
}
