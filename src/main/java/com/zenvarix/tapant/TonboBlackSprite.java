/*
 * Animated actor whose movement is gated by the pond count of its GameScreen2 owner, and whose
 * item spawn hands a black-tonbo food sprite to the owner's moveFood. Both pause hooks work on the
 * inherited pauseTimer: beforeUpdate may start a pause by chance, and afterUpdate clears a running
 * one whenever the owner's game data reports a positive time reward. The owner reference is the
 * only state added here.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Black tonbo: needs at least five ponds and delivers a sprite from createTonboBlackFood as
 * food.
 */
class TonboBlackSprite extends AnimatedActor {
    final GameScreen2 owner;

    TonboBlackSprite(GameScreen2 gameScreen2, int column, int row, int originX, int originY, Animation animation) {
        super(column, row, originX, originY, animation);
        this.owner = gameScreen2;
    }

    @Override // com.zenvarix.tapant.AnimatedActor
    public void spawnItem(float startX, float startY, float targetX, float targetY, float delay) {
        owner.moveFood(owner.createTonboBlackFood(), startX, startY, targetX, targetY);
    }

    @Override
    protected boolean canMove() {
        // Threshold 5, the highest. This sprite activates last.
        return owner.countPonds() >= 5;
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
