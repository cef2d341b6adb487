/*
 * Runnable wrapper around one AndroidLauncher time-reward listener, which is stored at
 * construction and never reassigned.
 */
package com.zenvarix.tapant;

class TimeRewardTask implements Runnable {
   /**
    * Holds the time-reward callback; run does no work.
    */
   final AndroidLauncher.TimeRewardListener callback;

   TimeRewardTask(AndroidLauncher.TimeRewardListener callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
   }
}
