/*
 * Initializes the crash handler first, then starts App Center with analytics and crash reporting
 * when the application process is created.
 */
package com.daldator.shuttletracker;

import android.app.Application;

import app.crash.CrashHandler;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class ShuttleTrackerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.init();
        AppCenter
                .start(this, "<APP_CENTER_APP_SECRET>", Analytics.class, Crashes.class);
    }
}
