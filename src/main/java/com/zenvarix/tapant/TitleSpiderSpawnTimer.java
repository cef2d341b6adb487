/*
 * Title-screen timer actor. Each act call subtracts delta from timer. When timer is already
 * negative, it creates a flying sprite and a spider, sends them to a random spot within the map's
 * columns and rows, and draws a new timer between 30 and 60 seconds.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Calls sendActorToRandomSpot at random intervals of 30 to 60 seconds of accumulated delta.
 */
class TitleSpiderSpawnTimer extends Actor {

    final GameScreen owner;
    final float spawnIntervalMax;
    final float spawnIntervalMin;
    /**
     * Seconds left until the next send. It is checked before it is reduced, so firing lags one
     * frame after it drops below zero.
     */
    float timer;

    TitleSpiderSpawnTimer(GameScreen owner) {
        this.owner = owner;
        this.spawnIntervalMax = 60;
        this.spawnIntervalMin = 30;
        // set the first timer to a random number of seconds.
        timer = MathUtils.random(this.spawnIntervalMin, this.spawnIntervalMax);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // timer ended, spawn new enemies and restart the timer.
        if (timer < 0) {
            // Each firing creates exactly one new flying sprite and one new spider.
            owner.sendActorToRandomSpot(owner.createFlyingSprite(), owner.createSpider(), owner.mapCols, owner.mapRows);
            timer = MathUtils.random(this.spawnIntervalMin, this.spawnIntervalMax);
        }

        // count down the timer.
        timer -= delta;

    }

}
