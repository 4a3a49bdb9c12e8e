/*
 * Holds the settings for one line shown on the map. These are the string and drawable resource ids
 * for its name, service hours and overlay image, and the overlay's centre, width and bearing. They
 * also include the starting camera, the zoom range, and the bounds that frame the line. Every
 * field is set once in the constructor and only read through getters, since there are no setters.
 */
package app.map.lines;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class LineConfig {

    private int lineId;

    private int nameResId;

    private int serviceHoursResId;

    private boolean isLineScheduled;

    private int mapOverlayResId;

    private LatLng mapCenter;

    private float mapWidth;

    private float mapBearing;

    private CameraPosition defaultPosition;

    private float minZoom;

    private float maxZoom;

    private LatLngBounds latLngBounds;

    /**
     * Argument order matters because many arguments share a type. mapWidth and mapBearing come
     * before the camera, and minZoom and maxZoom come after it. Swapping two floats still
     * compiles.
     */
    public LineConfig(int lineId, int nameResId, int serviceHoursResId, boolean isLineScheduled, int mapOverlayResId, LatLng mapCenter, float mapWidth, float mapBearing, CameraPosition defaultPosition, float minZoom, float maxZoom, LatLngBounds latLngBounds) {
        this.lineId = lineId;
        this.nameResId = nameResId;
        this.serviceHoursResId = serviceHoursResId;
        this.isLineScheduled = isLineScheduled;
        this.mapOverlayResId = mapOverlayResId;
        this.mapCenter = mapCenter;
        this.mapWidth = mapWidth;
        this.mapBearing = mapBearing;
        this.defaultPosition = defaultPosition;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.latLngBounds = latLngBounds;
    }

    public CameraPosition getDefaultPosition() {
        return defaultPosition;
    }

    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    public int getLineId() {
        return lineId;
    }

    public float getMapBearing() {
        return mapBearing;
    }

    public LatLng getMapCenter() {
        return mapCenter;
    }

    public int getMapOverlayResId() {
        return mapOverlayResId;
    }

    public float getMapWidth() {
        return mapWidth;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getServiceHoursResId() {
        return serviceHoursResId;
    }

    /**
     * Returns the flag exactly as given to the constructor. LineConfigs passes true for IDs 3 and
     * 4 and false for 1.
     */
    public boolean isLineScheduled() {
        return isLineScheduled;
    }

}
