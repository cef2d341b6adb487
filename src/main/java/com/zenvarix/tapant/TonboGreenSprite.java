/*
 * Tonbo actor for six ponds that passes a createTonboGreenFood sprite to the screen's moveFood on
 * each spawn, with the same chance-based pause and reward release as the other tonbo classes, all
 * acting on the inherited pauseTimer.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Moves only once countPonds() reaches 6. It pauses at random and is released from a pause
 * while a time reward is active.
 */
class TonboGreenSprite extends AnimatedActor {

    final GameScreen2 game;

    TonboGreenSprite(GameScreen2 game, int start, int max, int min, int y, Animation a) {
        super(start, max, min, y, a);
        this.game = game;
    }

    @Override
    public void spawnItem(float x, float y, float dx, float dy, float speed) {
        // The x, y, dx and dy values go to moveFood as received; only the food sprite is chosen
        // here.
        game.moveFood(game.createTonboGreenFood(), x, y, dx, dy);
    }

    @Override
    protected boolean canMove() {
        // only move if number of buildings is required
        return game.countPonds() >= 6;
    }

    @Override
    protected void beforeUpdate() {
        // About a 1-in-200 chance each update to start a pause, tried only when not already
        // paused.
        if (this.pauseTimer <= 0 && (int) (Math.random() * 200) == 0) {
            this.pauseTimer = 1; // pause
        }
    }

    @Override
    protected void afterUpdate() {
        // if there is reward, unpause it.
        if (game.gameData.getTimeReward() > 0 && this.pauseTimer > 0) {
            this.pauseTimer = 0;
        }
    }
}
