/*
 * Runs registered clean-up actions when any thread dies from an uncaught exception, logs the
 * throwable, then passes it to the default handler that was in place when init ran. The actions
 * sit in a static copy-on-write list, so they may be added from any thread, and the list is
 * emptied after they run.
 */
package app.crash;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final List<CleanUpAction> cleanUpActions = new CopyOnWriteArrayList<>();
    private static Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
        // no instances allowed
    }

    public static void init() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
    }

    public static void registerCleanUpAction(CleanUpAction action) {
        cleanUpActions.add(action);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // If an action throws, the remaining actions, the log entry and the hand-off to the
        // previous handler are all skipped.
        for (CleanUpAction action : cleanUpActions) {
            action.doCleanUp();
        }
        cleanUpActions.clear();
        Log.wtf(TAG, "Caught unhandled exception.", ex);
        // The handler set before init ends the app, as it would without this one.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    public interface CleanUpAction {

        void doCleanUp();

    }

}
