/*
 * Callback that puts the shared GameScreen into state 4 and rebuilds its dialog to match.
 */
package com.zenvarix.tapant;

class ShowResetChoiceAction extends Callback2 {

  final GameScreen screen;

  ShowResetChoiceAction(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // Stage is set first so the rebuilt dialog reflects stage 4.
    screen.state = 4;
    screen.rebuildDialog();
  }

}
