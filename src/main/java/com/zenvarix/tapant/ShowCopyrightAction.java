/*
 * Sets the screen's state to 2 and only then calls rebuildDialog, so the rebuild sees the new
 * state.
 */
package com.zenvarix.tapant;

class ShowCopyrightAction extends Callback2 {

  final GameScreen screen;

  ShowCopyrightAction(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.state = 2;
    screen.rebuildDialog();
  }

}
