// Stand-in for the platform's geocoding service, which no machine here has: a Robolectric shadow of
// android.location.Geocoder, registered in src/test/resources/robolectric.properties, that answers
// from the place table stubs/geocoder/places.tsv (name, address line, latitude, longitude).
package app.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers from the places.tsv resource, read again on every call, instead of from a geocoding
 * service.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {

    /** How far from a place, in metres, its coordinates still name it. */
    private static final float NEAR = 5000;

    /** The places whose name or address line is the given text, case aside. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        String name = locationName.trim();
        List<Address> found = new ArrayList<>();
        for (String[] place : places()) {
            if (found.size() < maxResults && (place[0].equalsIgnoreCase(name) || place[1].equalsIgnoreCase(name))) {
                found.add(address(place));
            }
        }
        return found;
    }

    /** The one place nearest to the coordinates, if it lies within NEAR of them. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // Returns at most one place whatever maxResults is, and checks no coordinate range, unlike
        // Android, which throws IllegalArgumentException for a latitude outside -90..90 or a
        // longitude outside -180..180.
        List<Address> found = new ArrayList<>();
        float nearest = NEAR;
        float[] metres = new float[1];
        for (String[] place : places()) {
            Location.distanceBetween(latitude, longitude, Double.parseDouble(place[2]), Double.parseDouble(place[3]), metres);
            if (metres[0] <= nearest) {
                nearest = metres[0];
                found.clear();
                found.add(address(place));
            }
        }
        return found;
    }

    private static Address address(String[] place) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, place[1]);
        address.setLatitude(Double.parseDouble(place[2]));
        address.setLongitude(Double.parseDouble(place[3]));
        return address;
    }

    private static List<String[]> places() throws IOException {
        List<String[]> places = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ShadowGeocoder.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.startsWith("#")) {
                    places.add(line.split("\t"));
                }
            }
        }
        return places;
    }
}
