/*
 * The three AnimatedActor hooks do the work: spawnItem and canMove consult GameScreen2,
 * beforeUpdate offsets y before the base update, and afterUpdate checks gameData after it.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Brown grasshopper: moves once countGrass() reaches 2 and drops brown grasshopper food. Its y
 * shifts by 2 every update, reversing every 200 to 400 updates.
 */
class GrasshopperBrownSprite extends AnimatedActor {

    final GameScreen2 game;
    /**
     * Updates left until the direction reverses; it is 0 at first, so the first update sets it.
     */
    int countdown = 0;
    /**
     * Vertical step of 2 or -2; the first update negates it to -2.
     */
    int direction = 2;

    GrasshopperBrownSprite(GameScreen2 game, int minX, int maxX, int minY, int maxY, Animation animation) {
        super(minX, maxX, minY, maxY, animation);
        this.game = game;
    }

    @Override
    public void spawnItem(float x, float y, float targetX, float targetY, float speed) {
        game.moveFood(game.createGrasshopperBrownFood(), x, y, targetX, targetY);
    }

    @Override
    protected boolean canMove() {
        return game.countGrass() >= 2;
    }

    @Override
    protected void beforeUpdate() {
        if (countdown <= 0) {
            countdown = MathUtils.random(200, 400);
            // Example: with a draw of 300, y changes by -2 for 300 updates (600 units in all),
            // then by +2 for the next drawn count.
            direction = -direction;
        }
        setY(getY() + direction);
        countdown--;
    }

    @Override
    protected void afterUpdate() {
        // A time reward cancels any pending pause.
        if (game.gameData.getTimeReward() > 0 && pauseTimer > 0) {
            pauseTimer = 0;
        }
    }
}
