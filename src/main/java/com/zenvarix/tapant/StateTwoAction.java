package com.zenvarix.tapant;

class StateTwoAction extends Callback2 {

  final GameScreen screen;

  StateTwoAction(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.state = 2;
    screen.rebuildDialog();
  }

}
