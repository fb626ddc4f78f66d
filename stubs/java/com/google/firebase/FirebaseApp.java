// Stand-in for Firebase's FirebaseApp, which no registry here serves: only the default app, made
// on first use as the SDK's start-up provider would, holding its Remote Config.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;
    private final FirebaseRemoteConfig remoteConfig;

    private FirebaseApp(Context context) {
        this.context = context;
        remoteConfig = new FirebaseRemoteConfig(context);
    }

    /** Returns the default app, made anew whenever the application context changes. */
    public static synchronized List<FirebaseApp> getApps(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        // Because this compares by identity, a new application context also brings fresh Remote
        // Config values; the library keeps its one default app.
        if (defaultApp == null || defaultApp.context != app) {
            defaultApp = new FirebaseApp(app);
        }
        return Collections.singletonList(defaultApp);
    }

    /** For FirebaseRemoteConfig.getInstance(): the default app's instance. */
    public static synchronized FirebaseRemoteConfig defaultRemoteConfig() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return defaultApp.remoteConfig;
    }
}
