/*
 * A wandering actor that, when not idle, searches the world's buildings for the nearest one marked
 * home or colony. Each candidate is measured by Manhattan distance to a point offset from its
 * center by a quarter of its size times this actor's speed components. The chosen target is kept
 * until the retarget timer runs out, and tryMoveTo is called toward it on each frame. When
 * tryMoveTo returns true, the actor sets 100 pause ticks, marks itself idle and adds one food to
 * the world's game data.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Chases the nearest home or colony. On reaching it, this actor gains food, goes idle and
 * adds one food to the game data.
 */
class TargetSeekerActor extends WanderingActor {
    final GameScreen2 world;

    protected Unit targetBuilding;

    /**
     * Seconds until the next search. It counts down on each act that gets past tickPause, idle or
     * not, and is set back to 30 only when a search finds a building.
     */
    protected float retargetTimer;

    float currentDistance;

    float bestDistance;

    final float maxRange;

    TargetSeekerActor(GameScreen2 world, ArrayList monsters, SoundEffect attackSfx) {
        super(monsters, attackSfx);
        this.world = world;

        maxRange = 150.0F;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Returning here skips the timer decrement, so paused frames do not count toward
        // retargeting.
        if (!tickPause()) {
            return;
        }

        if (isIdleState()) {
            update(delta);

        } else {
            // pick the nearest home or colony
            if (targetBuilding == null || retargetTimer <= 0f) {
                int nearestIndex = -1;

                bestDistance = 9E06F;

                int unitCount = world.buildings.size();
                for (int f = 0; f < unitCount; f++) {

                    // Only home (state 0) and colony (state 1) units are candidates.
                    if (!world.buildings.get(f).isHome() && !world.buildings.get(f).isColony()) {
                        continue;
                    }
                    // The (int) cast truncates the offset toward zero. For example, a 48-wide
                    // building with speedX 1 moves the aim 12 pixels right; half of this actor's
                    // width is then subtracted so the distance is compared from its lower-left
                    // corner.
                    float targetX = world.buildings.get(f).getX(Align.center) + (int) ((float) world.buildings.get(f).getWidth() * 0.25F * this.getSpeedX()) - this.getWidth() / 2.0F;
                    float targetY = world.buildings.get(f).getY(Align.center) + (int) ((float) world.buildings.get(f).getHeight() * 0.25F * this.getSpeedY()) - this.getHeight() / 2.0F;
                    currentDistance = Math.abs(this.getX() - targetX) + Math.abs(this.getY() - targetY);

                    if (bestDistance > currentDistance) {
                        nearestIndex = f;
                        bestDistance = currentDistance;
                    }
                }

                // If no home or colony exists, any previous target is kept and the timer is not
                // reset.
                if (nearestIndex != -1) {
                    targetBuilding = world.buildings.get(nearestIndex);
                    retargetTimer = 30f;
                }
            }

            // Heads for the building's lower-left corner, not the offset point used in the search.
            if (targetBuilding != null && tryMoveTo(targetBuilding.getX(), targetBuilding.getY())) {
                setPauseTicks(100);
                markIdle();
                world.gameData.addFoods(1);
            }
        }

        retargetTimer -= delta;
    }
}
