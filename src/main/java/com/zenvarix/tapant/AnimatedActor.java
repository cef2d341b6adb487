/*
 * Moves an animated sprite horizontally across a band between minX and maxX, at a random height
 * between minY and maxY, with a random pause off screen between passes. act advances the animation
 * clock and the pause timer, then updatePosition shifts the actor by offsetX and calls reset once
 * it clears the far edge. reset picks the next delay, height and side, and draw mirrors the frame
 * to match the direction. Subclasses hook in through canMove, beforeUpdate and afterUpdate.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class AnimatedActor extends Actor {
    /**
     * Pixels moved per act call, not scaled by delta; it starts at 0, so the actor stays still
     * until setOffset is called.
     */
    private int offsetX;
    private float elapsed;
    protected Color color;
    protected MoveToAction moveAction;
    protected float baseY;
    protected float pauseTimer;
    private boolean movingRight;
    protected TextureRegion frame;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    protected Animation animation;
    private int minDelay;
    private int maxDelay;

    public AnimatedActor(int minX, int maxX, int minY, int maxY, Animation animation) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.animation = animation;
        this.minDelay = 60;
        this.maxDelay = 120;
    }

    public void setDelays(int min, int max) {
        this.minDelay = min;
        this.maxDelay = max;
        reset();
    }

    public void act(float delta) {
        super.act(delta);
        if (!canMove()) {
            // The pause is held at 5 seconds while movement is blocked, so motion resumes 5
            // seconds after canMove returns true again.
            pauseTimer = 5.0f;
        } else {
            afterUpdate();
            elapsed += delta;
            if (pauseTimer > 0.0f) {
                pauseTimer -= delta;
            }
            this.updatePosition();
        }
    }

    public boolean isMovingRight() {
        return movingRight;
    }

    public void updatePosition() {
        beforeUpdate();
        if (pauseTimer > 0) return;
        if (!this.isVisible()) {
            this.setVisible(true);
        }
        if (movingRight) {
            this.moveBy(offsetX, 0);

            // The reset happens only once the whole sprite has passed maxX; e.g. with maxX 800 and
            // width 32 that is at x 832.
            if (getX() >= maxX + getWidth()) {
                reset();
            }
        } else {
            this.moveBy(-offsetX, 0);
            if (getX() <= minX - getWidth()) {
                reset();
            }
        }
    }

    public void draw(Batch batch, float parentAlpha)
    {
        color = getColor();
        batch.setColor(
                color.r,
                color.g,
                color.b,
                color.a * parentAlpha
        );

        frame = (TextureRegion)animation.getKeyFrame(elapsed, true);
        // a negative width mirrors the frame when moving right
        int flip = isMovingRight() ? 1 : 0;
        batch.draw(frame, getX() + getWidth() * flip, this.getY(),
                getWidth() - getWidth()*2*flip,getHeight());
    }

    public void faceLeft() {
        movingRight = false;
    }

    public void faceRight() {
        movingRight = true;
    }

    public void reset() {
        // The delay is a whole number of seconds, since act counts it down by delta; the defaults
        // give 60 to 120.
        this.pauseTimer = MathUtils.random(minDelay, maxDelay);
        this.setVisible(false);
        baseY = MathUtils.random(minY, maxY);
        setY(baseY);
        int direction = MathUtils.random(0, 1);
        switch (direction) {
            case 0:
                // The left entry starts well off screen; e.g. minX 0 and width 32 give x -112.
                this.setX(minX - this.getWidth() * 2 -48);
                faceRight();
                break;
            case 1:
                this.setX(maxX + this.getWidth() + 48);
                faceLeft();
                break;
        }
    }

    public void setOffset(int offsetX) {
        this.offsetX = offsetX;
    }

    public void spawnItem(float emitX, float emitY, float targetX, float targetY, float speed) {

    }

    protected boolean canMove() {
        return true;
    }

    protected void beforeUpdate() {
        // implemented by subclass
    }

    protected void afterUpdate() {
        // implemented by subclass
    }
}
