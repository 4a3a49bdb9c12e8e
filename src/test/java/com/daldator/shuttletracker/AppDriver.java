/*
 * Each driver writes its JSON to a temporary file, serves it through a TransitServer created with
 * port 0, and publishes that server's base URL in the transit.api.url system property before any
 * launch. data() rewrites the same file, so a running app sees new answers on its next poll.
 * launch() and restart() move the activity through a Robolectric ActivityController. Every screen
 * reader looks into the activity field, so a launch must come first, and close() destroys the
 * activity and stops the server.
 */
package com.daldator.shuttletracker;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import org.robolectric.android.controller.ActivityController;
import transit.TransitServer;

/**
 * Starts the app as its launcher does, against the transit API replacement serving the given data,
 * and reads and taps what its screen shows.
 */
class AppDriver {
    /**
     * This is a relative path, so it resolves against the working directory of the test run.
     */
    static final String SAMPLE = "stubs/transit-server/sample.json";
    private final Path data;
    private final TransitServer server;
    ActivityController<? extends Activity> controller;
    STMainActivity activity;

    AppDriver(String json) throws IOException {
        data = Files.createTempFile("transit", ".json");
        data(json);
        server = new TransitServer(data, 0);
        // NavigationTest reads the same property to build its own Retrofit client against this
        // server.
        System.setProperty("transit.api.url", server.baseUrl());
    }

    /** Data written with ' for ", or the sample data. */
    void data(String json) throws IOException {
        // The whole file is replaced. A null argument copies the sample file, and otherwise every
        // ' becomes ", so tests can write JSON in Java strings without escapes; for example,
        // {'id':7} is written as {"id":7}.
        Files.writeString(data, json == null ? Files.readString(Paths.get(SAMPLE)) : json.replace('\'', '"'));
    }

    /** Starts the app, after closing the one that this driver started before. */
    STMainActivity launch() throws Exception {
        // Destroying the previous activity first keeps only one instance alive, so controller and
        // activity always refer to the running one.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = AppHost.launch();
        activity = (STMainActivity) controller.get();
        // The map fragment's view gains text lines once the map draws its ground overlay, so
        // waiting up to 5000 ms for any line makes later reads see a ready map.
        assertTrue("map ready", AppHost.runUntil(() -> !mapLines().isEmpty(), 5000));
        return activity;
    }

    /** Background and back: stops that came before the map was ready are polled again. */
    void restart() {
        // The activity is stopped and started again without being destroyed, so the same activity
        // and fragments stay and only their start and resume callbacks run again.
        controller.pause().stop().restart().start().resume();
    }

    void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The server is stopped even when no launch ever happened.
        server.stop();
    }

    /**
     * Gives up after 8000 ms. Callers wrap the boolean result in assertTrue so that a timeout
     * fails the test.
     */
    static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        return AppHost.runUntil(done, 8000);
    }

    String banner() {
        return ((TextView) activity.findViewById(R.id.infotextview)).getText().toString();
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Returns the first SupportMapFragment that currently has a view, skipping any not yet or no
     * longer shown, or null when there is none. mapLines copes with that null, but map() and
     * tapMapLine need a map fragment to exist.
     */
    private SupportMapFragment mapFragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportMapFragment && fragment.getView() != null) {
                return (SupportMapFragment) fragment;
            }
        }
        return null;
    }

    GoogleMap map() throws InterruptedException {
        // A one-element array lets the callback lambda store the map, since a captured local
        // variable must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment().getMapAsync(googleMap -> map[0] = googleMap);
        // Waits up to 2000 ms for the callback; if it never arrives, the method returns null.
        AppHost.runUntil(() -> map[0] != null, 2000);
        return map[0];
    }

    /** The map's text lines: the ground overlay, then each visible marker. */
    List<String> mapLines() {
        List<String> lines = new ArrayList<>();
        SupportMapFragment fragment = mapFragment();
        ViewGroup view = fragment == null ? null : (ViewGroup) fragment.getView();
        // Every child of the map fragment's view is read as a TextView, and a missing view simply
        // yields an empty list.
        for (int i = 0; view != null && i < view.getChildCount(); i++) {
            lines.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /**
     * Returns the first line containing part as a substring, or null. This lets a coordinate pair
     * such as "(45.4, 4.9)" find a marker whatever icon or title text follows it.
     */
    String mapLine(String part) {
        for (String line : mapLines()) {
            if (line.contains(part)) {
                return line;
            }
        }
        return null;
    }

    /**
     * Uses the same substring match as mapLine and clicks the first matching child. When nothing
     * matches, it fails with all current lines in the message.
     */
    void tapMapLine(String part) {
        ViewGroup view = (ViewGroup) mapFragment().getView();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (((TextView) view.getChildAt(i)).getText().toString().contains(part)) {
                view.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no map line with " + part + " in " + mapLines());
    }

    /** Taps the drawer menu entry with this title, as a user does. */
    void tapMenu(String title) {
        // The search starts at the navigation view, so only drawer entries can match.
        View entry = find(activity.findViewById(R.id.nav_view), title);
        if (entry == null) {
            throw new AssertionError("no menu entry " + title);
        }
        ((View) entry.getParent()).performClick();
    }

    /**
     * A depth-first search that checks a view before its children, so the first match in layout
     * order wins. contentEquals compares the text whatever its CharSequence type, so a styled
     * label still equals a plain String title.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
