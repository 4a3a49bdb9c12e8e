package app.crash;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private static void crashInAThread() throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        thread.start();
        thread.join();
    }

    @Test
    public void cleanUpActionsRunOnceOnAnUncaughtExceptionWhichIsLogged() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandler.init();
            int[] runs = new int[2];
            CrashHandler.registerCleanUpAction(() -> runs[0]++);
            CrashHandler.registerCleanUpAction(() -> runs[1]++);

            crashInAThread();
            assertEquals(1, runs[0]);
            assertEquals(1, runs[1]);
            assertEquals(Log.ASSERT, ShadowLog.getLogsForTag("CrashHandler").get(0).type);

            crashInAThread();
            assertEquals("actions are cleared after the first crash", 1, runs[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
