/*
 * Counts act deltas down from a random value and calls spawnMantises with mapCols and mapRows on
 * the first act after the count goes negative; the bounds are fixed in the constructor.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

class MantisSpawnTimer extends Actor {
    /**
     * Example: a draw of 120 with deltas of 1/60 passes zero after roughly 7200 acts, and the
     * spawn fires on the act after that.
     */
    float countdown;
    final float maxInterval;
    final float minInterval;
    final GameScreen2 screen;

    MantisSpawnTimer(GameScreen2 screen) {
        super();
        this.screen = screen;
        maxInterval = 420f;
        minInterval = 60f;
        // The first spawn comes after a random 60–420 seconds, and each spawn redraws the interval
        // from the same range.
        countdown = MathUtils.random(minInterval, maxInterval);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The check runs before the decrement, so spawning happens on the frame after the
        // countdown drops below zero.
        if (countdown < 0) {
            screen.spawnMantises(screen.mapCols, screen.mapRows);
            countdown = MathUtils.random(minInterval, maxInterval);
        }
        countdown -= delta;
    }
}
