/*
 * An image actor that hunts targets on a game screen, once per act call. It first steers toward
 * the nearest entry of the screen's spiders list; on contact it plays the hit trail, deals 10
 * damage and removes a killed spider. Only when no spider is chosen does it steer toward the
 * nearest enemy lying within x 0 to 480 and knock it away. The fields carry the search state
 * between calls, and cooldown pauses all seeking after a spider hit.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class TargetSeeker extends Image {
    /**
     * Seconds of pause left. While it is positive, act only counts it down by delta, so the 0.2
     * set after a spider hit skips seeking for about that long.
     */
    float cooldown;
    double distance;
    AnimatedActor target;
    Monster targetUnit;
    int targetIndex;
    double nearestDistance;
    final GameScreen owner;
    final int burstCount;

    TargetSeeker(GameScreen gameScreen, TextureRegion textureRegion) {
        super(textureRegion);
        this.owner = gameScreen;
        this.burstCount = 4;
    }

    // Chases the nearest spider first; with none left, chases the nearest on-screen enemy
    // and knocks it to a random nearby spot inside the map.
    @Override // com.badlogic.gdx.scenes.scene2d.ui.Image, com.badlogic.gdx.scenes.scene2d.Actor
    public void act(float delta) {
        if (this.cooldown > 0) {
            this.cooldown -= delta;
            return;
        }
        // Starting bound for the nearest search. With mapCols 10 and mapRows 20 it is 480 + 960 =
        // 1440, which is at least the diagonal of a 480 by 960 rectangle, so a target inside the
        // map beats it on the first comparison.
        this.nearestDistance = this.owner.mapCols * 48 + this.owner.mapRows * 48;
        this.targetIndex = -1;
        int size = this.owner.spiders.size();
        for (int i = 0; i < size; i++) {
            this.targetUnit = this.owner.spiders.get(i);
            this.distance = Math.sqrt(Math.pow(this.targetUnit.getX() - getX(), 2.0d) + Math.pow(this.targetUnit.getY() - getY(), 2.0d));
            if (this.nearestDistance > this.distance) {
                this.nearestDistance = this.distance;
                this.targetIndex = i;
            }
        }
        if (this.targetIndex != -1) {
            this.targetUnit = this.owner.spiders.get(this.targetIndex);
            // Aims from a point nine tenths up its own height, where its hit box begins, and steps
            // 4 units along that angle per call, not scaled by delta.
            float atan2 = MathUtils.atan2(this.targetUnit.getY() - (getY() + ((getHeight() / 10.0f) * 9.0f)), this.targetUnit.getX() - getX());
            float sin = MathUtils.sin(atan2);
            moveBy(MathUtils.cos(atan2) * 4.0f, 4.0f * sin);
            // The hit box is only the top tenth of the seeker: for height 40 it starts at y + 36
            // and is 4 tall, tested against the target's full bounds.
            if (Intersector.overlaps(new Rectangle(getX(), getY() + ((getHeight() / 10.0f) * 9.0f), getWidth(), getHeight() - ((getHeight() / 10.0f) * 9.0f)), new Rectangle(this.targetUnit.getX(), this.targetUnit.getY(), this.targetUnit.getWidth(), this.targetUnit.getHeight()))) {
                this.owner.hitTrail.emitAt(this.targetUnit);
                // takeDamage reports whether the spider should die; only then is it killed and
                // removed from spiders, so a surviving spider stays the target after the pause.
                if (this.targetUnit.takeDamage(10)) {
                    this.targetUnit.die();
                    this.owner.spiders.remove(this.targetUnit);
                }
                this.cooldown = 0.2f;
                return;
            }
            // Having a spider target ends the call even without contact, so enemies are ignored
            // while any spider is chosen.
            return;
        }
        // nearestDistance is not reset here; since no spider beat it, it still holds the starting
        // bound.
        this.targetIndex = -1;
        int enemyCount = this.owner.enemies.size();
        for (int i = 0; i < enemyCount; i++) {
            this.target = this.owner.enemies.get(i);
            // Only enemies lying wholly within x 0 to 480 are candidates; one at x 470 with width
            // 20 reaches 490 and is skipped.
            if (!(this.target.getX() < 0.0f) && !(480.0f < this.target.getX() + this.target.getWidth())) {
                this.distance = Math.sqrt(Math.pow(this.target.getX() - getX(), 2.0d) + Math.pow(this.target.getY() - getY(), 2.0d));
                if (this.nearestDistance > this.distance) {
                    this.nearestDistance = this.distance;
                    this.targetIndex = i;
                }
            }
        }
        if (this.targetIndex != -1) {
            this.target = this.owner.enemies.get(this.targetIndex);
            float atan22 = MathUtils.atan2(this.target.getY() - (getY() + ((getHeight() / 10.0f) * 9.0f)), this.target.getX() - getX());
            float sin2 = MathUtils.sin(atan22);
            moveBy(MathUtils.cos(atan22) * 4.0f, 4.0f * sin2);
            if (Intersector.overlaps(new Rectangle(getX(), getY() + ((getHeight() / 10.0f) * 9.0f), getWidth(), getHeight() - ((getHeight() / 10.0f) * 9.0f)), new Rectangle(this.target.getX(), this.target.getY(), this.target.getWidth(), this.target.getHeight()))) {
                this.owner.hitTrail.emitAt(this.target);
                // Picks a landing point up to 144 left or right of the enemy and up to 288 below
                // it. MathUtils.random still returns a value between the two ends when the lower
                // end comes second.
                int randomX = (int) MathUtils.random(this.target.getX() - 144.0f, this.target.getX() + 144.0f);
                int randomY = (int) MathUtils.random(this.target.getY(), this.target.getY() - 288.0f);
                // Clamps x into 0 through mapCols*48 minus the enemy width, so -50 becomes 0; y is
                // clamped the same way into 0 through mapRows*48 minus its height.
                int newX = randomX < 0 ? 0 : randomX > this.owner.mapCols * 48 - this.target.getWidth() ? (int) ((this.owner.mapCols * 48) - this.target.getWidth()) : randomX;
                int newY = randomY >= 0 ? randomY > this.owner.mapRows * 48 - this.target.getHeight() ? (int) ((this.owner.mapRows * 48) - this.target.getHeight()) : randomY : 0;
                // Passes the current and clamped positions with 1.0f, then calls reset. Unlike the
                // spider branch, no cooldown is set here.
                this.target.spawnItem(this.target.getX(), this.target.getY(), newX, newY, 1.0f);
                this.target.reset();
            }
        }
    }
}
