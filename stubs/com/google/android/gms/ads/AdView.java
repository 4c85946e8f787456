// Stand-in for the Google ads SDK's banner view: an empty frame; with no ad server every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Can be set repeatedly here; the real AdView throws IllegalStateException on a second
     * setAdSize or setAdUnitId.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // 3 is the SDK's "no fill" code.
    public void loadAd(AdRequest request) {
        this.request = request;
        // Fails before loadAd returns and without checks. The real AdView loads in the background
        // and throws IllegalStateException if the size or unit id is unset.
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }
}
