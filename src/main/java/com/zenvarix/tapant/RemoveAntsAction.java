package com.zenvarix.tapant;

class RemoveAntsAction extends Callback2 {

  final WorldScreen screen;

  RemoveAntsAction(WorldScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    Pos[] antPos = screen.level.getAntPos();
    int currentAnts = antPos.length;

    // never remove every ant; leave five of them
    if(screen.antsToRemove >= currentAnts) {
      // With fewer than five ants this goes negative, so nothing is removed.
      screen.antsToRemove = currentAnts - 5;
    }

    for(int i = 0; i < currentAnts; i++) {
      if(screen.antsToRemove > 0) {
        // Removes from the front; slots become null instead of shrinking the array.
        antPos[i] = null;
        screen.antsToRemove--;
      }
    }

    screen.level.setAntPos(antPos);
    screen.level.setLoad(true);
    screen.level.setScreenMode(1);
    screen.game.switchScreen(screen.level);
  }

}
