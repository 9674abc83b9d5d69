// Stand-in for Google Maps' marker options (see SupportMapFragment).
package com.google.android.gms.maps.model;

/**
 * Setters store each value and return this for chaining.
 */
public final class MarkerOptions {

    LatLng position;
    String title;
    boolean visible = true;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
