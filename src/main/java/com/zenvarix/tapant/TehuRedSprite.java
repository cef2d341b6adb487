/*
 * Flower-gated sprite on GameScreen2 that supplies AnimatedActor's hooks. It moves only while
 * countFlowers is 5 or more, and each spawn sends a freshly created red food item through
 * moveFood. beforeUpdate gives a random vertical bob each time the animation cycle index changes,
 * and afterUpdate clears any pending pause while a time reward is active.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Sliding sprite that moves only while at least 5 buildings are counted; each spawn sends red
 * food.
 */
class TehuRedSprite extends AnimatedActor {
    final GameScreen2 world;
    final int cooldown;
    /**
     * Cycle index from the previous beforeUpdate. It starts at 0, so no bob happens until the
     * index first differs from 0.
     */
    int lastFrame;

    TehuRedSprite(GameScreen2 world, int landscapeWidth, int maxWidth, int spriteWidth, int spriteHeight, Animation buildingSlideAnim) {
        super(landscapeWidth, maxWidth, spriteWidth, spriteHeight, buildingSlideAnim);
        this.world = world;
        cooldown = 10;
    }

    @Override
    public void spawnItem(float x1, float x1_, float x2, float x2_, float duration) {
        // Creates a new item on every call and forwards the coordinates to moveFood in the order
        // received.
        world.moveFood(world.createTehuRedFood(), x1, x1_, x2, x2_);
    }

    @Override
    protected boolean canMove() {
        // The flower count is read on every call with no caching; below 5 flowers, movement is
        // blocked again.
        return world.countFlowers() >= 5;
    }

    @Override
    protected void beforeUpdate() {
        // Whole animation cycles modulo frame count. Elapsed 9, duration 3 and 2 frames gives 3 %
        // 2 = 1.
        int frameIndex = (int) ((world.elapsedTime / animation.getAnimationDuration()) % animation.getKeyFrames().length);

        if (lastFrame != frameIndex) {
            // A new cycle index moves y to baseY plus a random 0, 10, 20 or 30.
            setY(baseY + (MathUtils.random(3) * 10));
        }

        // Saved after the comparison, so each index change triggers only one bob.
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
