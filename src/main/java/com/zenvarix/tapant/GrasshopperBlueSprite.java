/*
 * GameScreen2 supplies both the food and the grass count: spawnItem hands a new blue grasshopper
 * food and the first four arguments to moveFood, and canMove needs a countGrass of at least five.
 * beforeUpdate and afterUpdate wrap the base update.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Slides like its parent while bobbing vertically by 2 units each update.
 */
class GrasshopperBlueSprite extends AnimatedActor {
   final GameScreen2 game;
   /**
    * Starts at 0, so the first beforeUpdate immediately picks a count of 200 to 400 and flips
    * verticalStep.
    */
   int moveTimer = 0;
   /**
    * Only ever 2 or -2; after the first flip it is -2, so the sprite first moves down.
    */
   int verticalStep = 2;

   GrasshopperBlueSprite(GameScreen2 game, int minX, int maxX, int minY, int maxY,
         Animation animation) {
      super(minX, maxX, minY, maxY, animation);
      this.game = game;
   }

   @Override
   public void spawnItem(float fx, float fy, float originX, float originY, float playerY) {
      this.game.moveFood(this.game.createGrasshopperBlueFood(), fx, fy, originX, originY);
   }

   @Override
   protected boolean canMove() {
      // Moves only once at least 5 buildings are counted.
      return this.game.countGrass() >= 5;
   }

   @Override
   protected void beforeUpdate() {
      // Every 200 to 400 updates the vertical direction flips.
      if (this.moveTimer <= 0) {
         this.moveTimer = (int)MathUtils.random(200, 400);
         if (MathUtils.random(1) == 0) {
            this.verticalStep *= -1;
         } else {
            this.verticalStep *= -1;
         }
      }

      this.setY(this.getY() + (float)this.verticalStep);
      --this.moveTimer;
   }

   @Override
   protected void afterUpdate() {
      // An active time reward cancels any pause at once.
      if (this.game.gameData.getTimeReward() > 0.0F && this.pauseTimer > 0.0F) {
         this.pauseTimer = 0.0F;
      }

   }
}
