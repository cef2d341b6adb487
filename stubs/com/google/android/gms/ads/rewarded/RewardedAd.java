package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' RewardedAd. The request and the load callback are bound when it
 * is made, and load() uses them: the ad is ready on the main thread's next turn. A shown ad reports
 * opened, reward earned and closed, and is used up. Nothing goes to a network.
 */
public final class RewardedAd {
    private final RewardedAdLoadCallback loadCallback;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            loadCallback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns silently when not loaded or already shown; the real show reports that through
     * onRewardedAdFailedToShow.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) return;
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
        });
        callback.onRewardedAdClosed();
    }
}
