/*
 * Drives the app on the sample data through its drawer, the back button and the map controls. Each
 * test gets a freshly launched driver in @Before, which is closed in @After. Tests tap drawer
 * entries by title and then check fragments by tag (MapTag, ContactTag, PolicyTag), the action bar
 * title, the saved line, the camera and the map lines. Fixed-length waits let fragment
 * transactions and drawer animations finish.
 */
package com.daldator.shuttletracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import app.dto.LineinfoDTO;
import app.dto.StopDTO;
import app.network.LineInfoRequest;
import app.network.StopsRequest;
import app.poller.LineInfoPoller;
import app.poller.StopsPoller;
import app.ui.ContactFragment;
import app.ui.PolicyFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.navigation.NavigationView;

import host.AppHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The drawer's entries, the pages that they open, back, and the map's controls, on the sample data. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(null);
        app.launch();
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * The first menu item's submenu holds the line entries; the tests expect the entry at index 1
     * to be Blue line.
     */
    private Menu lines() {
        return ((NavigationView) app.activity.findViewById(R.id.nav_view)).getMenu().getItem(0).getSubMenu();
    }

    private DrawerLayout drawer() {
        return app.activity.findViewById(R.id.drawer_layout);
    }

    /** Robolectric draws nothing, so the drawer's close animation is moved on here. */
    private boolean drawerClosed() {
        drawer().computeScroll();
        return !drawer().isDrawerOpen(GravityCompat.START);
    }

    private FragmentManager fragments() {
        return app.activity.getSupportFragmentManager();
    }

    /**
     * The 1e-9 tolerance keeps the comparison close to exact for coordinates given with six
     * decimal places.
     */
    private static void assertAt(double latitude, double longitude, CameraPosition camera) {
        assertEquals(latitude, camera.target.latitude, 1e-9);
        assertEquals(longitude, camera.target.longitude, 1e-9);
    }

    @Test
    public void choosingALineSavesItAndPreparesTheMapAndPollersForIt() throws Exception {
        // The drawer is opened without animation, so the wait below can check that choosing a line
        // closes it.
        drawer().openDrawer(GravityCompat.START, false);
        GoogleMap map = app.map();
        app.tapMenu("Blue line");

        // Blue line is saved as 3 under selected_line in the activity's own preferences.
        assertEquals(3, app.activity.getPreferences(0).getInt("selected_line", 0));
        assertEquals("Blue line", app.title());
        // The first map line is the ground overlay of the Blue line's plan drawable, written with
        // its resource id in hex and then its position.
        assertTrue(app.mapLines().get(0).startsWith("ground overlay resource 0x"
                + Integer.toHexString(R.drawable.rt_blue_line_plan) + " at (45.705505, 4.900676)"));
        assertEquals(15.2f, map.getMinZoomLevel(), 0);
        assertEquals(17.2f, map.getMaxZoomLevel(), 0);
        assertAt(45.702599, 4.907531, map.getCameraPosition());
        // Answers to requests for line 1 that were sent before the line changed come late.
        Retrofit api = new Retrofit.Builder().baseUrl(System.getProperty("transit.api.url"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<List<StopDTO>> stops = api.create(StopsRequest.StopsService.class).getStops(1);
        StopsPoller.getInstance().onResponse(stops, stops.execute());
        Call<LineinfoDTO> lineinfo = api.create(LineInfoRequest.LineInfoService.class).getLineinfo(1);
        LineInfoPoller.getINSTANCE().onResponse(lineinfo, lineinfo.execute());
        // Choosing a line must also close the drawer.
        assertTrue(AppDriver.waitFor(this::drawerClosed));
        assertTrue("line 3's shuttle polled", AppDriver.waitFor(() -> app.mapLine("marker (45.7031, 4.9062)") != null));
        assertTrue("line 3's stops polled", AppDriver.waitFor(() -> app.mapLine("(45.7026, 4.9075)") != null));
        assertNull("no stop of line 1", app.mapLine("(45.7101, 4.8953)"));
        assertNull("no shuttle of line 1", app.mapLine("(45.7095, 4.8951)"));
        assertEquals("Service hours: 7:00 to 19:00", app.banner());

        // A fresh launch reads the saved line back, so Blue line is both checked and used as the
        // title.
        app.launch();
        assertTrue(lines().getItem(1).isChecked());
        assertEquals("Blue line", app.title());
    }

    @Test
    public void recentreButtonGoesToTheFirstVisibleShuttleElseTheLinePosition() throws Exception {
        GoogleMap map = app.map();
        // Moves the camera far away to 45, 4, so that the button's recentring can be seen.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(45, 4), 16, 0, 0)));
        app.activity.findViewById(R.id.fab).performClick();
        // Before any shuttle is drawn, the button goes to the line's own position.
        assertAt(45.710074, 4.895325, map.getCameraPosition());

        assertTrue(AppDriver.waitFor(() -> app.mapLine("marker (45.7095, 4.8951)") != null));
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(45, 4), 16, 0, 0)));
        app.activity.findViewById(R.id.fab).performClick();
        // Once the shuttle marker is visible, the button goes to the shuttle instead.
        assertAt(45.7095, 4.8951, map.getCameraPosition());
    }

    @Test
    public void shuttleMarkerClickIsConsumedAndStopMarkerClickOpensItsWaitingTimes() throws Exception {
        // Restarting makes the stops arrive after the map is ready, so their waiting times can be
        // shown.
        app.restart();
        assertTrue(AppDriver.waitFor(() -> app.mapLine("title: 4 min") != null));
        app.tapMapLine("marker (45.7095, 4.8951)");
        // Tapping a shuttle marker opens no info window, because its click is consumed.
        assertFalse(String.join("\n", app.mapLines()).contains("info window"));

        app.tapMapLine("marker (45.7101, 4.8953)");
        // The stop marker's info window shows its title and then its snippet, as
        // MarkerInfoWindowAdapter builds them.
        assertEquals("marker (45.7101, 4.8953) default icon, title: 4 min, snippet: 12 min"
                + " [info window: 4 min / 12 min]", app.mapLine("(45.7101, 4.8953)"));
    }

    @Test
    public void contactPageOpensOverTheMapAndALineReturnsToIt() throws Exception {
        app.tapMenu("Contacts");
        // Runs the app for 300 ms so that the fragment transaction completes.
        AppHost.runUntil(() -> false, 300);
        assertTrue(fragments().findFragmentByTag("ContactTag") instanceof ContactFragment);
        // The map fragment stays added under the contact page instead of being replaced.
        assertTrue(fragments().findFragmentByTag("MapTag").isAdded());
        assertEquals("Contacts", app.title());

        app.tapMenu("Red line");
        AppHost.runUntil(() -> false, 300);
        // Choosing a line removes the contact page and makes the map visible again.
        assertNull(fragments().findFragmentByTag("ContactTag"));
        assertTrue(fragments().findFragmentByTag("MapTag").isVisible());
        assertEquals("Red line", app.title());
    }

    @Test
    public void policyPageShowsThePolicyAndContactsReplaceIt() throws Exception {
        app.tapMenu("Privacy policy");
        AppHost.runUntil(() -> false, 300);
        PolicyFragment policy = (PolicyFragment) fragments().findFragmentByTag("PolicyTag");
        assertTrue(policy.isVisible());
        assertTrue(fragments().findFragmentByTag("MapTag").isAdded());
        assertEquals("Privacy policy", app.title());
        WebView webView = policy.getView().findViewById(R.id.webview);
        // Robolectric's WebView shadow records the URL that PolicyFragment loaded.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());

        app.tapMenu("Contacts");
        AppHost.runUntil(() -> false, 300);
        // Contacts replaces the policy page, so the policy page is no longer added.
        assertFalse(fragments().findFragmentByTag("PolicyTag").isAdded());
        assertTrue(fragments().findFragmentByTag("ContactTag").isVisible());
        assertEquals("Contacts", app.title());

        app.tapMenu("Blue line");
        assertTrue(AppDriver.waitFor(() -> app.mapLine("rt") == null && app.mapLine("marker (45.7031, 4.9062)") != null));
        assertNull(fragments().findFragmentByTag("ContactTag"));
        assertEquals("Blue line", app.title());
    }

    @Test
    public void acknowledgementsOpenTheLicencesWithTheirTitle() {
        app.tapMenu("Acknowledgements");
        // This entry starts the licence list activity rather than opening a fragment; the started
        // intent is read from the activity's shadow.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from that intent checks that the title arrives with it.
        Activity licences = Robolectric.buildActivity(OssLicensesMenuActivity.class, intent).setup().get();
        assertEquals("Acknowledgements", licences.getTitle());
    }

    @Test
    public void backClosesTheDrawerThenLeavesAnInfoPageForTheSavedLine() throws Exception {
        app.tapMenu("Blue line");
        app.tapMenu("Contacts");
        AppHost.runUntil(() -> false, 300);
        ((NavigationView) app.activity.findViewById(R.id.nav_view)).setCheckedItem(190);
        drawer().openDrawer(GravityCompat.START, false);

        // The first back press only closes the open drawer and leaves the contact page in place.
        app.activity.onBackPressed();
        assertTrue(AppDriver.waitFor(this::drawerClosed));
        assertNotNull(fragments().findFragmentByTag("ContactTag"));

        // The second back press leaves the contact page for the map, and the checked entry returns
        // to the saved Blue line rather than the item checked by hand above.
        app.activity.onBackPressed();
        AppHost.runUntil(() -> false, 300);
        assertNull(fragments().findFragmentByTag("ContactTag"));
        assertTrue(fragments().findFragmentByTag("MapTag").isVisible());
        assertTrue(lines().getItem(1).isChecked());
    }
}
