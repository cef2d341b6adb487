/*
 * Shows a sprite with a green health bar while health is above zero. Once health hits zero, the
 * sprite shakes sideways and its drawn height shrinks each frame until it has sunk its full
 * height; after that the dead frame is drawn instead. setMaxHealth sets both the cap and current
 * health, and takeDamage lowers health.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HealthBar extends Actor {

    private int maxHealth;
    private int health;

    private TextureRegion frame;

    private TextureRegion deadFrame;

    private SoundEffect owner;

    private ShapeRenderer renderer;

    private Color color;

    final int segments = 3;

    /**
     * fallOffset is how much height has been taken off the sprite so far; shakeOffset is a
     * sideways jitter of 10 either way while falling and 0 while alive.
     */
    float fallOffset;
    int shakeOffset = 0;

    public HealthBar(TextureRegion frame, TextureRegion deadFrame, SoundEffect owner, ShapeRenderer renderer) {
        super();
        this.frame = frame;
        this.deadFrame = deadFrame;
        this.owner = owner;
        this.renderer = renderer;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void act(float delta) {

        if (!isVisible()) {
            return;
        }

        // Being alive resets both offsets, so refilling health through setMaxHealth stands the
        // sprite back up.
        if (isAlive()) {
            shakeOffset = 0;
            fallOffset = 0;
        } else {
            // At 50 per unit of delta, a 40-high actor finishes sinking after 0.8;
            // MathUtils.random(1) returns 0 or 1, picking left or right each frame.
            if (fallOffset < getHeight()) {
                if (MathUtils.random(1) == 0) {
                    shakeOffset = -10;
                } else {
                    shakeOffset = 10;
                }
                fallOffset += 50 * delta;
            }
        }
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
        health = maxHealth;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a);

        if (fallOffset < getHeight()) {
            batch.draw(frame, getX() + shakeOffset, getY(), 0, 0, frame.getRegionWidth(), Math.max(0, frame.getRegionHeight() - fallOffset), 1f, 1f, 0f);
        } else {
            batch.draw(deadFrame, getX(), getY(), getWidth(), getHeight());
        }

        // The batch must end before the ShapeRenderer draws and is begun again at the end of draw.
        batch.end();

        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());

        if (isAlive()) {
            float w = getWidth() - 2;

            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setColor(Color.WHITE);
            renderer.rect(getX() + 1, getY() + 1, w, 5);
            renderer.setColor(Color.RED);
            renderer.rect(getX() + 2, getY() + 2, w - 2, 3);
            renderer.setColor(Color.GREEN);
            // Example: a 42-wide actor gives a 40-wide frame and a 38-wide track, so 5 of 10
            // health fills 19.
            renderer.rect(getX() + 2, getY() + 2, Math.max(0, (w - 2) * health / getMaxHealth()), 3);
        }
        renderer.end();

        batch.begin();
    }

    /**
     * The killing hit clamps health to zero and plays the owner sound; the early return keeps
     * later hits from lowering health or replaying it.
     */
    public void takeDamage(int damage) {

        if (!isAlive()) {
            return;
        }

        health -= damage;

        if (health <= 0) {
            owner.play();
            health = 0;
        }
    }

    public boolean isAlive() {
        return health > 0;
    }
}
