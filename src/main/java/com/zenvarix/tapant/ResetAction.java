/*
 * Callback that sets the WorldScreen's paused flag, then calls its showHud method.
 */
package com.zenvarix.tapant;

class ResetAction extends Callback2 {
   final WorldScreen screen;

   ResetAction(WorldScreen screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
      this.screen.paused = true;
      this.screen.showHud();
   }
}
