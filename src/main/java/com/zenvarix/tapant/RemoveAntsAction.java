/*
 * Nulls the first placedAnts ant positions, writes the array back, and switches to the game data
 * screen in mode 1 with loading set.
 */
package com.zenvarix.tapant;

class RemoveAntsAction extends Callback2 {

  final WorldScreen screen;

  RemoveAntsAction(WorldScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    Pos[] antPos = screen.gameData.getAntPos();
    int currentAnts = antPos.length;

    // never remove every ant; leave five of them
    if(screen.placedAnts > currentAnts - 5) {
      // For example, 8 ants with placedAnts 6 caps it at 3, which clears indices 0 to 2.
      screen.placedAnts = currentAnts - 5;
    }

    for(int i = 0; i < currentAnts; i++) {
      if(screen.placedAnts > 0) {
        antPos[i] = null;
        screen.placedAnts--;
      }
    }

    screen.gameData.setAntPos(antPos);
    screen.gameData.setLoad(true);
    screen.gameData.setScreenMode(1);
    screen.game.switchScreen(screen.gameData);
  }

}
