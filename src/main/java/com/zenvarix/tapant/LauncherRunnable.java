package com.zenvarix.tapant;

class LauncherRunnable implements Runnable {
   /**
    * Holds the launcher callback; run does no work.
    */
   final AndroidLauncher.LauncherCallback launcher;

   LauncherRunnable(AndroidLauncher.LauncherCallback launcher) {
      this.launcher = launcher;
   }

   @Override
   public void run() {
   }
}
