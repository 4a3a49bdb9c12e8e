/*
 * Launches the app under Robolectric and checks its first screen: the application class, the
 * drawer's Lines and Information groups in order, a title matching the checked first line, the
 * visible map fragment and the service-hours banner.
 */
package com.daldator.shuttletracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver app;

    /**
     * Runs after each test, failing ones included, so the driver the test opened is closed every
     * time.
     */
    @After
    public void close() {
        app.close();
    }

    @Test
    public void opensTheMapOnTheSavedLineWithTheDrawerMenu() throws Exception {
        app = new AppDriver(null);
        STMainActivity activity = app.launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof ShuttleTrackerApplication);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        Menu lines = menu.getItem(0).getSubMenu();
        assertEquals("Lines", menu.getItem(0).getTitle());
        assertEquals(3, lines.size());
        // The expected ids 1, 3 and 4 are not consecutive and pair by index with the names, so the
        // drawer must list the lines in exactly this order.
        int[] ids = {1, 3, 4};
        String[] names = {"VNX restaurant", "Blue line", "Red line"};
        for (int i = 0; i < 3; i++) {
            assertEquals(ids[i], lines.getItem(i).getItemId());
            assertEquals(names[i], lines.getItem(i).getTitle());
        }
        assertTrue(lines.getItem(0).isChecked());
        Menu infos = menu.getItem(1).getSubMenu();
        assertEquals("Information", menu.getItem(1).getTitle());
        assertEquals("Contacts", infos.getItem(0).getTitle());
        assertEquals("Privacy policy", infos.getItem(1).getTitle());
        assertEquals("Acknowledgements", infos.getItem(2).getTitle());
        assertEquals("VNX restaurant", app.title());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MapTag").isVisible());
        assertEquals("Service hours: 11:30 to 14:00", app.banner());
    }
}
