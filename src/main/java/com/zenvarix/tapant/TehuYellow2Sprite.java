/*
 * Flower-gated sprite on GameScreen2 that moves only while 9 or more flowers exist and emits
 * second-kind yellow food through moveFood. It bobs when the animation cycle index changes and
 * drops any pause while a time reward is active.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

class TehuYellow2Sprite extends AnimatedActor {
    /**
     * Cycle index from the previous beforeUpdate, starting at 0.
     */
    int lastFrame;
    final GameScreen2 game;
    final int cap;

    TehuYellow2Sprite(GameScreen2 game, int minX, int maxX, int minY, int maxY,
            Animation animation) {
        super(minX, maxX, minY, maxY, animation);
        this.game = game;
        cap = 10;
    }

    public void spawnItem(float emitX, float emitY, float targetX, float targetY, float duration) {
        Enemy emitActor = game.createTehuYellow2Food();
        game.moveFood(emitActor, emitX, emitY, targetX, targetY);
    }

    @Override
    protected boolean canMove() {
        return game.countFlowers() >= 9;
    }

    @Override
    protected void beforeUpdate() {
        // Whole animation cycles wrapped by the frame count; elapsedTime 6, duration 1.5 and 3
        // frames give 4 % 3 = 1.
        int currentFrame = (int)(game.elapsedTime / animation.getAnimationDuration() % animation.getKeyFrames().length);
        if (lastFrame != currentFrame) {
            // random(3) is inclusive, so the bob above baseY is 0, 10, 20 or 30.
            int offset = MathUtils.random(3);
            setY(baseY + (offset * 10));
        }
        lastFrame = currentFrame;
    }

    @Override
    protected void afterUpdate() {
        // While a time reward is active, any pending pause is cleared.
        if (game.gameData.getTimeReward() > 0 && pauseTimer > 0) {
            pauseTimer = 0.0f;
        }
    }
}
