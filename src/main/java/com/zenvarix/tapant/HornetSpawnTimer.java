/*
 * Calls spawnHornets with the map size whenever its countdown, reduced by each act delta, has gone
 * negative, then draws a new wait between 30 and 360.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

// spawns hornets after random delays
class HornetSpawnTimer extends Actor {

  final GameScreen2 game;

  final float maxInterval = 360f;
  final float minInterval = 30f;

  float delay;

  HornetSpawnTimer(GameScreen2 game){
    this.game = game;
    // The first spawn comes 30 to 360 seconds after creation.
    this.delay = MathUtils.random(minInterval, maxInterval);
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // Tested before the decrement, so any overshoot below zero is discarded.
    if(delay < 0) {
      game.spawnHornets(game.mapCols, game.mapRows);
      // A new wait is drawn each time, so every hornet spawn follows a fresh random interval.
      delay = MathUtils.random(minInterval, maxInterval);
    }
    delay -= delta;
  }
}
