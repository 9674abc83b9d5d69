/*
 * Click handler that dismisses airDistance.snackbar; a null snackbar makes the click do nothing.
 */
package app.search;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import in.kashewdevelopers.airdistance.AirDistance;

public final class ManualDismissListener implements View.OnClickListener {

	public final AirDistance airDistance;

	public ManualDismissListener(AirDistance airDistance) {
		this.airDistance = airDistance;
	}

	@Override
	public final void onClick(View view) {
		BaseTransientBottomBar snackbar = airDistance.snackbar;
		if (snackbar != null) {
			snackbar.dismiss();
		}
	}
}
