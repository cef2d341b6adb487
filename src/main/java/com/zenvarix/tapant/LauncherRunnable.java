package com.zenvarix.tapant;

class LauncherRunnable implements Runnable {
   /**
    * Holds the launcher callback; run does no work.
    */
   final AndroidLauncher.LauncherCallback callback;

   LauncherRunnable(AndroidLauncher.LauncherCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
   }
}
