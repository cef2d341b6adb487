package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Moves once countGrass() reaches 1. Its y shifts by direction every update, reversing every
 * 200 to 400 updates.
 */
class BouncingSprite extends AnimatedActor {

    final GameScreen2 game;
    int countdown = 0;
    int direction = 2;

    BouncingSprite(GameScreen2 game, int start, int max, int min, int y, Animation a) {
        super(start, max, min, y, a);
        this.game = game;
    }

    @Override
    public void spawnItem(float x, float y, float dx, float dy, float speed) {
        game.moveFood(game.createGrasshopperFood(), x, y, dx, dy);
    }

    @Override
    protected boolean canMove() {
        // only move if number of buildings is required
        return game.countGrass() >= 1;
    }

    @Override
    protected void beforeUpdate() {
        // Both random branches reverse direction, so each expiry of countdown flips the shift
        // between +2 and -2.
        if (this.countdown <= 0) {
            this.countdown = MathUtils.random(200, 400);
            int r = MathUtils.random(1);
            if (r == 0) {
                // random bounce
                direction = direction * -1;
            } else {
                direction = direction * -1;
            }
        }
        // add bouncing effect at the same time
        this.setY(this.getY() + this.direction);
        this.countdown--;
    }

    @Override
    protected void afterUpdate() {
        // if there is reward, unpause it.
        if (game.gameData.getTimeReward() > 0 && this.pauseTimer > 0) {
            this.pauseTimer = 0;
        }
    }
}
