// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which draws only
// through Google Play services: only the members that the app calls.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable onChange;
    private final BitmapDescriptor icon;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Object tag;

    /** Made by GoogleMap.addMarker, which redraws the map through onChange. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.onChange = onChange;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Also the setter that an ObjectAnimator on "position" calls. */
    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        onChange.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Opens the info window, or redraws it when it is open. */
    public void showInfoWindow() {
        infoWindowShown = visible;
        onChange.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "marker " + position + " " + (icon == null ? "default icon" : icon) + ", title: " + title
                + (snippet == null ? "" : ", snippet: " + snippet);
    }
}
