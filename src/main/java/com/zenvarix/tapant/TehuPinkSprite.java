/*
 * Flower-gated sprite on GameScreen2 that supplies AnimatedActor's hooks. It may move only while
 * countFlowers is 3 or more, and each spawn sends a newly created pink food item through moveFood.
 * beforeUpdate re-rolls a random vertical offset whenever the owner's animation cycle index
 * changes, and afterUpdate clears any pause while a time reward is active.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Sliding sprite that moves only while at least 3 buildings are counted; each spawn sends pink
 * food.
 */
class TehuPinkSprite extends AnimatedActor {
    final GameScreen2 world;
    final int cooldown;
    /**
     * Cycle index from the previous beforeUpdate. It starts at 0, so no bob happens until the
     * index first differs from 0.
     */
    int lastFrame;

    TehuPinkSprite(GameScreen2 world, int landscapeWidth, int maxWidth, int spriteWidth, int spriteHeight, Animation buildingSlideAnim) {
        super(landscapeWidth, maxWidth, spriteWidth, spriteHeight, buildingSlideAnim);
        this.world = world;
        cooldown = 10;
    }

    @Override
    public void spawnItem(float x1, float x1_, float x2, float x2_, float duration) {
        // A fresh item is created on every call; the four coordinates reach moveFood in the order
        // received.
        world.moveFood(world.createTehuPinkFood(), x1, x1_, x2, x2_);
    }

    @Override
    protected boolean canMove() {
        // The flower count is read anew on every call, so dropping below 3 flowers stops movement
        // again.
        return world.countFlowers() >= 3;
    }

    @Override
    protected void beforeUpdate() {
        // Counts whole animation cycles modulo the frame count. With elapsed 7.5, duration 2 and 4
        // frames: 3.75 % 4, giving 3.
        int frameIndex = (int) ((world.elapsedTime / animation.getAnimationDuration()) % animation.getKeyFrames().length);

        if (lastFrame != frameIndex) {
            // Each change jumps y to baseY plus 0, 10, 20 or 30.
            setY(baseY + (MathUtils.random(3) * 10));
        }

        // Stored after the comparison, so each index change produces only one re-roll.
        lastFrame = frameIndex;
    }

    @Override
    protected void afterUpdate() {
        // While a time reward is active, any pending pause is cleared.
        if (world.gameData.getTimeReward() > 0f) {
            if (pauseTimer > 0f) {
                pauseTimer = 0f;
            }
        }
    }
}
