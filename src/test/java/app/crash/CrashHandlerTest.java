/*
 * Checks CrashHandler's uncaught-exception path. After init, a crash in a worker thread must run
 * each registered clean-up action once, log the throwable at ASSERT level, and hand it to the
 * previously installed default handler. A second crash shows that the actions were cleared. The
 * finally block restores the original default handler so that other tests keep it.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /**
     * Joining the thread waits until its uncaught-exception handling has run on that thread, so
     * the assertions that follow see the result.
     */
    private static void crashInAThread() throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        thread.start();
        thread.join();
    }

    @Test
    public void cleanUpActionsRunOnceOnAnUncaughtExceptionWhichIsLoggedAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        try {
            // The recording handler is installed before init, which makes it the "handler before"
            // that CrashHandler must pass the throwable on to.
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
            CrashHandler.init();
            int[] runs = new int[2];
            CrashHandler.registerCleanUpAction(() -> runs[0]++);
            CrashHandler.registerCleanUpAction(() -> runs[1]++);

            crashInAThread();
            assertEquals(1, runs[0]);
            assertEquals(1, runs[1]);
            // ShadowLog captures android.util.Log calls, so the first entry under this tag can be
            // checked for its level and for the exact throwable.
            assertEquals(Log.ASSERT, ShadowLog.getLogsForTag("CrashHandler").get(0).type);
            assertEquals("the handler before it ends the app", 1, handedOn.size());
            assertSame(handedOn.get(0), ShadowLog.getLogsForTag("CrashHandler").get(0).throwable);

            crashInAThread();
            assertEquals("actions are cleared after the first crash", 1, runs[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
