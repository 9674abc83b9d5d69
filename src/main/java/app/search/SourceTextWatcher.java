/*
 * Starts a forward geocode of the source field's text after each edit, and clears the source when
 * the field becomes empty or blank. Each lookup takes a fresh number from
 * airDistance.sourceRequestId. Its result goes to airDistance.placeToLatLngTaskListener, so a
 * listener that checks that number can ignore replies to superseded edits.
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

public final class SourceTextWatcher implements TextWatcher {

	public final AirDistance airDistance;

	public SourceTextWatcher(AirDistance airDistance) {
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
			// Blank text, such as a single space, counts as empty and starts no lookup.
			if (!((s.length() == 0) || StringsKt.isBlank(s))) {
				ProgressBar sourceProgressBar = airDistance.binding.contentBinding.sourceProgressBar;
				// The spinner shows while the lookup is pending; the close icon and the not-found
				// label wait for a matching result.
				sourceProgressBar.setVisibility(View.VISIBLE);

				ImageView sourceCloseIcon = airDistance.binding.contentBinding.sourceCloseIcon;
				sourceCloseIcon.setVisibility(View.GONE);

				TextView sourceNotFound = airDistance.binding.contentBinding.sourceNotFound;
				sourceNotFound.setVisibility(View.GONE);

				// The localized source label marks this request as a source lookup for the shared
				// result listener.
				String locationType = airDistance.getString(R.string.source);

				// Newer requests make results of older ones stale
				int requestId = ++airDistance.sourceRequestId;

				ForwardGeocodeTask geocodeTask = new ForwardGeocodeTask(airDistance, locationType, requestId);
				// The listener is assigned before execute so it exists when the result is
				// delivered.
				geocodeTask.listener = airDistance.placeToLatLngTaskListener;
				geocodeTask.execute(s);
			} else {
				ProgressBar sourceProgressBar = airDistance.binding.contentBinding.sourceProgressBar;
				sourceProgressBar.setVisibility(View.GONE);

				ImageView sourceCloseIcon = airDistance.binding.contentBinding.sourceCloseIcon;
				sourceCloseIcon.setVisibility(View.GONE);

				TextView sourceNotFound = airDistance.binding.contentBinding.sourceNotFound;
				sourceNotFound.setVisibility(View.GONE);

				// Clearing makes the result of a pending request stale
				airDistance.sourceRequestId++;

				// A null location clears the stored source, and all indicators are already hidden
				// since nothing is pending.
				airDistance.setSourceLocation(null);
			}
		}
	}
}
