/*
 * A homing projectile image that, on each act, turns toward the nearest Monster in a shared list
 * and then moves one step at a fixed speed. launch sets its first direction, damage, range and
 * speed. Each step moves by whole pixels, checks for hits and takes the distance moved off the
 * range. The projectile removes itself on a hit, when range runs out, or when no monster lies
 * within range. A hit whose damage kills also removes that monster from the shared list.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Seeker extends Image {

    float distance;
    /**
     * remaining is the travel distance left, and it also serves as the search radius in
     * seekNearest.
     */
    double remaining;
    ArrayList<Monster> targets;
    Monster target;
    private ParticleTrail hitEffect;
    TextureRegion region;
    /**
     * dirX and dirY form a unit direction; fracX and fracY carry the leftover part of a pixel
     * between steps.
     */
    double dirX, dirY;
    double fracX, fracY;
    Rectangle bounds;
    int damage;
    float speed;

    public Seeker(TextureRegion region, ParticleTrail hitEffect, ArrayList<Monster> targets) {
        super(region);
        this.region = region;
        this.hitEffect = hitEffect;
        this.targets = targets;
        bounds = new Rectangle();
    }

    private void seekNearest() {

        // A monster only counts if its centre is strictly closer than the remaining range; e.g.
        // with 100 left, one 60 across and 50 up (110) is skipped.
        double shortest = remaining;
        int idx = -1;
        int count = targets.size();
        for (int i = 0; i < count; ++i) {
            target = targets.get(i);
            distance = Math.abs(target.getX(1) - getX(1)) + Math.abs(target.getY(1) - getY(1));
            if (shortest > distance) {
                idx = i;
                shortest = distance;
            }
        }

        if (idx != -1) {
            target = targets.get(idx);

            aimAt(target.getX(1), target.getY(1));
        } else {
            remove();
        }
    }

    private void updateBounds() {
        // The null check matters because the Image constructor sizes the actor before this class
        // assigns bounds.
        if (bounds != null) {
            bounds.set(getX(), getY(), getWidth(), getHeight());
        }
    }

    public void launch(float tx, float ty, int damage, double range, float speed) {
        double rad = Math.atan2(ty - getY(1), tx - getX(1));
        dirX = Math.cos(rad);
        dirY = Math.sin(rad);
        this.damage = damage;
        this.remaining = range;
        this.speed = speed;
        fracX = 0;
        fracY = 0;
    }

    @Override
    public void act(float delta) {
        seekNearest();
        step();
    }

    public boolean checkHits() {
        int count = targets.size();
        boolean bHit = false;
        for (int i = 0; i < count; ++i) {
            // Only the first overlapping monster is hit, and the break ends the loop right after
            // the list may have lost an element.
            if (getBounds().overlaps(targets.get(i).getBounds())) {
                target = targets.get(i);

                hitEffect.emitAt(target);

                if (target.takeDamage(damage)) {
                    target.die();
                    targets.remove(target);
                }
                remove();
                bHit = true;
                break;
            }
        }
        return bHit;
    }

    public void step() {

        // accumulate sub-pixel movement and only move by whole pixels
        fracX += speed * dirX;
        fracY += speed * dirY;

        // Casting truncates toward zero; e.g. speed 1.5 straight right moves 1, then 2, then 1
        // again as the fraction builds up.
        int stepX = (int) fracX;
        int stepY = (int) fracY;

        fracX -= stepX;
        fracY -= stepY;

        setPosition(getX() + stepX, getY() + stepY);

        checkHits();

        // Range is charged by the whole-pixel distance actually moved, so a step of 1 by 1 costs
        // about 1.41.
        remaining -= Math.sqrt(Math.pow(stepX, 2) + Math.pow(stepY, 2));

        if (remaining <= 0) {
            remove();
        }
    }

    @Override
    protected void positionChanged() {
        updateBounds();
    }

    @Override
    protected void rotationChanged() {
        updateBounds();
    }

    @Override
    protected void sizeChanged() {
        updateBounds();
    }

    public void aimAt(float tox, float toy) {
        // Aims from this actor's centre, as launch does.
        double rad = Math.atan2(toy - getY(1), tox - getX(1));
        dirX = Math.cos(rad);
        dirY = Math.sin(rad);
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
