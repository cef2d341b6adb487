/*
 * Flower-gated sprite on GameScreen2 that supplies AnimatedActor's hooks. It may move only with 7
 * or more flowers and emits a purple food item through moveFood on every spawn. beforeUpdate
 * re-rolls its vertical bob when the animation cycle index changes, and afterUpdate drops any
 * pending pause while a time reward is active.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Stays paused until at least 7 flowers exist.
 */
class TehuPurpleSprite extends AnimatedActor {
    /**
     * Cycle index from the previous beforeUpdate. It starts at 0, so the first bob waits for the
     * index to leave 0.
     */
    int lastFrame;
    final GameScreen2 game;
    final int cap;

    TehuPurpleSprite(GameScreen2 game, int minX, int maxX, int minY, int maxY,
            Animation animation) {
        super(minX, maxX, minY, maxY, animation);
        this.game = game;
        cap = 10;
    }

    public void spawnItem(float emitX, float emitY, float targetX, float targetY, float duration) {
        // A new purple food item is created on each call and handed to moveFood with the emit and
        // target points.
        Enemy emitActor = game.createTehuPurpleFood();
        game.moveFood(emitActor, emitX, emitY, targetX, targetY);
    }

    @Override
    protected boolean canMove() {
        // The live flower count is read on every call, so falling below 7 blocks movement again.
        return game.countFlowers() >= 7;
    }

    @Override
    protected void beforeUpdate() {
        // Division happens before modulo. Example: elapsedTime 5, duration 2, 4 key frames gives
        // 2.5 % 4, truncated to 2.
        int currentFrame = (int)(game.elapsedTime / animation.getAnimationDuration() % animation.getKeyFrames().length);
        if (lastFrame != currentFrame) {
            // random(3) is inclusive, so the bob above baseY is 0, 10, 20 or 30.
            int offset = MathUtils.random(3);
            setY(baseY + (offset * 10));
        }
        // Saved after the check, so one bob happens per index change.
        lastFrame = currentFrame;
    }

    @Override
    protected void afterUpdate() {
        // While a time reward is active, any pending pause is cleared so the sprite crosses
        // immediately.
        if (game.gameData.getTimeReward() > 0 && pauseTimer > 0) {
            pauseTimer = 0.0f;
        }
    }

}
