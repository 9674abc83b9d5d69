// Stand-in for Google Maps' marker (see SupportMapFragment): it keeps its state and draws nothing,
// so showInfoWindow has nothing to show.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private String title;
    private boolean visible;
    /**
     * Final, with no setDraggable as the real Marker has, so only MarkerOptions sets it.
     */
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        visible = options.visible;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void showInfoWindow() {
    }
}
