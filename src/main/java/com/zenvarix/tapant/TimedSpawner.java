/*
 * Every 10 units of accumulated delta, spawns an ant at a random point within the level's first
 * tile, while the ant count is under the tile-based cap.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

class TimedSpawner extends Unit {

    WanderingActor spawned;
    float timer;
    final GameScreen level;

    TimedSpawner(GameScreen level, TextureRegion ripple) {
        super(ripple);
        this.level = level;
    }

    @Override
    public void act(float delta) {
        timer += delta;
        // The timer resets only when an ant spawns, so at the cap it keeps growing and the next
        // ant appears as soon as there is room.
        if (timer > 10f) {
            if (level.antActors.size() < GameUtil.computeAntCap(level.tiles)) {
                timer = 0;
                spawned = level.createAnt();
                level.addAnt(spawned);
                spawned.setPosition(
                        level.tiles.get(0).getX() + (int) MathUtils.random(0, level.tiles.get(0).getWidth()),
                        level.tiles.get(0).getY() + (int) MathUtils.random(0, level.tiles.get(0).getHeight()),
                        1
                );
            }
        }
    }
}
