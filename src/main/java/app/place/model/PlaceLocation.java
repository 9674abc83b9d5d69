/*
 * Value object for a named point: a place name with latitude and longitude, equal to another only
 * when all three fields match.
 */
package app.place.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class PlaceLocation {

    @NonNull
    public final String placeName;

    public final double latitude;
    public final double longitude;

    public PlaceLocation(
            @NonNull String placeName,
            double latitude,
            double longitude
    ) {
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocationObject(placeName=" + this.placeName + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override
    public int hashCode() {

        String placeName = this.placeName;
        // placeName is declared non-null, but a null would still hash to 0 rather than throw.
        int result = placeName != null ? placeName.hashCode() : 0;

        // Each double is folded to an int by XOR of the high and low halves of its bit pattern and
        // mixed in with factor 31; for example, latitude 0.0 has no bits set, so partial is just
        // the name hash times 31.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        int partial = (result * 31 + (int) (latitudeBits ^ latitudeBits >>> 32));

        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = partial * 31 + (int) (longitudeBits ^ longitudeBits >>> 32);

        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PlaceLocation) {
                PlaceLocation location = (PlaceLocation) o;

                // Double.compare rather than == keeps equals consistent with hashCode: NaN equals
                // NaN, while 0.0 and -0.0 differ, just as their bit patterns do.
                return Objects.equals(this.placeName, location.placeName)
                           && Double.compare(this.latitude, location.latitude) == 0
                           && Double.compare(this.longitude, location.longitude) == 0;

            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
