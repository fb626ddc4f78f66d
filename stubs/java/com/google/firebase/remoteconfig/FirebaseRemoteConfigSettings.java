// Stand-in for Firebase's FirebaseRemoteConfigSettings, which no registry here serves: developer
// mode is always off.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public boolean isDeveloperModeEnabled() {
        return false;
    }

    public static class Builder {

        /**
         * There is no setDeveloperModeEnabled here, unlike the library's Builder.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
