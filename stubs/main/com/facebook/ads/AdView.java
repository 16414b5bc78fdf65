package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view: an empty view of the banner's height. It shows no
 * ad and calls no network.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Requests nothing, unlike the real banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
