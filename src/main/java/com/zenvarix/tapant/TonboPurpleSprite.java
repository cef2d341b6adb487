/*
 * Tonbo actor that its GameScreen2 owner lets move from four ponds upward; each spawn builds
 * purple-tonbo food through the owner and moves it from the start point to the target point with
 * moveFood. The inherited pauseTimer is the state the two hooks share: beforeUpdate sets it to 1
 * at random, and afterUpdate sets it back to 0 while a time reward is positive.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Purple tonbo: needs at least four ponds and delivers a sprite from createTonboPurpleFood as
 * food.
 */
class TonboPurpleSprite extends AnimatedActor {
    final GameScreen2 owner;

    TonboPurpleSprite(GameScreen2 gameScreen2, int column, int row, int originX, int originY, Animation animation) {
        super(column, row, originX, originY, animation);
        this.owner = gameScreen2;
    }

    @Override // com.zenvarix.tapant.AnimatedActor
    public void spawnItem(float startX, float startY, float targetX, float targetY, float delay) {
        owner.moveFood(owner.createTonboPurpleFood(), startX, startY, targetX, targetY);
    }

    @Override
    protected boolean canMove() {
        // Threshold 4. This sprite stays idle while fewer than four ponds exist.
        return owner.countPonds() >= 4;
    }

    // Pauses at random, roughly once every 200 updates.
    @Override
    protected void beforeUpdate() {
        // A new pause starts only when none is running. The chance is 1 in 200 per update, for
        // values below 0.005.
        if (pauseTimer <= 0 && (int) (Math.random() * 200) == 0) {
            pauseTimer = 1;
        }
    }

    @Override
    protected void afterUpdate() {
        // A positive time reward cancels any pending pause.
        if (owner.gameData.getTimeReward() > 0 && pauseTimer > 0) {
            pauseTimer = 0;
        }
    }
}
