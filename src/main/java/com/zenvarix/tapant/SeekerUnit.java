/*
 * A stationary shooter. Once its cooldown runs out, it scans the shared monster list for the
 * monster closest to it by Manhattan distance between centers. It then spawns a Seeker projectile
 * at its own center aimed at that monster, and picks one of eight facing frames from the shot
 * angle. After a shot, the cooldown resets to half a second. If the list is empty, nothing is
 * fired and the scan repeats on every frame. Each projectile is added to the given group and
 * receives the same targets list and hit effect.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public class SeekerUnit extends Unit {
    /**
     * Indexed by the direction constants below, up to 7, so at least eight frames are needed.
     */
    TextureRegion[] regions;

    /**
     * The same list object the caller passed, so monsters that others add or remove are seen on
     * the next scan.
     */
    private ArrayList<Monster> targets;

    final float width = 8.0F;

    final float height = 8.0F;

    // what clip direction to show
    private int facing;

    // time left until the next shot
    float cooldown;

    /**
     * Seconds between shots; it is also the starting cooldown, so the first shot comes half a
     * second after creation.
     */
    final float cooldownTime = 0.5F;

    /**
     * Holds only the most recent shot; each shot creates a new Seeker.
     */
    private Seeker projectile;

    TextureRegion projectileRegion;

    /* enemy targeting props */
    // the target currently looked at
    private Monster nearestTarget;

    // the index of the nearest enemy
    private int nearestIndex;

    // the distance to the target currently looked at
    private float currentDistance;

    /**
     * Starts each scan at 9E6, so any monster closer than that replaces it.
     */
    private float bestDistance;

    private int targetCount;

    /**
     * The eight facing indices into regions.
     */
    final int dirEast = 0;

    final int dirNorthEast = 1;

    final int dirNorth = 2;

    final int dirNorthWest = 3;

    final int dirWest = 4;

    final int dirSouthWest = 5;

    final int dirSouth = 6;

    final int dirSouthEast = 7;

    /**
     * Passed to Seeker.launch together with shotPower and this unit's width.
     */
    final int shotRange = 10000;

    final int shotPower = 5;

    /**
     * The group that receives each new projectile.
     */
    Group group;

    private ParticleTrail hitEffect;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Alpha is multiplied by scale as well, so scale fades the unit instead of resizing it.
        color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * scale);

        batch.draw(regions[facing], getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // While cooling down, only the timer runs; no scan takes place.
        if (cooldown > 0f) {
            cooldown -= delta;
            return;
        }

        bestDistance = 9E6F;
        nearestIndex = -1;

        targetCount = targets.size();
        for (int f = 0; f < targetCount; f++) {
            nearestTarget = targets.get(f);
            // getX(1) and getY(1) use center alignment, so this is the Manhattan distance between
            // centers.
            currentDistance = Math.abs(nearestTarget.getX(1) - this.getX(1)) + Math.abs(nearestTarget.getY(1) - this.getY(1));
            // The strict comparison keeps the earlier monster when two are tied.
            if (bestDistance > currentDistance) {
                nearestIndex = f;
                bestDistance = currentDistance;
            }
        }

        // -1 means the list was empty; the cooldown stays at zero or below, so the scan repeats
        // next frame.
        if (nearestIndex != -1) {
            nearestTarget = targets.get(nearestIndex);
            // launch a new shot

            float originX = this.getX(1);
            float originY = this.getY(1);

            float targetX = nearestTarget.getX(1);
            float targetY = nearestTarget.getY(1);

            projectile = new Seeker(projectileRegion, hitEffect, targets);
            // An 8x8 projectile centered on the unit.
            projectile.setBounds(this.getX(1) - 4f, this.getY(1) - 4f, 8f, 8f);
            group.addActor(projectile);
            projectile.launch(targetX, targetY, shotPower, shotRange, this.width);

            // pick the facing frame from the shot angle
            double atan2 = MathUtils.atan2(originY - targetY, originX - targetX);

            // The thresholds split the circle into eight sectors about 0.78 radians wide, with
            // both ends beyond ±2.75 going to dirSouth. The angle is that of origin minus target;
            // for example, a monster directly above gives atan2(-d, 0) ≈ -1.57, which lands in
            // (-1.97, -1.19] and picks dirWest.
            if (atan2 <= -2.75) {
                facing = dirSouth;
            } else if (-2.75 < atan2 && atan2 <= -1.97) {
                facing = dirSouthWest;
            } else if (-1.97 < atan2 && atan2 <= -1.19) {
                facing = dirWest;
            } else if (-1.19 < atan2 && atan2 <= -0.41) {
                facing = dirNorthWest;
            } else if (-0.41 < atan2 && atan2 <= 0.41) {
                facing = dirNorth;
            } else if (0.41 < atan2 && atan2 <= 1.19) {
                facing = dirNorthEast;
            } else if (1.19 < atan2 && atan2 <= 1.97) {
                facing = dirEast;
            } else if (1.97 < atan2 && atan2 <= 2.75) {
                facing = dirSouthEast;
            } else {
                facing = dirSouth;
            }

            // The cooldown is reset only after a shot was actually fired.
            cooldown = cooldownTime;
        }
    }

    /**
     * The first frame serves as the base Unit region; the unit starts facing east with a full
     * cooldown.
     */
    public SeekerUnit(TextureRegion[] seekingFrames, TextureRegion seekerBulletFrame, Group group, ParticleTrail hitEffect, ArrayList<Monster> targets) {
        super(seekingFrames[0]);

        this.regions = seekingFrames;
        this.targets = targets;
        this.projectileRegion = seekerBulletFrame;

        this.group = group;
        this.hitEffect = hitEffect;

        facing = dirEast;

        cooldown = cooldownTime;
    }
}
