/*
 * When run, removes the beam actor and then asks the screen to place the monster at the x and y
 * given to the constructor.
 */
package com.zenvarix.tapant;

class DelayedSpawnTask implements Runnable {
    final GameScreen2 screen;
    final BeamActor beam;
    final Monster monster;
    final float x;
    final float y;

    DelayedSpawnTask(GameScreen2 screen, BeamActor beam, Monster monster, float x, float y) {
        this.screen = screen;
        this.beam = beam;
        this.monster = monster;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        beam.remove();
        screen.placeEnemy(monster, x, y);
    }
}
