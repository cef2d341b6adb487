/*
 * Overrides the AnimatedActor hooks: spawnItem passes a new fly food with its spawn and target
 * points to GameScreen2.moveFood, and afterUpdate consults gameData after every update.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Spawns fly food and moves it to the target. While a time reward is active, any pause is cut
 * short.
 */
class FlySprite extends AnimatedActor {
    final GameScreen2 screen;

    FlySprite(GameScreen2 screen, int minX, int minY, int maxX, int maxY, Animation animation) {
        super(minX, minY, maxX, maxY, animation);
        this.screen = screen;
    }

    @Override
    protected void beforeUpdate() {}

    @Override
    public void spawnItem(float spawnX, float spawnY, float targetX, float targetY, float scale) {
        // The fifth argument, scale, is ignored.
        screen.moveFood(screen.createFlyFood(), spawnX, spawnY, targetX, targetY);
    }

    @Override
    protected void afterUpdate() {
        // Clears the pause only while the time reward is positive and a pause is actually running.
        if (screen.gameData.getTimeReward() > 0f && pauseTimer > 0f) {
            pauseTimer = 0f;
        }
    }

}
