// Stand-in for play-services-ads' AdView, which no registry here serves: see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        // The adSize and adUnitId attributes go unread here.
        super(context, attrs);
    }
}
