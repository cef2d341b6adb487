/*
 * Relies on act being called each frame: every act subtracts its delta, and once the wait has gone
 * negative the next act calls spawnGiantSpiders with the map's column and row counts and draws a
 * new wait.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Calls spawnGiantSpiders at random intervals of 60 to 480, counted in act-delta units.
 */
class GiantSpiderSpawnTimer extends Actor {

    final GameScreen2 gameScreen;

    /**
     * Example: a draw of 100 needs act deltas summing past 100, and the spawn fires on the act
     * after that.
     */
    float delay;
    final float maxDelay;
    final float minDelay;

    GiantSpiderSpawnTimer(GameScreen2 gameScreen) {

        this.gameScreen = gameScreen;
        this.maxDelay = 480;
        this.minDelay = 60;
        this.delay = MathUtils.random(minDelay, maxDelay);
    }

    @Override
    public void act(float v) {
        super.act(v);
        // The check comes before the decrement, so spawning happens on the frame after delay drops
        // below zero.
        if (delay < 0) {
            gameScreen.spawnGiantSpiders(gameScreen.mapCols, gameScreen.mapRows);
            // Each wait is drawn fresh, so intervals vary from one spawn to the next.
            delay = MathUtils.random(minDelay, maxDelay);
        }
        delay -= v;

    }


}
