/*
 * Looks up a typed place name through the platform Geocoder on a background thread and hands the
 * first match back on the main thread as a PlaceLocation. The caller sets listener and calls
 * execute with the text. doInBackground builds the result, and onPostExecute forwards it with
 * locationType and requestId, which the task only carries. A failed lookup, no match, or a match
 * without an address line yields null, so the listener must accept a null location.
 */
package app.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.place.model.PlaceLocation;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ForwardGeocodeTask extends AsyncTask<Editable, Void, PlaceLocation> {

    /**
     * The caller's label for the field being filled; it is passed to the listener unchanged.
     */
    public final String locationType;
    // Not used in the lookup: passed back to the listener, which tells a stale result by it
    public final int requestId;

    /**
     * Held weakly so a long lookup doesn't keep the Context alive; it is read once, in
     * doInBackground.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Must be set before the task finishes; while it is null the result is dropped.
     */
    @Nullable
    public ForwardListener listener;

    @Override
    public PlaceLocation doInBackground(Editable... params) {
        // Stays null unless a match with at least one address line is found.
        PlaceLocation locationObj = null;

        // With no argument the lookup is skipped and null is returned.
        if (params.length != 0) {
            String place = String.valueOf(params[0]);
            Context context = contextRef.get();
            final Geocoder geocoder = new Geocoder(context);

            try {
                // Asks for up to 10 candidates but reads only the first.
                List<Address> addressList = geocoder.getFromLocationName(place, 10);

                if (!addressList.isEmpty()) {
                    Address address = addressList.get(0);

                    // getMaxAddressLineIndex is -1 for an address with no lines, so this guards
                    // getAddressLine(0) and treats such a match as no match.
                    if (address.getMaxAddressLineIndex() >= 0) {
                        String placeName = address.getAddressLine(0);
                        double latitude = address.getLatitude();
                        double longitude = address.getLongitude();

                        locationObj = new PlaceLocation(placeName, latitude, longitude);
                    }
                }

            } catch (Exception ignored) {

                // exceptions can be completely ignored
                // the place's location based on its name can't be found as a result

            }
        }

        return locationObj;
    }

    public ForwardGeocodeTask(
            @NonNull Context context,
            @NonNull String locationType,
            int requestId
    ) {
        this.locationType = locationType;
        this.requestId = requestId;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onPostExecute(PlaceLocation locationObj) {
        super.onPostExecute(locationObj);

        if (listener != null) {
            // Runs on the main thread; locationObj may be null here.
            listener.onResult(locationObj, locationType, requestId);
        }
    }

    public interface ForwardListener {
        void onResult(PlaceLocation locationObj, String locationType, int requestId);
    }
}
