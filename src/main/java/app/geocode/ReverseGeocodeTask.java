/*
 * Turns a LatLng into the first address line of the Geocoder's match on a background thread, and
 * reports it on the main thread together with the same coordinates and the caller's placeType.
 * doInBackground stores its input in coordinates so onPostExecute can pass it on. A missing input,
 * a failed lookup, or a match without address lines leaves an empty string, and blank results
 * never reach the listener.
 */
package app.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.text.StringsKt;

public final class ReverseGeocodeTask extends AsyncTask<LatLng, Void, String> {

    // LatLng coordinates and String placeType are needed onResult callback to ReverseListener
    public LatLng coordinates;

    public final String placeType;

    public final WeakReference<Context> contextRef;
    @Nullable
    public ReverseListener listener;

    @Override
    public String doInBackground(LatLng... params) {
        // Empty string means nothing found; onPostExecute treats it as blank and skips the
        // callback.
        String addressStr = "";

        if (params.length != 0) {
            if (params[0] != null) {
                // Written on the background thread and read in onPostExecute after the task
                // completes.
                coordinates = params[0];
                final Geocoder geocoder = new Geocoder(contextRef.get());

                try {
                    // Only one result is requested, since only the first would be read.
                    List<Address> addressList = geocoder.getFromLocation(
                            coordinates.latitude,
                            coordinates.longitude, 1);

                    if (!addressList.isEmpty()) {
                        Address address = addressList.get(0);

                        if (address.getMaxAddressLineIndex() >= 0) {
                            addressStr = address.getAddressLine(0);
                        }
                    }

                } catch (Exception ignored) {

                    // exceptions can be completely ignored
                    // the place name can't be found as a result

                }
            }
        }

        return addressStr;
    }

    public ReverseGeocodeTask(@NonNull Context context, @NonNull String placeType) {
        this.placeType = placeType;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onPostExecute(String place) {
        super.onPostExecute(place);
        // Blank covers null, empty and whitespace-only text, so "  " is blank and the listener
        // only hears of a name with visible characters.
        boolean isPlaceBlank = place == null || StringsKt.isBlank(place);

        if (!isPlaceBlank) {
            if (listener != null) {
                listener.onResult(coordinates, place, placeType);
            }
        }
    }

    public interface ReverseListener {
        void onResult(LatLng coordinates, String place, String placeType);
    }
}
