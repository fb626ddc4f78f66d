// Stand-in for Firebase's FirebaseRemoteConfig, which no registry here serves: defaults from an
// XML resource, and a "server" that is a key=value file named by the remoteconfig.server property.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** System property naming the file that fetch() reads as the server's answer. */
    private static final String SERVER_PROPERTY = "remoteconfig.server";

    private final Context context;
    private final Properties defaults = new Properties();
    private Properties active = new Properties();
    private Properties fetched;
    private FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    /** Made by FirebaseApp for its default app; use getInstance(). */
    public FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.defaultRemoteConfig();
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    /** Replaces the defaults with the entries of a {@code <defaultsMap>} XML resource. */
    public void setDefaults(int resourceId) {
        defaults.clear();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            defaults.setProperty(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.w("FirebaseRemoteConfig", "Bad defaults resource", e);
        } finally {
            parser.close();
        }
    }

    /**
     * Reads the file named by {@link #SERVER_PROPERTY} as the fetched values, which become current
     * on activateFetched(). The cache expiration is ignored: every call reads the file.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String path = System.getProperty(SERVER_PROPERTY);
        if (path == null) {
            // Without the property every fetch fails, so getLong falls back to the defaults,
            // whereas the library fetches from the Firebase server.
            return Tasks.forException(new IOException(SERVER_PROPERTY + " is not set"));
        }
        Properties values = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** Makes the fetched values current; false when nothing was fetched since the last call. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The current value, else the default, else 0. */
    public long getLong(String key) {
        return Long.parseLong(active.getProperty(key, defaults.getProperty(key, "0")).trim());
    }
}
