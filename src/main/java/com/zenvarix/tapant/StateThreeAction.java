package com.zenvarix.tapant;

class StateThreeAction extends Callback2 {

  final GameScreen screen;

  StateThreeAction(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // Stage is set first so the rebuilt dialog reflects stage 3.
    screen.state = 3;
    screen.rebuildDialog();
  }

}
