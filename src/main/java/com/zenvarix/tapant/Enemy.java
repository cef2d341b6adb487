/*
 * An actor with integer health that shows one of several frames chosen by how much health it has
 * lost, from the first frame at full health toward the last. applyHit takes one point and reports
 * whether the enemy is dead, and isFinished reads a separate flag that callers set. Health starts
 * at a maximum of 10 and is refilled whenever the maximum is set.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Enemy extends Actor {

    private int maxHealth;
    private int health;
    private Color tint;
    private int damage;
    private int rawFrame;
    private int frameIndex;
    private boolean finished;
    private TextureRegion[] frames;
    private int seed;

    public Enemy(TextureRegion[] frames) {
        setMaxHealth(10);
        // The size comes from the first frame, so frames must hold at least one region.
        this.setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
        finished = false;
        this.frames = frames;
        this.seed = MathUtils.random(1000000);
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    protected void positionChanged() {

    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
        // Setting the maximum also refills health to it.
        health = this.maxHealth;
    }

    public int getDamage() {
        return damage;
    }

    public boolean isDead() {
        // Zero or negative health counts as dead.
        if (health <= 0) {
            return true;
        }

        return false;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean applyHit() {
        health--;

        return isDead();
    }

    public int getSeed() {
        return seed;
    }

    public int getHealth() {
        return health;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);

        // Fraction of health lost times the frame count, truncated: max 10, health 4 and 3 frames
        // give (10-4)/10*3 = 1.8, so frame 1.
        rawFrame = (int) (((float) getMaxHealth() - getHealth()) / getMaxHealth() * frames.length);
        // At health 0 the raw value equals frames.length and negative health gives more, so it is
        // capped at the last frame and floored at 0.
        frameIndex = Math.min(Math.max(0, rawFrame), frames.length - 1); // Ensure valid index

        batch.draw(frames[frameIndex], getX(), getY(), getWidth(), getHeight());
    }
}
