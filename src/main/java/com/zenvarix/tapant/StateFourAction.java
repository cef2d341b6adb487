package com.zenvarix.tapant;

class StateFourAction extends Callback2 {

  final GameScreen screen;

  StateFourAction(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // Stage is set first so the rebuilt dialog reflects stage 4.
    screen.state = 4;
    screen.rebuildDialog();
  }

}
