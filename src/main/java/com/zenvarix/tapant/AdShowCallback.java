/*
 * Receives the rewarded ad's show events for AndroidLauncher and records their outcome in the
 * launcher's flags array, which the game also receives as its callback flags.
 */
package com.zenvarix.tapant;

class AdShowCallback extends RewardCallback {
    final AndroidLauncher launcher;

    AdShowCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * The opening and a failure to show are ignored.
     */
    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
        // Each flag change is followed by reloadRewardedAdIfUsed, so a used ad is replaced.
        launcher.flags[1] = false;
        launcher.reloadRewardedAdIfUsed();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
    }

    @Override
    public void grantReward() {
        // Setting flags[0] does not by itself cause a reload: reloadRewardedAdIfUsed requests a
        // new ad only while flags[1] is false.
        launcher.flags[0] = true;
        launcher.reloadRewardedAdIfUsed();
    }


}
