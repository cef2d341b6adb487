/*
 * Runnable that, when run, asks the launcher held by its ShowRewardedAdListener to show a rewarded
 * ad; it keeps no other state.
 */
package com.zenvarix.tapant;

class ShowRewardedAdTask implements Runnable {

  final AndroidLauncher.ShowRewardedAdListener listener;

  ShowRewardedAdTask(AndroidLauncher.ShowRewardedAdListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // Shows the rewarded ad on whichever thread executes this Runnable.
    listener.launcher.showRewardedAd();
  }

}
