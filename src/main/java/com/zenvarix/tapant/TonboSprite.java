/*
 * First of the tonbo actors: it may move from one pond on, and its spawns are tonbo food sprites
 * routed through the owner's moveFood. beforeUpdate may set the inherited pauseTimer to 1 when it
 * is not already positive, and afterUpdate puts a positive timer back to 0 while the owner's time
 * reward is above zero.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Sliding sprite that may move only when there is at least one pond. Each delivery is a
 * sprite from createTonboFood, sent to moveFood.
 */
class TonboSprite extends AnimatedActor {
    final GameScreen2 owner;

    TonboSprite(GameScreen2 gameScreen2, int column, int row, int originX, int originY, Animation animation) {
        super(column, row, originX, originY, animation);
        this.owner = gameScreen2;
    }

    @Override // com.zenvarix.tapant.AnimatedActor
    public void spawnItem(float startX, float startY, float targetX, float targetY, float delay) {
        owner.moveFood(owner.createTonboFood(), startX, startY, targetX, targetY);
    }

    /**
     * Across the tonbo classes the thresholds run 1 here, then Blue 2, Yellow 3, Purple 4, Black
     * 5, Green 6, Red2 7 and Yellow2 8.
     */
    @Override
    protected boolean canMove() {
        // Threshold 1 here. The others need 2 to 5, so they activate one by one as buildings
        // are added.
        return owner.countPonds() >= 1;
    }

    // Pauses at random, roughly once every 200 updates.
    @Override
    protected void beforeUpdate() {
        // A new pause starts only when none is running. (int)(random*200) is 0 for values below
        // 0.005.
        if (pauseTimer <= 0 && (int) (Math.random() * 200) == 0) {
            pauseTimer = 1;
        }
    }

    @Override
    protected void afterUpdate() {
        // While a time reward is positive, any pending pause is cancelled.
        if (owner.gameData.getTimeReward() > 0 && pauseTimer > 0) {
            pauseTimer = 0;
        }
    }
}
