/*
 * Ad listener that reloads the launcher's interstitial ad with the same stored request each time
 * an ad is closed, so a fresh load starts after every close.
 */
package com.zenvarix.tapant;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
    final AndroidLauncher launcher;
    final AdRequest request;

    AdLoadListener(AndroidLauncher launcher, AdRequest request) {
        this.launcher = launcher;
        this.request = request;
    }

    @Override
    public void onAdClosed() {
        this.launcher.interstitialAd.loadAd(this.request);
    }
}
