/*
 * Actor that drives spider spawning on GameScreen2 through its own act calls. A countdown in
 * seconds is drawn uniformly between minDelay and maxDelay and reduced by each frame's delta. Once
 * it is negative, spawnSpiders is called with the screen's mapCols and mapRows, and a new
 * countdown is drawn.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that calls spawnSpiders on its owner after a random delay of 30 to 300 seconds, then
 * repeats.
 */
class SpiderSpawnTimer extends Actor {
    float countdown;
    final float maxDelay;
    final float minDelay;
    final GameScreen2 owner;

    SpiderSpawnTimer(GameScreen2 gameScreen2) {
        this.owner = gameScreen2;

        this.maxDelay = 300;
        this.minDelay = 30;
        // The first wait is also random, so no spawn happens in the first 30 seconds of act time.
        this.countdown = MathUtils.random(minDelay, maxDelay);
    }

    // Spawns spiders whenever the random countdown runs out, then restarts it.
    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public void act(float f) {
        super.act(f);
        if (this.countdown < 0) {
            this.owner.spawnSpiders(this.owner.mapCols, this.owner.mapRows);
            // The new countdown is drawn before this frame's subtraction, so the next wait is the
            // draw minus this frame's delta.
            this.countdown = MathUtils.random(minDelay, maxDelay);
        }
        // Counts down by the frame delta in seconds. The spawn fires on the first frame after the
        // countdown drops below zero.
        this.countdown -= f;
    }
}
