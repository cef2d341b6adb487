/*
 * A wandering unit that, when not idle, picks the tile in the level's tiles list that is nearest
 * by Manhattan distance and walks toward it with tryMoveTo. It picks again whenever it has no
 * target or its 30-unit countdown runs out.
 */
package com.zenvarix.tapant;

import java.util.ArrayList;

/**
 * Wanderer that heads for the nearest tile; on arrival it pauses 100 ticks, goes idle and adds 1
 * food.
 */
class ChasingUnit extends WanderingActor {

    protected Unit target3;
    protected float retargetTimer;
    final GameScreen level;
    final float maxRange;
    float bestDistance, distance;

    ChasingUnit(GameScreen level, ArrayList targets, SoundEffect sound) {
        super(targets, sound);
        this.level = level;
        maxRange = 50 * 3f;
    }

    @Override
    public void act(float delta) {

        super.act(delta);

        if (!tickPause()) {
            return;
        }

        if (isIdleState()) {
            update(delta);

        } else {

            // The countdown drops by delta on every non-idle tick, so the nearest tile is chosen
            // again roughly every 30 units of delta even while a target is held.
            if (this.target3 == null || retargetTimer <= 0) {


                int shortest = -1;
                float marginX, marginY;

                int count = this.level.tiles.size();
                for (int i = 0; i < count; ++i) {

                    // The aim point is offset by a quarter of the tile's size times this unit's
                    // speed on that axis, truncated to whole units; e.g. a 64-wide tile with
                    // speedX 2 gives marginX 32.
                    marginX = (int) (this.level.tiles.get(i).getWidth() * 0.25f * getSpeedX());
                    marginY = (int) (this.level.tiles.get(i).getHeight() * 0.25f * getSpeedY());

                    float tx = this.level.tiles.get(i).getX(1) + marginX - getWidth() / 2;
                    float ty = this.level.tiles.get(i).getY(1) + marginY - getHeight() / 2;

                    distance = Math.abs(getX() - tx) + Math.abs(getY() - ty);

                    // The first tile always seeds bestDistance, so a non-empty list never leaves
                    // shortest at -1.
                    if (i == 0 || bestDistance > distance) {

                        bestDistance = distance;
                        shortest = i;
                    }
                }

                if (shortest != -1) {
                    target3 = this.level.tiles.get(shortest);
                    retargetTimer = 30;
                }
            }

            // Movement heads for the tile's own position, not the offset point used when choosing
            // it.
            if (target3 != null && tryMoveTo(target3.getX(), target3.getY())) {

                setPauseTicks(100);
                markIdle();

                this.level.gameData.addFoods(1);
            }

            retargetTimer -= delta;
        }
    }
}
