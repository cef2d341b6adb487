package com.zenvarix.tapant;

class UiRefreshTask implements Runnable {

  final AndroidLauncher.RefreshListener listener;

  UiRefreshTask(AndroidLauncher.RefreshListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // Shows the rewarded ad on whichever thread executes this Runnable.
    listener.launcher.showRewardedAd();
  }

}
