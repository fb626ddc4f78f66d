// Stand-in for play-services-ads' NativeExpressAdView, which no registry here serves: see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context, null);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        // The adSize and adUnitId attributes go unread here.
        super(context, attrs);
    }
}
