/*
 * Flower-gated sprite on GameScreen2 that supplies AnimatedActor's hooks. It moves only while
 * countFlowers is 4 or more and sends a new green food item through moveFood on every spawn.
 * beforeUpdate re-rolls the vertical bob each time the animation cycle index changes, and
 * afterUpdate clears any pause while a time reward is active.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Sliding sprite that moves only while at least 4 buildings are counted; each spawn sends green
 * food.
 */
class TehuGreenSprite extends AnimatedActor {
    final GameScreen2 world;
    final int cooldown;
    /**
     * Cycle index from the previous beforeUpdate. It starts at 0, so no bob happens until the
     * index first differs from 0.
     */
    int lastFrame;

    TehuGreenSprite(GameScreen2 world, int landscapeWidth, int maxWidth, int spriteWidth, int spriteHeight, Animation buildingSlideAnim) {
        super(landscapeWidth, maxWidth, spriteWidth, spriteHeight, buildingSlideAnim);
        this.world = world;
        cooldown = 10;
    }

    @Override
    public void spawnItem(float x1, float x1_, float x2, float x2_, float duration) {
        // Every spawn creates a fresh item; the coordinates are forwarded to moveFood in the order
        // received.
        world.moveFood(world.createTehuGreenFood(), x1, x1_, x2, x2_);
    }

    @Override
    protected boolean canMove() {
        // Read on every call with no caching; falling below 4 flowers blocks movement again.
        return world.countFlowers() >= 4;
    }

    @Override
    protected void beforeUpdate() {
        // Index of whole animation cycles modulo frame count. Elapsed 10, duration 2 and 3 frames
        // gives 5 % 3 = 2.
        int frameIndex = (int) ((world.elapsedTime / animation.getAnimationDuration()) % animation.getKeyFrames().length);

        // On each change, y becomes baseY plus 0, 10, 20 or 30.
        if (lastFrame != frameIndex) {
            setY(baseY + (MathUtils.random(3) * 10));
        }

        // Saved after the check, so each index change causes exactly one re-roll.
        lastFrame = frameIndex;
    }

    @Override
    protected void afterUpdate() {
        // Clears any pending pause for as long as a time reward is active.
        if (world.gameData.getTimeReward() > 0f) {
            if (pauseTimer > 0f) {
                pauseTimer = 0f;
            }
        }
    }
}
