/*
 * Flower-gated sprite on GameScreen2 with the lowest threshold: a single flower lets it move.
 * AnimatedActor calls its hooks. spawnItem sends a fresh yellow food item through moveFood,
 * beforeUpdate re-rolls the vertical bob each time the animation cycle index changes, and
 * afterUpdate clears any pause while a time reward is active.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Animated actor that moves only once countFlowers() is at least 1 and drops
 * createTehuYellowFood items.
 */
class TehuYellowSprite extends AnimatedActor {

    /**
     * Cycle index seen on the previous beforeUpdate. It starts at 0, so no bob happens until the
     * index first moves off 0.
     */
    int frameIndex;

    /**
     * Vertical step of the bob.
     */
    final int spacing = 10;

    final GameScreen2 world;

    TehuYellowSprite(GameScreen2 world, int width, int height, int srcX, int srcY, Animation animation) {
        super(width, height, srcX, srcY, animation);
        this.world = world;
    }

    @Override
    public void spawnItem(float mx, float my, float ox, float oy, float baseY) {
        // Each call creates a new food item and forwards the first four coordinates to moveFood in
        // order.
        world.moveFood(this.world.createTehuYellowFood(), mx, my, ox, oy);
    }

    @Override
    protected boolean canMove() {
        // The count is read on every call, so with zero flowers the sprite stays blocked.
        return world.countFlowers() >= 1;
    }

    @Override
    protected void beforeUpdate() {

        // Full animation cycles elapsed, wrapped by the key-frame count; e.g. 2.0 s over 0.4 s
        // cycles with 4 frames gives 5 % 4 = 1.
        int calcFrame = (int) (this.world.elapsedTime / animation.getAnimationDuration() % animation.getKeyFrames().length);

        if (this.frameIndex != calcFrame) {
            // random(3) is 0 to 3, so each change puts the actor at baseY plus 0, 10, 20 or 30.
            setY(baseY + MathUtils.random(3) * spacing);
        }

        // Stored after the comparison, so one bob happens per index change.
        this.frameIndex = calcFrame;
    }

    @Override
    protected void afterUpdate() {

        // A pending pause is cleared while a time reward is active.
        if (world.gameData.getTimeReward() > 0 && pauseTimer > 0) {
            pauseTimer = 0;
        }
    }

}
