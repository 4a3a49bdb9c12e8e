/*
 * Runs end-to-end checks of the polled data. Each test builds a transit JSON document with the
 * helpers below and starts the app through AppDriver. It then rewrites the data, or calls poller
 * and fetcher callbacks directly, and waits on what the banner, dialogs and map lines show. The
 * helpers write ' for " because AppDriver.data turns them back. The driver is closed after every
 * test so that its server and activity do not reach the next one.
 */
package com.daldator.shuttletracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;

import app.network.OngoingWorkFetcher;
import app.poller.LineInfoPoller;

import host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ongoing-work notice, the line info, waiting times and stops, polled from the transit API. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {
    /**
     * Opaque ARGB colours, compared with the ColorDrawable colour of the banner's background.
     */
    private static final int GREY = 0xFF9E9E9E;
    private static final int WHITE = 0xFFFFFFFF;
    private AppDriver app;

    @After
    public void close() {
        app.close();
    }

    /**
     * A null work leaves out the ongoingWork key; for example, data(null, "'1':{...}") gives
     * {'lines':{'1':{...}}}.
     */
    private static String data(String work, String lines) {
        return "{" + (work == null ? "" : "'ongoingWork':" + work + ",") + "'lines':{" + lines + "}}";
    }

    /**
     * Builds one entry of the lines object, keyed by the line id. A null status leaves that key
     * out, and locations, stops and departures are pre-joined strings placed inside their arrays.
     */
    private static String line(int id, String status, String availability, String locations,
            String stops, String departures) {
        return "'" + id + "':{" + (status == null ? "" : "'status':'" + status + "',") + "'lineAvailability':'"
                + availability + "','locations':[" + locations + "],'stops':[" + stops + "],'departures':["
                + departures + "]}";
    }

    /**
     * Coordinates are passed as text so that a test can write the JSON literal null.
     */
    private static String shuttle(int id, String latitude, String longitude) {
        return "{'shuttleId':" + id + ",'latitude':" + latitude + ",'longitude':" + longitude + "}";
    }

    /**
     * Every stop shares longitude 4.9, so its latitude alone tells markers apart in map lines such
     * as "marker (45.1, 4.9)".
     */
    private static String stop(int id, String name, double latitude) {
        return "{'id':" + id + ",'name':'" + name + "','latitude':" + latitude + ",'longitude':4.9}";
    }

    /**
     * The cast requires the banner background to be a ColorDrawable.
     */
    private int bannerColour() {
        return ((ColorDrawable) app.activity.findViewById(R.id.infotextview).getBackground()).getColor();
    }

    /**
     * Clearing the active network makes ConnectivityUtils.isOnline return false, which the tests
     * expect to turn failures into the connection message.
     */
    private static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void ongoingWorkShowsAWarningUnlessItsMessageIsEmptyAndOfflineFailureSaysSo() throws Exception {
        String line = line(1, null, "LINE_AVAILABLE", "", "", "");
        app = new AppDriver(data("{'id':'7','message':'Lift out of order'}", line));
        app.launch();
        // In AppHost's screen text, the dialog appears as a "== dialog" block followed by its
        // title and message lines.
        assertTrue(AppDriver.waitFor(() -> AppHost.screen(app.activity).contains("== dialog\nWarning\nLift out of order\n")));

        // Counts the dialogs shown so far, so the relaunch below can be checked for adding none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        app.data(data("{'id':'8','message':''}", line));
        app.launch();
        // A condition that never holds just runs the app for the full 1500 ms, giving any dialog
        // time to appear.
        AppHost.runUntil(() -> false, 1500);
        assertEquals("no dialog for an empty message", dialogs, ShadowDialog.getShownDialogs().size());

        // Fetched again once the map page listens: the replacement answers faster than a start.
        app.data(data(null, line));
        setOffline();
        // The fetch is called directly while offline, so its failure path must set the connection
        // banner.
        new OngoingWorkFetcher(app.activity).getOngoingWorkAsync();
        assertTrue(AppDriver.waitFor(() -> app.banner().equals("Connection unavailable")));
    }

    @Test
    public void bannerFollowsTheLineAvailabilityAndStatus() throws Exception {
        // LINE_UNAVAILABLE overrides the ONLINE status: the banner is grey and the shuttle at
        // 45.7, 4.89 is not drawn.
        app = new AppDriver(data(null, line(1, "ONLINE", "LINE_UNAVAILABLE", shuttle(5, "45.7", "4.89"), "", "")));
        app.launch();
        assertTrue(AppDriver.waitFor(() -> app.banner().equals("This line is unavailable")));
        assertEquals(GREY, bannerColour());
        assertNull("no shuttle on an unavailable line", app.mapLine("marker"));

        // LAST_ROTATION on an available line still gives a grey banner, but its shuttle is drawn.
        app.data(data(null, line(1, "LAST_ROTATION", "LINE_AVAILABLE", shuttle(5, "45.7", "4.89"), "", "")));
        app.launch();
        assertTrue(AppDriver.waitFor(() -> app.banner().equals("Last rotation of the day")));
        assertEquals(GREY, bannerColour());
        assertTrue(AppDriver.waitFor(() -> app.mapLine("marker (45.7, 4.89)") != null));

        app.data(data(null, line(1, "OFFLINE", "LINE_AVAILABLE", shuttle(5, "45.7", "4.89"), "", "")));
        assertTrue(AppDriver.waitFor(() -> app.banner().equals("Service hours: 11:30 to 14:00")));
        assertEquals(WHITE, bannerColour());
        assertNull("shuttles hidden out of service", app.mapLine("marker"));
    }

    @Test
    public void serviceErrorFromTheThirdFailureInARowAndConnectionUnavailableOffline() throws Exception {
        app = new AppDriver(data(null, line(1, "ONLINE", "LINE_AVAILABLE", shuttle(5, "45.7", "4.89"), "", "")));
        app.launch();
        assertTrue(AppDriver.waitFor(() -> app.mapLine("marker") != null));
        LineInfoPoller poller = LineInfoPoller.getINSTANCE();
        // The poller is deactivated first, so the failures below come in a row with no poll of its
        // own in between.
        poller.deactivate();

        // The first two failures leave the banner unchanged; only the third in a row switches it
        // to the grey service error and hides the shuttles.
        poller.onFailure(null, new Throwable("timeout"));
        poller.onFailure(null, new Throwable("timeout"));
        assertEquals("Service hours: 11:30 to 14:00", app.banner());
        poller.onFailure(null, new Throwable("timeout"));
        assertEquals("Service error, please try again later", app.banner());
        assertEquals(GREY, bannerColour());
        assertNull("shuttles hidden after a failure", app.mapLine("marker"));

        setOffline();
        // Once the device is offline, a further failure shows the connection message instead of
        // the service error.
        poller.onFailure(null, new Throwable("timeout"));
        assertEquals("Connection unavailable", app.banner());
    }

    @Test
    public void shuttleMarkersArePlacedMovedAndHidden() throws Exception {
        app = new AppDriver(data(null, line(1, "ONLINE", "LINE_AVAILABLE",
                shuttle(5, "45.7", "4.89") + "," + shuttle(6, "45.71", "4.9"), "", "")));
        app.launch();
        assertTrue(AppDriver.waitFor(() -> app.mapLine("marker (45.71, 4.9)") != null));
        assertTrue(app.mapLine("marker (45.7, 4.89)") != null);

        // Shuttle 5 moves and shuttle 6 loses its coordinates. Two lines remain, the ground
        // overlay and the moved marker, so the shuttle without a position is hidden rather than
        // left at its old place.
        app.data(data(null, line(1, "ONLINE", "LINE_AVAILABLE",
                shuttle(5, "45.705", "4.895") + "," + shuttle(6, "null", "null"), "", "")));
        assertTrue(AppDriver.waitFor(() -> app.mapLine("marker (45.705, 4.895)") != null));
        assertEquals(2, app.mapLines().size());
        assertNull("a shuttle without coordinates is hidden", app.mapLine("marker (45.71, 4.9)"));
    }

    @Test
    public void waitingTimesFollowTheScheduledAndUnscheduledRules() throws Exception {
        String scheduled = line(3, "ONLINE", "LINE_AVAILABLE", "",
                stop(301, "a", 45.1) + "," + stop(302, "b", 45.2) + "," + stop(303, "c", 45.3),
                "{'stopId':301,'calculatedDepartureTime':-2,'theoreticalDepartureTime':7.5,"
                        + "'secondCalculatedDepartureTime':9.5,'secondTheoreticalDepartureTime':20.5},"
                        + "{'stopId':302,'theoreticalDepartureTime':-3,'secondTheoreticalDepartureTime':15.5},"
                        + "{'stopId':303,'theoreticalDepartureTime':6.5,'secondTheoreticalDepartureTime':-1}");
        String unscheduled = line(1, "ONLINE", "LINE_AVAILABLE", "",
                stop(101, "d", 45.4) + "," + stop(102, "e", 45.5),
                "{'stopId':101,'calculatedDepartureTime':4.5,'theoreticalDepartureTime':1.5,"
                        + "'secondCalculatedDepartureTime':12.5,'secondTheoreticalDepartureTime':3.5},"
                        + "{'stopId':102,'theoreticalDepartureTime':5.5}");
        app = new AppDriver(data(null, scheduled + "," + unscheduled));
        RuntimeEnvironment.getApplication().getSharedPreferences("STMainActivity", 0).edit()
                .putInt("selected_line", 3).commit();
        app.launch();
        app.restart();
        assertTrue(AppDriver.waitFor(() -> app.mapLine("(45.1, 4.9) default icon, title: Incoming") != null));
        assertEquals("marker (45.1, 4.9) default icon, title: Incoming, snippet: 20 min", app.mapLine("(45.1, 4.9)"));
        assertEquals("marker (45.2, 4.9) default icon, title: Waiting times unavailable", app.mapLine("(45.2, 4.9)"));
        assertEquals("marker (45.3, 4.9) default icon, title: 6 min, snippet:  - ", app.mapLine("(45.3, 4.9)"));

        app.tapMenu("VNX restaurant");
        assertTrue(AppDriver.waitFor(() -> app.mapLine("(45.4, 4.9) default icon, title: 4 min") != null));
        assertEquals("marker (45.4, 4.9) default icon, title: 4 min, snippet: 12 min", app.mapLine("(45.4, 4.9)"));
        assertEquals("marker (45.5, 4.9) default icon, title: Waiting times unavailable", app.mapLine("(45.5, 4.9)"));
    }

    @Test
    public void stopMarkersAppearOnceTheMapIsReadyAndPollingEndsAfterTheFirst200() throws Exception {
        // Stop 101 is named after an existing mipmap, so it gets that pictogram as a 30x30 bitmap.
        // Stop 102's name matches no mipmap, so it keeps the default icon. With no departures,
        // both titles are null.
        app = new AppDriver(data(null, line(1, "ONLINE", "LINE_AVAILABLE", "",
                stop(101, "nav_roule", 45.4) + "," + stop(102, "no_pictogram", 45.5), "")));
        app.launch();
        app.restart();
        // Three lines: the ground overlay and the two stop markers.
        assertTrue(AppDriver.waitFor(() -> app.mapLines().size() == 3));
        assertEquals("marker (45.4, 4.9) bitmap 30x30, title: null", app.mapLine("(45.4, 4.9)"));
        assertEquals("marker (45.5, 4.9) default icon, title: null", app.mapLine("(45.5, 4.9)"));
        // Runs the app 6000 ms longer; the count staying at 3 shows the stops were not placed a
        // second time after the first successful answer.
        AppHost.runUntil(() -> false, 6000);
        assertEquals("no second stop reception", 3, app.mapLines().size());
    }
}
