/*
 * Drives the Google map for the selected line, reacting to EventBus events delivered on the main
 * thread. Once the map callback arrives it configures the map, marks it ready and posts a map
 * ready event; before that, stop and shuttle updates are dropped. Line info events feed two
 * handlers: one turns departure times into per-stop marker titles and snippets, the other moves or
 * creates shuttle markers. Failure, connection and out-of-service events hide shuttles and mark
 * every stop's times as unavailable. prepareMap wipes all markers and redraws the line overlay, so
 * stops must be received again afterwards.
 */
package app.map;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import app.dto.ShuttleLocationDTO;
import app.dto.StopDTO;
import app.dto.WaitingTimeDTO;
import app.map.lines.LineConfig;
import app.map.lines.LineConfigs;
import app.map2.LatLngEvaluator;
import app.map2.MarkerInfoWindowAdapter;
import app.model.LineAvailability;
import app.model.StopWaitingTimes;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daldator.shuttletracker.R;
import com.daldator.shuttletracker.events.ConnectionUnavailableEvent;
import com.daldator.shuttletracker.events.LineOutOfServiceEvent;
import com.daldator.shuttletracker.events.LineinfoReceptionEvent;
import com.daldator.shuttletracker.events.LineinfoReceptionFailureEvent;
import com.daldator.shuttletracker.events.MapReadyEvent;
import com.daldator.shuttletracker.events.StopsReceptionEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class in charge of managing the map display. Can update map and shuttle position.
 */

