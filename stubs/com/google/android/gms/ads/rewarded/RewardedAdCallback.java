package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardedAdCallback, under the SDK's obfuscated names.
 */
public abstract class RewardedAdCallback {

    public abstract void onUserEarnedReward(RewardItem item);

    /** The ad opened (the obfuscated name of onRewardedAdOpened). */
    public void onAdFailed() {
    }

    public void onAdClosed() {
    }

    /** The ad failed to show, with an error code (the obfuscated name of onRewardedAdFailedToShow). */
    public void onRewardAmount(int errorCode) {
    }
}
