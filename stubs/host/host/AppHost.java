// Stand-in for the Android device that hosts the app: under Robolectric it launches the manifest's
// launcher activity (Robolectric creates the application from the manifest), lets the main looper
// run for about 12 s of real time and prints what the screen shows. With the system property
// transit.data it first starts the transit API replacement on that data file and points the app at
// it. Run: mvn -q test -Dtest=AppHost -Dtransit.data=stubs/transit-server/sample.json
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import transit.TransitServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        String data = System.getProperty("transit.data");
        if (data != null) {
            TransitServer server = new TransitServer(Paths.get(data), 0);
            System.setProperty("transit.api.url", server.baseUrl());
            System.out.println("Transit API replacement at " + server.baseUrl() + " with " + data);
        }
        ActivityController<? extends Activity> controller = launch();
        runFor(12000);
        System.out.println(screen(controller.get()));
        // Stops that reach the app before its map is ready wait for the next start: the host sends
        // the app to the background and brings it back, as a user would.
        controller.pause().stop().restart().start().resume();
        runFor(6000);
        System.out.println("== after the app was sent to the background and brought back");
        System.out.println(screen(controller.get()));
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > end, millis + 1000);
    }

    /** Starts the manifest's launcher activity and lets the main looper run what it posted. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Runs the main looper, its clock following real time, until done holds or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    /** The texts shown in the activity's window, its drawer menu and any dialog, a line each. */
    public static String screen(Activity activity) {
        StringBuilder screen = new StringBuilder("== screen of " + activity.getClass().getSimpleName() + "\n");
        text(activity.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("== dialog\n");
            text(dialog.getWindow().getDecorView(), screen);
        }
        return screen.toString();
    }

    private static void text(View view, StringBuilder screen) {
        if (view instanceof NavigationView) {
            screen.append("== drawer menu\n");
            menu(((NavigationView) view).getMenu(), "", screen);
            screen.append("== end of drawer menu\n");
        } else if (view instanceof TextView && view.isShown()) {
            screen.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    private static void menu(Menu menu, String indent, StringBuilder screen) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            screen.append(indent).append(item.isChecked() ? "[x] " : "").append(item.getTitle()).append('\n');
            if (item.hasSubMenu()) {
                menu(item.getSubMenu(), indent + "  ", screen);
            }
        }
    }
}