public class MapManager implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Shuttle markers carry this tag so that clicks on them can be recognised.
     */
    private static final String SHUTTLE_MARKER_TAG = "shuttlemarker";
    /**
     * Ground overlay transparency: 0.2 leaves the plan 80 percent opaque over the base map.
     */
    private static final float RT_PLAN_TRANSPARENCY = (float) 0.2;
    /**
     * Stop icon side in density-independent pixels, converted to pixels when stops are drawn.
     */
    private static final int STOP_ICONS_DP_DIMENSION = 30;
    private GoogleMap mMap;
    /**
     * Guards the stop, shuttle and waiting time handlers, since mMap is null until onMapReady
     * runs.
     */
    private boolean isMapReady = false;
    /**
     * Lets the map fragment skip restarting the stops poller when stop markers already exist;
     * reset by prepareMap.
     */
    private boolean areStopsLoaded = false;
    /**
     * Shuttle id to marker, so later positions move the existing marker instead of adding a new
     * one.
     */
    private HashMap<Integer, Marker> mShuttleMarkerMap = new HashMap<>();
    /**
     * Stop id to marker, used to attach waiting times to the matching stop.
     */
    private HashMap<Integer, Marker> mStopMarkerMap = new HashMap<>();
    /**
     * Camera target for resets; replaced by the line default in prepareMap and by a visible
     * shuttle's position in resetCamera.
     */
    private CameraPosition defaultPosition;
    /**
     * Also cast to Activity when reading the selected line, so it must be an Activity.
     */
    private Context context;


    /**
     * Registers with the default EventBus at construction, so events can arrive before the map is
     * ready.
     */
    public MapManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }


    /**
     * Hides rather than removes, keeping the markers so that a later valid position makes them
     * visible again.
     */
    private void hideShuttleMarkers() {
        for (Map.Entry<Integer, Marker> entry : mShuttleMarkerMap.entrySet()) {
            entry.getValue().setVisible(false);
        }
    }

    /**
     * Clears the snippet so only the unavailable message shows; open info windows are shown again
     * because an open window does not redraw by itself after its title changes.
     */
    private void setWaitingTimesUnavailable() {
        for (Map.Entry<Integer, Marker> entry : mStopMarkerMap.entrySet()) {
            entry.getValue().setTitle(context.getString(R.string.waiting_times_unaivalable));
            entry.getValue().setSnippet(null);
            if (entry.getValue().isInfoWindowShown()) {
                entry.getValue().showInfoWindow();
            }
        }
    }

    /**
     * Turns absolute departure times into minute counts relative to now, written as the marker
     * title (first time) and snippet (second time).
     */
    private void updateWaitingTime(List<StopWaitingTimes> stopWaitingTimesList) {
        String firstWaitingTime;
        String secondWaitingTime;

        if (isMapReady) {
            for (StopWaitingTimes stopWaitingTimes : stopWaitingTimesList) {
                // Stops missing from the marker table, not yet loaded or with an unknown id, are
                // skipped.
                Marker stopMarker = mStopMarkerMap.get(stopWaitingTimes.getStopId());
                if (stopMarker != null) {
                    if (stopWaitingTimes.getFirstWaitingTime() != null) {
                        // Integer division truncates toward zero: a departure 150000 ms away gives
                        // 2 min, one 59000 ms away gives 0 and so shows the incoming label, as
                        // does any time already passed.
                        long firstTime = (stopWaitingTimes.getFirstWaitingTime() -
                                new Date().getTime()) / 60000;

                        if (firstTime < 1) {
                            firstWaitingTime = context.getString(R.string.incoming);
                        } else {
                            firstWaitingTime = firstTime + " min";
                        }

                        if (stopWaitingTimes.getSecondWaitingTime() != null) {
                            long secondTime = (stopWaitingTimes.getSecondWaitingTime() -
                                    new Date().getTime()) / 60000;
                            if (secondTime < 1) {
                                secondWaitingTime = context.getString(R.string.incoming);
                            } else {
                                secondWaitingTime = secondTime + " min";
                            }
                        } else {
                            // A first time without a second shows a dash in the snippet.
                            secondWaitingTime = " - ";
                        }
                    } else {
                        // No first time marks the stop unavailable, whatever the second time
                        // holds.
                        firstWaitingTime = context.getString(R.string.waiting_times_unaivalable);
                        secondWaitingTime = null;
                    }
                    stopMarker.setTitle(firstWaitingTime);
                    stopMarker.setSnippet(secondWaitingTime);
                }
            }
            // If infowindow is opened, it must be refreshed
            for (Map.Entry<Integer, Marker> entry : mStopMarkerMap.entrySet()) {
                if (entry.getValue().isInfoWindowShown()) {
                    entry.getValue().showInfoWindow();
                }
            }
        }
    }



    /**
     * Read by the map fragment on start to decide whether the stops poller must run again.
     */
    public boolean areStopsLoaded() {
        return areStopsLoaded;
    }


    /**
     * Connection loss, line out of service and reception failure all lead to the same map state:
     * shuttles hidden, stop times unavailable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionUnavailable(ConnectionUnavailableEvent event) {
        hideShuttleMarkers();
        setWaitingTimesUnavailable();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineOutofService(LineOutOfServiceEvent event) {
        hideShuttleMarkers();
        setWaitingTimesUnavailable();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style));
        // Rotation and tilt gestures are off, so bearing and tilt stay as set by the camera
        // position.
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context));
        mMap.setOnMarkerClickListener(this);
        // Set before posting, so stop and shuttle handlers accept events from here on; the ready
        // event lets the map fragment call prepareMap.
        isMapReady = true;
        EventBus.getDefault().post(new MapReadyEvent());
    }

    /**
     * Returning true also skips the map's default move of the camera to the marker; the tag is
     * compared by reference, which matches because shuttle markers are tagged with this same
     * constant.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks on shuttle markers are consumed, so no info window opens for them
        return marker.getTag() == SHUTTLE_MARKER_TAG;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceptionFailure(LineinfoReceptionFailureEvent event) {
        hideShuttleMarkers();
        setWaitingTimesUnavailable();
    }


    /**
     * Dropped entirely if the map is not ready; areStopsLoaded then stays false, so the fragment
     * requests stops again on its next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopsReceptionEvent(StopsReceptionEvent event) {
        // Initialises the stop markers
        List<StopDTO> stopsDTOList = event.getStopDTOs();
        if (isMapReady) {
            Bitmap pictogram = null;
            String stopName;
            // Converts 30 dp to pixels; at a density of 2.0 this is 60 px, used for both width and
            // height.
            int dpDim = Math.round(TypedValue.applyDimension(TypedValue.
                    COMPLEX_UNIT_DIP, STOP_ICONS_DP_DIMENSION, context.getResources().
                    getDisplayMetrics()));


            for (StopDTO stopDTO : stopsDTOList) {
                // The stop name is the name of its mipmap pictogram
                stopName = stopDTO.getName();
                // When no mipmap matches the name, the decoded bitmap is null and the marker is
                // added with a null descriptor instead of a scaled pictogram.
                pictogram = BitmapFactory.decodeResource(context.getResources(),
                        context.getResources().getIdentifier(stopName, "mipmap",
                                context.getPackageName()));
                BitmapDescriptor pictogramDescriptor = null;
                if (pictogram != null) {
                    // Scaled to a square without filtering.
                    pictogram = Bitmap.createScaledBitmap(pictogram, dpDim, dpDim, false);
                    pictogramDescriptor = BitmapDescriptorFactory.fromBitmap(pictogram);
                }
                // An anchor of 0.5, 0.5 centres the icon on the stop's coordinates.
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(stopDTO.getLatitude(), stopDTO.getLongitude()))
                        .anchor(0.5f, 0.5f)
                        .icon(pictogramDescriptor));
                mStopMarkerMap.put(stopDTO.getId(), marker);
            }
            // Set only after every stop in the list has a marker.
            areStopsLoaded = true;
        }
    }


    /**
     * Must run after onMapReady, since it uses mMap directly. Clears the map and both marker
     * tables together so that no id points to a removed marker, then applies camera, overlay, zoom
     * limits and bounds from the line config.
     */
    public void prepareMap(LineConfig lineConfig) {
        mMap.clear();
        mShuttleMarkerMap.clear();
        mStopMarkerMap.clear();
        areStopsLoaded = false;
        defaultPosition = lineConfig.getDefaultPosition();
        // The shuttle table is empty here, so the camera goes to the line's own default position.
        resetCamera();
        // Add ground overlay
        mMap.addGroundOverlay(new GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromResource(lineConfig.getMapOverlayResId()))
                .bearing(lineConfig.getMapBearing())
                .position(lineConfig.getMapCenter(), lineConfig.getMapWidth())
                .transparency(RT_PLAN_TRANSPARENCY));
        // Sets min and max zoom depending on map
        mMap.setMinZoomPreference(lineConfig.getMinZoom());
        mMap.setMaxZoomPreference(lineConfig.getMaxZoom());
        // Sets map bounds
        mMap.setLatLngBoundsForCameraTarget(lineConfig.getLatLngBounds());
    }


    /**
     * Runs alongside updateShuttleMarkers for the same event; builds one StopWaitingTimes per DTO
     * and hands them to updateWaitingTime, which does nothing until the map is ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processWaitingTimeDTO(LineinfoReceptionEvent event) {

        List<WaitingTimeDTO> waitingTimesDTOList = event.getLineinfoDTO().getWaitingTimes();
        Long firstWaitingTimeToBeDisplayed;
        Long secondWaitingTimeToBeDisplayed;
        List<StopWaitingTimes> stopWaitingTimes = new ArrayList<>();
        boolean isLineScheduled ;
        // The line id comes from the activity preferences, defaulting to 0; an id absent from the
        // line configs counts as unscheduled.
        int lineId = ((Activity)context).getPreferences(Context.MODE_PRIVATE).getInt(
                context.getString(R.string.line_SP_key), 0);
        if(LineConfigs.getINSTANCE().getLineMapConfHashMap().
                get(lineId)!=null) {
            isLineScheduled = LineConfigs.getINSTANCE().getLineMapConfHashMap().
                    get(lineId).isLineScheduled();
        }else{
            isLineScheduled = false;
        }

        // Scheduled lines: a calculated time wins even if past; otherwise a theoretical time is
        // kept only if not yet passed. E.g. with now at 1000, a theoretical 900 gives null and
        // 1200 is kept. The second time uses only the second theoretical value, under the same
        // rule.
        if(isLineScheduled){
            for(WaitingTimeDTO w:waitingTimesDTOList){
                // Read once per stop, so both checks compare against the same instant.
                Long actualTime = System.currentTimeMillis();
                // Set first waiting time
                if (w.getCalculatedDepartureTime()!= null){
                    firstWaitingTimeToBeDisplayed =w.getCalculatedDepartureTime() ;
                }else if (w.getTheoreticalDepartureTime()!= null ){
                    if(w.getTheoreticalDepartureTime()>=actualTime)
                        firstWaitingTimeToBeDisplayed =w.getTheoreticalDepartureTime() ;
                    else
                        firstWaitingTimeToBeDisplayed = null;

                }else{
                    firstWaitingTimeToBeDisplayed =null;
                }
                // Set second waiting time
                if(w.getSecondTheoreticalDepartureTime()!= null) {
                    if (w.getSecondTheoreticalDepartureTime() >= actualTime)
                        secondWaitingTimeToBeDisplayed = w.getSecondTheoreticalDepartureTime();
                    else
                        secondWaitingTimeToBeDisplayed = null;
                }else{
                    secondWaitingTimeToBeDisplayed  =null;
                }
                stopWaitingTimes.add(new StopWaitingTimes(
                        w.getStopId(),
                        firstWaitingTimeToBeDisplayed,
                        secondWaitingTimeToBeDisplayed
                ));
            }
        }else {
            // Unscheduled lines pass the calculated times through unchanged, with no check against
            // the current time.
            for (WaitingTimeDTO w : waitingTimesDTOList) {
                stopWaitingTimes.add(new StopWaitingTimes(
                        w.getStopId(),
                        w.getCalculatedDepartureTime(),
                        w.getSecondCalculatedDepartureTime()
                ));
            }
        }
        updateWaitingTime(stopWaitingTimes);
    }

    /**
     * Centres on the first visible shuttle found, keeping the default zoom, tilt and bearing;
     * HashMap order decides which one when several are visible. That position also replaces
     * defaultPosition, so later resets start from it until prepareMap reloads the line default.
     */
    public void resetCamera() {
        for (Marker marker : mShuttleMarkerMap.values()) {
            if (marker.isVisible()) {
                defaultPosition = new CameraPosition(marker.getPosition(),
                        defaultPosition.zoom,
                        defaultPosition.tilt,
                        defaultPosition.bearing);
                break;  // exit loop
            }
        }
        // Nothing happens before a line has been prepared.
        if (defaultPosition != null) {
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(defaultPosition));
        }
    }

    /**
     * Also subscribes to line info events. A shuttle is drawn only with both coordinates and a
     * line not marked unavailable; otherwise its existing marker is hidden. Shuttles missing from
     * the list keep whatever state they had.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShuttleMarkers(LineinfoReceptionEvent event) {

        List<ShuttleLocationDTO> shuttlesInfoList = event.getLineinfoDTO().getLocations();

        LineAvailability lineAvailability = event.getLineinfoDTO().getLineAvailability();

        if (isMapReady) {
            for (ShuttleLocationDTO shuttle : shuttlesInfoList) {
                if (shuttle.getLatitude() != null && shuttle.getLongitude() != null
                        && !lineAvailability.equals(LineAvailability.LINE_UNAVAILABLE)) {
                    // If the shuttlemarker already exists, refresh position
                    if (mShuttleMarkerMap.containsKey(shuttle.getShuttleId())) {
                        Marker shuttleMarker = mShuttleMarkerMap.get(shuttle.getShuttleId());
                        shuttleMarker.setVisible(true);
                        // Moves the marker smoothly
                        ValueAnimator markerAnimator = ObjectAnimator.ofObject(shuttleMarker,
                                "position", new LatLngEvaluator(),
                                shuttleMarker.getPosition(),
                                new LatLng(shuttle.getLatitude(), shuttle.getLongitude()));
                        markerAnimator.setDuration(500);
                        markerAnimator.start();
                    }
                    // Create new marker
                    else {
                        Marker shuttleMarker = mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(shuttle.getLatitude(), shuttle.getLongitude()))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.shuttlemarker_grey))
                                .anchor(1, 1)   // Places anchor at the bottom right of the image
                        );
                        // The tag lets onMarkerClick recognise this marker.
                        shuttleMarker.setTag(SHUTTLE_MARKER_TAG);
                        mShuttleMarkerMap.put(shuttle.getShuttleId(), shuttleMarker);
                        // Each newly seen shuttle triggers a camera reset, which centres on a
                        // visible shuttle.
                        resetCamera();

                    }
                }
                else if (mShuttleMarkerMap.containsKey(shuttle.getShuttleId())) {
                    mShuttleMarkerMap.get(shuttle.getShuttleId()).setVisible(false);
                }
            }
        }
    }
}
