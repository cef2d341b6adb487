/*
 * Swaps the launcher's rewarded ad, reached through the reload task, for a newly created one and
 * starts it loading, so each run requests a fresh ad.
 */
package com.zenvarix.tapant;

class AdReloadRunnable implements Runnable {
    final AndroidLauncher.ReloadTask task;

    AdReloadRunnable(AndroidLauncher.ReloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // load a different ad
        this.task.launcher.rewardedAd = null;
        this.task.launcher.rewardedAd = this.task.launcher.createRewardedAd(this.task.launcher);
        this.task.launcher.rewardedAd.load();
    }
}
