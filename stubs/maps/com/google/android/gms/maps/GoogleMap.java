// Stand-in for Google Maps' map (see SupportMapFragment): it keeps the markers the app adds and
// the drag listener it sets. dragMarker is the device's part, a user's drag of a marker.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private OnMarkerDragListener markerDragListener;

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** A user's drag of a visible, draggable marker to a new position, start to end. */
    public void dragMarker(Marker marker, LatLng to) {
        if (!marker.isVisible() || !marker.isDraggable()) {
            return;
        }
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        if (markerDragListener != null) {
            // onMarkerDrag fires once for the whole move, whereas Maps calls it repeatedly while
            // the user drags.
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
