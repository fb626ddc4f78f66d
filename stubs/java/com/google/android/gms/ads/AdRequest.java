// Stand-in for play-services-ads' AdRequest, which no registry here serves; no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * Has no targeting options, unlike the library's Builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
