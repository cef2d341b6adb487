/*
 * Black grasshopper sprite for GameScreen2: spawnItem sends a new black grasshopper food to
 * moveFood, canMove waits for enough grass, beforeUpdate adds a vertical drift, and afterUpdate
 * cancels pauses during a time reward.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

class GrasshopperBlackSprite extends AnimatedActor {

  final GameScreen2 game;

  /**
   * Updates left before the next flip; it starts at 0, so the first beforeUpdate draws a count and
   * flips moveStep to -2.
   */
  int moveTimer = 0;
  /**
   * Vertical offset added on each update; it is only ever +2 or -2.
   */
  int moveStep = 2;

  GrasshopperBlackSprite(GameScreen2 game, int minx, int maxx, int factor, int alpha,
      Animation animation) {
    super(minx, maxx, factor, alpha, animation);
    this.game = game;
  }

  @Override
  public void spawnItem(float x, float y, float weight, float width, float height) {
    // height is not passed on; moveFood gets the first four arguments.
    game.moveFood(game.createGrasshopperBlackFood(), x, y, weight, width);
  }

  @Override
  protected boolean canMove() {
    // Stays still until countGrass reports at least four.
    return game.countGrass() >= 4;
  }

  @Override
  protected void beforeUpdate() {
    // Drifts 2 units vertically per update, reversing direction every 200 to 400 updates.
    if(moveTimer <= 0) {
      moveTimer = MathUtils.random(200, 400);
      if(MathUtils.random(1) == 0) {
        moveStep = moveStep * -1;
      } else {
        moveStep = moveStep * -1;
      }
    }
    this.setY(this.getY() + moveStep);
    moveTimer--;
  }

  @Override
  protected void afterUpdate() {
    // Any pause is cancelled while a time reward is active.
    if(game.gameData.getTimeReward() > 0 && pauseTimer > 0) {
      pauseTimer = 0;
    }
  }
}
