/*
 * Reports rewarded-ad load results back to the launcher that created it: success sets a flag in
 * its adLoaded array, and failure changes nothing.
 */
package com.zenvarix.tapant;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class AdLoadCallback extends RewardedAdLoadCallback {

    final AndroidLauncher activity;

    AdLoadCallback(AndroidLauncher activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedAdLoaded() {
        // the loaded Ad's index is 1.
        activity.adLoaded[1] = true;
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
    }

}
