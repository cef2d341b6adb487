/*
 * An actor that walks one pixel at a time toward a target point along the four axis directions,
 * animated with a vertical or a horizontal clip that is mirrored according to direction.
 * chooseDirection acts on about nine calls in ten, reports arrival when the Manhattan distance to
 * the target is under one pixel, and otherwise keeps or re-picks a direction that leads toward the
 * target. positionChanged clamps the actor inside its parent's area. setTilePosition sets the
 * target, not the current position.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class Wanderer extends Actor {
    protected Animation verticalAnimation;

    protected Animation horizontalAnimation;

    /**
     * A scratch list refilled on each chooseDirection call with the directions that reduce the
     * distance to the target.
     */
    ArrayList<Integer> pathChoices;

    /**
     * Counts chooseDirection calls down; while it is positive and the current direction still
     * leads toward the target, that direction is kept.
     */
    int moveTimer;

    final int stateWalk = 1;

    /**
     * Direction codes stored in direction and pathChoices; direction starts at 0, which is right.
     */
    final int dirRight = 0;

    final int dirLeft = 1;

    final int dirUp = 2;

    final int dirDown = 3;

    private Color color;

    private TextureRegion frameRegion;

    protected int direction;

    /**
     * Target in pixels, set by setTilePosition.
     */
    float targetY;

    float targetX;

    /**
     * Elapsed time, used to pick the animation frames
     */
    protected float stateTime;

    public Wanderer(Animation verticalAnimation, Animation horizontalAnimation) {
        this.verticalAnimation = verticalAnimation;
        this.horizontalAnimation = horizontalAnimation;

        this.pathChoices = new ArrayList<>();
    }

    /**
     * Sets only the destination, at 48 pixels per tile; for example, (2, 3) gives (96, 144). The
     * actor does not move here.
     */
    public void setTilePosition(int xTile, int yTile) {
        targetX = xTile * 48;
        targetY = yTile * 48;
    }

    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
    }

    protected final boolean isMovingLeft() {
        return direction == dirLeft;
    }

    protected final boolean rollChance() {
        // random(9) returns 0 to 9, so this is true nine times in ten.
        return MathUtils.random(9) != 0;
    }

    protected final boolean isMovingRight() {
        return direction == dirRight;
    }

    /**
     * Moves exactly one pixel; a direction value other than the four codes leaves the actor where
     * it is.
     */
    private final void stepInDirection() {
        switch (direction) {
            case dirRight:
                moveBy(1, 0);
                break;
            case dirLeft:
                moveBy(-1, 0);
                break;
            case dirUp:
                moveBy(0, 1);
                break;
            case dirDown:
                moveBy(0, -1);
                break;
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        if (isMovingUp() || isMovingDown()) {
            frameRegion = (TextureRegion) verticalAnimation.getKeyFrame(stateTime, true);
        }
        if (isMovingRight() || isMovingLeft()) {
            frameRegion = (TextureRegion) horizontalAnimation.getKeyFrame(stateTime, true);
        }

        // A flip of 1 shifts the origin by the full size and makes the drawn size negative,
        // mirroring the horizontal clip when moving right and the vertical clip when moving up.
        // For example, width 16 moving right draws from x + 16 with width -16.
        int flip_x = 0;
        int flip_y = 0;
        if (isMovingRight()) {
            flip_x = 1;
        }
        if (isMovingUp()) {
            flip_y = 1;
        }
        batch.draw(frameRegion, getX() + (flip_x * getWidth()), getY() + (flip_y * getHeight()), getWidth() - (2f * getWidth() * flip_x), getHeight() - (2f * getHeight() * flip_y));
    }

    protected final boolean isMovingUp() {
        return direction == dirUp;
    }

    /**
     * Rolls whether to act this time, then steps one pixel towards the target. The current direction is kept
     * while it still leads towards the target and the move timer runs, otherwise a random direction towards
     * the target is picked.
     *
     * @return whether the target has been reached
     */
    protected final boolean chooseDirection() {
        if (!rollChance()) {
            return false;
        }

        // For example, 0.5 away in x and 0.4 away in y adds up to 0.9, which counts as arrived.
        float distance = Math.abs(targetX - getX()) + Math.abs(targetY - getY());
        if (distance < 1f) {
            return true;
        }

        boolean destFound = false;
        // An expired timer is re-armed to 50 to 200 before the checks, so on that call the current
        // direction can still be kept. A re-pick forced by the timer happens only when the
        // decrement brings it from 1 to 0.
        if (moveTimer <= 0) {
            moveTimer = MathUtils.random(50, 200);
        } else {
            moveTimer--;
        }

        pathChoices.clear();
        if (targetX < getX()) {
            pathChoices.add(dirLeft);

            if (isMovingLeft() && moveTimer > 0) {
                destFound = true;
            }
        }
        if (targetX > getX()) {
            pathChoices.add(dirRight);
            if (isMovingRight() && moveTimer > 0) {
                destFound = true;
            }
        }
        if (targetY < getY()) {
            pathChoices.add(dirDown);
            if (isMovingDown() && moveTimer > 0) {
                destFound = true;
            }
        }
        if (targetY > getY()) {
            pathChoices.add(dirUp);
            if (isMovingUp() && moveTimer > 0) {
                destFound = true;
            }
        }
        // pathChoices cannot be empty here, because a distance of at least one pixel means x or y
        // differs; random(size - 1) picks an index from 0 to size - 1.
        if (!destFound) {
            int index = MathUtils.random(pathChoices.size() - 1);
            direction = pathChoices.get(index);
        }

        // The step happens on every acting call, including the one that re-picks the direction.
        stepInDirection();

        return false;
    }

    /**
     * Runs after every position change: first clamps to 0 on the low side, then, if there is a
     * parent, to the parent's size minus the actor's own size.
     */
    protected void positionChanged() {
        if (getX() < 0) {
            setX(0);
        }

        if (getY() < 0) {
            setY(0);
        }

        if (getParent() != null) {
            // adjust the x and y positions to both be restricted to the parent's area
            if (getParent().getWidth() - getWidth() < getX()) {
                // For example, a parent 300 wide and an actor 48 wide cap x at 252; a parent
                // narrower than the actor pins x at 0.
                setX(Math.max(0, getParent().getWidth() - getWidth()));
            }

            if (getParent().getHeight() - getHeight() < getY()) {
                setY(Math.max(0, getParent().getHeight() - getHeight()));
            }
        }
    }

    protected final boolean isMovingDown() {
        return direction == dirDown;
    }
}
