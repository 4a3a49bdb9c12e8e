// Stand-in for com.google.android.gms:play-services-oss-licenses, which no registry here serves:
// the activity shows the title set by setActivityTitle and a plain list of the app's third-party
// libraries with their licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static final String[] LIBRARIES = {
        "AndroidX (AppCompat, Fragment, DrawerLayout, CoordinatorLayout, Data Binding): Apache License 2.0",
        "Material Components for Android: Apache License 2.0",
        "EventBus: Apache License 2.0",
        "Retrofit and its Gson converter: Apache License 2.0",
        "OkHttp and Okio: Apache License 2.0",
        "Gson: Apache License 2.0",
        "Visual Studio App Center SDK: MIT License",
    };
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView list = new TextView(this);
        list.setText(getTitle() + "\n\n" + String.join("\n", LIBRARIES));
        setContentView(list);
    }
}
