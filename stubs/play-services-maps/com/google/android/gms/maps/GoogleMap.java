// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which draws only
// through Google Play services: only the members that the app calls. It keeps the map's state in
// memory and draws it as text lines in the view of its SupportMapFragment.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Maps SDK, this stub keeps only the latest ground overlay, and its camera ignores the
 * stored zoom preferences and target bounds.
 */
public final class GoogleMap {
    private final LinearLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private GroundOverlayOptions groundOverlay;
    private CameraPosition cameraPosition;
    private float minZoom = 2;
    private float maxZoom = 21;
    private LatLngBounds cameraTargetBounds;
    private MapStyleOptions style;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            redraw();
        }
    };

    GoogleMap(LinearLayout view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Always reports success here, even for a style the SDK could not parse and would answer with
     * false.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw();
        return marker;
    }

    /**
     * Replaces any earlier overlay and returns nothing, whereas the SDK adds one more overlay and
     * returns a GroundOverlay.
     */
    public void addGroundOverlay(GroundOverlayOptions options) {
        groundOverlay = options;
        redraw();
    }

    /** Removes the markers and the ground overlay. */
    public void clear() {
        markers.clear();
        groundOverlay = null;
        redraw();
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
    }

    /** Moves the camera at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * When no listener consumes the click, only the info windows change here; the SDK by default
     * also moves the camera to the marker.
     */
    private void click(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        for (Marker other : markers) {
            other.hideInfoWindow();
        }
        marker.showInfoWindow();
    }

    private String infoWindowText(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            return marker.getTitle() + (marker.getSnippet() == null ? "" : " / " + marker.getSnippet());
        }
        return text(window);
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                text.append(text.length() > 0 && !child.isEmpty() ? " / " : "").append(child);
            }
        }
        return text.toString();
    }

    private void redraw() {
        view.removeAllViews();
        if (groundOverlay != null) {
            addLine(groundOverlay.toString());
        }
        for (final Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            String line = marker + (marker.isInfoWindowShown() ? " [info window: " + infoWindowText(marker) + "]" : "");
            addLine(line).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(marker);
                }
            });
        }
    }

    private TextView addLine(String line) {
        TextView textView = new TextView(view.getContext());
        textView.setText(line);
        view.addView(textView);
        return textView;
    }
}
