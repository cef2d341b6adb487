/*
 * An enemy actor that steps one unit per act call toward the nearest WanderingActor in a shared
 * list, damages those it overlaps, and wanders at random when none is in range. Each act call
 * works as a state machine: dying plays the death animation and then removes the actor, hitting
 * plays the hit animation and then adds a pause, pause ticks count down, and otherwise the monster
 * chases or wanders. It uses a normal size for horizontal moves and a flipped size for vertical
 * ones. positionChanged keeps it inside its parent and keeps an optional bar view and the bounds
 * rectangle aligned with it.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class Monster extends Actor {
    /**
     * Seconds into the current hit animation; startHit sets it back to zero.
     */
    private float hitTimer;
    private boolean hitting;
    private boolean hitPending;
    /**
     * Seconds until nearbyTargets is rebuilt; zero or less triggers a rescan on the next act call
     * that gets past the pause check.
     */
    protected float retargetTimer;
    private WanderingActor target;
    private double targetDistance;
    private TextureRegion currentRegion;
    private int mode;
    /**
     * Damage dealt to each overlapped target through reduceHealth.
     */
    private int score;
    private Color tint;
    int maxHealth;
    int health;
    private Actor view;
    ShapeRenderer shapeRenderer;
    /**
     * Steps left before wander picks a new random direction.
     */
    private int idleTimer;
    /**
     * Number of act calls still to skip; isReady spends one per call.
     */
    private int pauseTicks;
    private boolean normalSizeApplied;
    /**
     * Seconds into the death animation, counted from die.
     */
    private float deathTime;
    private boolean dead;
    /**
     * Direction codes set in the constructor: right 0, left 1, up 2, down 3, as stepMove's switch
     * expects.
     */
    final int dirLeft;
    final int dirDown;
    final int dirRight;
    final int dirLeftAlt;
    final int dirUp;
    final int dirDownAlt;
    /**
     * Manhattan distance between centers (|dx| + |dy|) within which a target is collected; set to
     * 200.
     */
    final float followRange;
    /**
     * Seconds between rescans of targets; set to 5.
     */
    final float retargetInterval;
    /**
     * Targets that were in range at the last scan; between scans it can hold targets that have
     * since moved away or left the stage.
     */
    protected ArrayList<WanderingActor> nearbyTargets;
    /**
     * Size used while moving left or right; the flipped pair is used while moving up or down.
     */
    private int normalWidth;
    private int normalHeight;
    private int flippedWidth;
    private int flippedHeight;
    Animation verticalWalkAnim;
    Animation horizontalWalkAnim;
    Animation verticalHitAnim;
    Animation horizontalHitAnim;
    Animation deathAnim;
    ArrayList<WanderingActor> targets;
    /**
     * Holds the position and size, refreshed by updateBounds after each move, resize or rotation.
     */
    Rectangle bounds;
    private ParticleTrail hitEffect;
    private GameData gameData;
    /**
     * Most targets that can be hit in one act call; defaults to 1.
     */
    private int hitLimit;
    /**
     * Experience handed to gameData when this monster dies; defaults to 10.
     */
    private int attackPower;
    /**
     * Clock for the looping walk animation.
     */
    private float walkTime;
    /**
     * Current facing, one of the direction codes; also picks the animation and the flip in draw.
     */
    private int direction;

    /**
     * Passes a null GameData, so die awards no experience.
     */
    public Monster(int normalWidth,
                   int normalHeight,
                   int flippedWidth,
                   int flippedHeight,
                   Animation verticalWalkAnim,
                   Animation horizontalWalkAnim,
                   Animation verticalHitAnim,
                   Animation horizontalHitAnim,
                   Animation deathAnim,
                   ArrayList<WanderingActor> targets,
                   ParticleTrail hitEffect) {
        this(normalWidth,
                normalHeight,
                flippedWidth,
                flippedHeight,
                verticalWalkAnim,
                horizontalWalkAnim,
                verticalHitAnim,
                horizontalHitAnim,
                deathAnim,
                targets,
                hitEffect, null);
    }

    /**
     * Directions: 0 = right, 1 = left, 2 = up, 3 = down. Horizontal moves use the normal size and
     * vertical moves the flipped size. normalSizeApplied is true while the normal size is applied,
     * so a resize happens only when the axis changes.
     */
    private final void stepMove() {
        // 0 = right, 1 = left, 2 = up, 3 = down
        switch (direction) {
            case 0: {
                moveBy(1.0f, 0.0f);

                if (!isNormalSizeApplied()) {
                    applyNormalSize();
                }
            }
            break;

            case 1: {
                moveBy(-1.0f, 0.0f);
                if (!isNormalSizeApplied()) {
                    applyNormalSize();
                }
            }
            break;

            case 2: {
                moveBy(0, 1.0f);
                if (isNormalSizeApplied()) {
                    applyFlippedSize();
                }
            }
            break;

            case 3: {
                moveBy(0, -1.0f);
                if (isNormalSizeApplied()) {
                    applyFlippedSize();
                }
            }
            break;
        }
    }

    /**
     * Sets normalSizeApplied to true, so stepMove skips further
     * horizontal resizes.
     */
    private void applyNormalSize() {
        normalSizeApplied = true;
        // setSize triggers sizeChanged, which resizes the view and refreshes bounds.
        setSize(normalWidth, normalHeight);
    }

    /**
     * Clears normalSizeApplied, so the next horizontal step switches back to the normal size.
     */
    private void applyFlippedSize() {
        normalSizeApplied = false;
        setSize(flippedWidth, flippedHeight);
    }

    private void updateBounds() {
        if (bounds != null) {
            bounds.set(getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void act(float delta) {
        // The base act runs any attached actions before the monster's own logic.
        super.act(delta);

        // Advances in every state, so the walk cycle keeps its phase across hits and pauses.
        walkTime += delta;

        // A dead monster only plays its death animation; when it finishes, onDeath runs and remove
        // detaches the monster and its view.
        if (isDead()) {
            deathTime += delta;

            if (deathAnim.isAnimationFinished(deathTime)) {
                onDeath();
                remove();
            }

            return;
        }

        // While hitting, the monster doesn't move. The length of the vertical hit animation
        // decides when any hit ends, and then 50 pause ticks follow.
        if (isHitting()) {
            hitTimer += delta;

            if (verticalHitAnim.isAnimationFinished(hitTimer)) {
                setHitting(false);  // Set hitting to false when animation finishes

                addPauseTicks(50);
            }

            return;
        }

        // Each call spends one pause tick, so a pause of 50 skips the next 50 act calls.
        if (!isReady()) {
            return;
        }

        // The scan keeps each target whose center distance is within range: dx 120 and dy 70 give
        // 190, which is kept; dx 150 and dy 60 give 210, which is dropped.
        if (retargetTimer <= 0) {

            nearbyTargets.clear();

            // collect the targets within range

            for (int n = 0, length = targets.size(); n < length; n++) {
                target = targets.get(n);
                if ((Math.abs(target.getX(Align.center) - getX(Align.center)) + Math.abs(target.getY(Align.center) - getY(Align.center))) <= followRange) {
                    nearbyTargets.add(targets.get(n));
                }
            }

            retargetTimer = retargetInterval;  // Reset retarget timer
        }

        int length = nearbyTargets.size();

        // Starts at twice followRange, 400, so a stale entry that has since moved 400 or more away
        // is never chosen.
        double minx = followRange * 2;
        int index = -1;
        double shortestX = minx;
        int elected = -1;

        for (int n = 0; n < length; n++) {
            target = nearbyTargets.get(n);
            targetDistance = Math.abs(target.getX(Align.center) - getX(Align.center)) + Math.abs(target.getY(Align.center) - getY(Align.center));
            // Only targets still attached to a parent count. The closest so far wins, and an
            // overlapping target that beats the current best ends the search at once.
            if (target.hasParent() && (shortestX > targetDistance)) {
                if (overlaps(target)) {
                    elected = n;
                    break;
                }

                elected = n;
                shortestX = targetDistance;
            }
        }

        index = elected;

        if (index != -1) {
            target = nearbyTargets.get(index);
            // Aims at the target's lower-left corner, clamped to where this monster can stand
            // inside its parent: a parent width of 480 and an own width of 32 cap targetX at 448.
            float targetX = target.getX();
            float targetY = target.getY();

            if (targetX < 0) {
                targetX = 0;
            }

            if (targetY < 0) {
                targetY = 0;
            }

            if (this.getParent() != null) {
                if (this.getParent().getWidth() - this.getWidth() < targetX)
                    targetX = Math.max(0, this.getParent().getWidth() - this.getWidth());

                if (this.getParent().getHeight() - this.getHeight() < targetY)
                    targetY = Math.max(0, this.getParent().getHeight() - this.getHeight());
            }

            // One step per act call, closing x before y.
            moveToward(targetX, targetY);

            // Checks the whole target list, not just nearby ones, from its end, so removing a
            // destroyed target only shifts entries that were already visited.
            int hitCount = hitLimit;
            int targetsSize = targets.size();

            for (int n = 0; n < targetsSize; n++) {
                target = targets.get(targetsSize - 1 - n);

                if (overlaps(target)) {
                    hitEffect.emitAt(target);

                    // Deals score as damage; a destroyed target leaves both the stage and the
                    // shared list.
                    boolean destroyed = target.reduceHealth(getScore());

                    if (destroyed) {
                        target.remove();
                        targets.remove(target);
                    }

                    // Each overlap restarts the hit animation, which stops movement on the
                    // following act calls.
                    startHit();

                    hitCount--;
                }

                // The count is checked after every entry, so with hitLimit 1 the loop stops right
                // after the first overlapped target.
                if (hitCount <= 0) {
                    break;
                }
            }
        } else
            wander();

        // The timer only runs down on calls that reach this point, so death, hits and pauses don't
        // move the next rescan closer.
        retargetTimer -= delta;
    }

    public final int getScore() {
        return score;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);

        // The death frames come first, then hit or walk frames chosen by axis; currentRegion is
        // drawn as the last region set.
        if (isDead()) {
            currentRegion = (TextureRegion) deathAnim.getKeyFrame(deathTime, false);
        } else if (isHitting()) {
            if (isUp() || isDown()) {
                currentRegion = (TextureRegion) verticalHitAnim.getKeyFrame(hitTimer, false);
            }

            if (isRight() || isLeft()) {
                currentRegion = (TextureRegion) horizontalHitAnim.getKeyFrame(hitTimer, false);
            }

            if (hitPending) {
                if (hitEffect != null) {
                }
            }

        } else {
            if (isUp() || isDown()) {
                currentRegion = (TextureRegion) verticalWalkAnim.getKeyFrame(walkTime, true);
            }

            if (isRight() || isLeft()) {
                currentRegion = (TextureRegion) horizontalWalkAnim.getKeyFrame(walkTime, true);
            }

        }

        // Facing right flips the frame horizontally and facing up flips it vertically, by drawing
        // from the far edge with a negative size: width 32 facing right draws at x+32 with width
        // -32.
        int horizontalFlip = isRight() ? 1 : 0;
        int verticalFlip = isUp() ? 1 : 0;

        batch.draw(
                currentRegion,    // The texture region to draw
                getX() + (getWidth() * horizontalFlip),                  // X position
                getY() + (getHeight() * verticalFlip),
                getWidth() - (2 * getWidth() * horizontalFlip),          // Width (use negative width for horizontal flip)
                getHeight() - (2 * getHeight() * verticalFlip)
        );
    }

    public final void setPauseTicks(int value) {
        pauseTicks = value;
    }

    public final int getPauseTicks() {
        return pauseTicks;
    }

    public final void setHealth(int value) {
        health = value;
        // Negative values are stored as 0, so health never goes below zero.
        if (health < 0) health = 0;
    }

    public final void setMaxHealth(int value) {
        maxHealth = value;
        // Also refills health to the new maximum.
        setHealth(value);
    }

    public final int getMode() {
        return mode;
    }

    /**
     * This check has a side effect: each call made while paused spends one tick, so calling it
     * more than once per act shortens the pause.
     */
    public final boolean isReady() {
        if (pauseTicks <= 0) {
            return true;
        }

        pauseTicks--;
        return false;
    }

    public final boolean isHitting() {
        return hitting;
    }

    public final boolean isDead() {
        return dead;
    }

    protected final boolean isDown() {
        return direction == dirDownAlt;
    }

    public boolean isNormalSizeApplied() {
        return normalSizeApplied;
    }

    protected final boolean isLeft() {
        return direction == dirLeftAlt;
    }

    protected final boolean isRight() {
        return direction == dirRight;
    }

    /**
     * Clamps x and y to 0..(parent size - own size). If the parent is smaller than the monster,
     * the value stays 0. The view and bounds follow afterwards.
     */
    @Override
    protected void positionChanged() {
        if (getX() < 0) {
            setX(0);
        }

        if (getY() < 0) {
            setY(0);
        }

        if (this.getParent() != null) {
            if (this.getParent().getWidth() - this.getWidth() < this.getX())
                this.setX(Math.max(0, this.getParent().getWidth() - this.getWidth()));

            if (this.getParent().getHeight() - this.getHeight() < this.getY())
                this.setY(Math.max(0, this.getParent().getHeight() - this.getHeight()));
        }

        if (view != null) {
            // Keeps the view on the monster's position so the bar follows it.
            view.setX(getX());
            view.setY(getY());
        }

        updateBounds();
    }

    protected final boolean isUp() {
        return direction == dirUp;
    }

    protected final void wander() {
        // A direction is kept for 50 to 200 steps, then one of the four is picked at random; a
        // step is taken on every call.
        if (idleTimer != 0) {
            idleTimer--;
        } else {
            idleTimer = MathUtils.random(50, 200);
            switch (MathUtils.random(3)) {
                case 0: {
                    direction = dirRight;
                }
                break;

                case 1: {
                    direction = dirLeftAlt;
                }
                break;

                case 2: {
                    direction = dirUp;
                }
                break;

                case 3: {
                    direction = dirDownAlt;
                }
                break;
            }
        }

        stepMove();
    }

    @Override
    public boolean remove() {
        // The view lives in the group given to attachView, so it has to be removed separately.
        if (view != null) {
            view.remove();
        }

        return super.remove();
    }

    @Override
    protected void rotationChanged() {
        updateBounds();
    }

    public final void setModeTwo() {
        mode = 2;
    }

    @Override
    protected void sizeChanged() {
        // Keeps the view the same size as the monster, including the switch between normal and
        // flipped sizes.
        if (view != null) {
            view.setSize(getWidth(), getHeight());
        }

        updateBounds();
    }

    public final void setModeThree() {
        mode = 3;
    }

    public final void setModeOne() {
        mode = 1;
    }

    public final void setModeZero() {
        mode = 0;
    }

    public Monster(int normalWidth,
                   int normalHeight,
                   int flippedWidth,
                   int flippedHeight,
                   Animation verticalWalkAnim,
                   Animation horizontalWalkAnim,
                   Animation verticalHitAnim,
                   Animation horizontalHitAnim,
                   Animation deathAnim,
                   ArrayList<WanderingActor> targets,
                   ParticleTrail hitEffect,
                   GameData gameData) {
        dirLeft = 1;
        dirDown = 3;
        dirRight = 0;
        dirLeftAlt = 1;
        dirUp = 2;
        dirDownAlt = 3;

        followRange = 200;
        retargetInterval = 5.0f;
        nearbyTargets = new ArrayList<WanderingActor>();

        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;

        this.flippedWidth = flippedWidth;

        this.flippedWidth = flippedWidth;
        this.flippedHeight = flippedHeight;
        this.verticalWalkAnim = verticalWalkAnim;
        this.horizontalWalkAnim = horizontalWalkAnim;
        this.verticalHitAnim = verticalHitAnim;
        this.horizontalHitAnim = horizontalHitAnim;
        this.deathAnim = deathAnim;
        this.targets = targets;
        bounds = new Rectangle();

        this.hitEffect = hitEffect;

        this.gameData = gameData;
        hitLimit = 1;
        attackPower = 10;
        walkTime = 0.0f;
        // A random starting direction, with the matching size: normal for left or right, flipped
        // for up or down.
        switch (MathUtils.random(3)) {
            case 0: {
                direction = dirRight;
                applyNormalSize();
            }
            break;

            case 1: {
                direction = dirLeftAlt;
                applyNormalSize();
            }
            break;

            case 2: {
                direction = dirUp;
                applyFlippedSize();
            }
            break;

            case 3: {
                direction = dirDownAlt;
                applyFlippedSize();
            }
            break;
        }

    }

    /**
     * From now on positionChanged and sizeChanged keep the view on top of the monster, and remove
     * takes it down too.
     */
    public void attachView(ShapeRenderer shapeRenderer, Group stage) {
        this.shapeRenderer = shapeRenderer;

        view = new BarDrawer(this);
        view.setBounds(getX(), getY(), getWidth(), getHeight());
        stage.addActor(view);
    }

    public final boolean takeDamage(int damage) {
        // Health floors at 0 through setHealth: 5 minus 8 stores 0 and returns true. The death
        // sequence is started separately by die.
        setHealth(health - damage);

        return health <= 0;
    }

    public final void setScore(int value) {
        score = value;
    }

    public void setHitLimit(int value) {
        hitLimit = value;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setAttackPower(int value) {
        attackPower = value;
    }

    public final int getHealth() {
        return health;
    }

    protected void onDeath() {
    }


    public final void die() {
        // Restarting the clock lets act play the death animation from its first frame before
        // removing the monster.
        deathTime = 0.0f;

        dead = true;

        if (gameData != null) {
            // Only when a GameData was supplied: the experience equals attackPower.
            gameData.addExp(getAttackPower());
        }

        // The death frames are drawn at the normal size.
        applyNormalSize();
    }

    public int getAttackPower() {
        return attackPower;
    }

    /**
     * Closes x first and adjusts y only once x is less than one step away. Returns true, without
     * stepping, when already within one step of the target on both axes.
     */
    protected final boolean moveToward(float targetX, float targetY) {
        // At x 10, a target x of 10.5 is within one step, so the y checks decide the move instead.
        if (targetX <= this.getX() - 1) direction = dirLeftAlt;
        else if (targetX >= this.getX() + 1) direction = dirRight;
        else if (targetY <= this.getY() - 1) direction = dirDownAlt;
        else if (targetY >= this.getY() + 1) direction = dirUp;
        else return true;

        stepMove();
        return false;
    }

    public final void addPauseTicks(int value) {
        pauseTicks += value;
    }

    public final void setHitting(boolean hitting) {
        this.hitting = hitting;
    }

    public final void startHit() {
        // Restarts the hit animation from its first frame and stops movement until it ends.
        hitTimer = 0;
        hitting = true;
        hitPending = true;
    }

    private boolean overlaps(WanderingActor actor) {
        // The boxes overlap when the gap between centers is smaller than the sum of half-sizes on
        // both axes; edges that only touch don't count.
        return Math.abs(actor.getX(Align.center) - getX(Align.center)) < ((actor.getWidth() / 2.0f) + (this.getWidth() / 2.0f)) && Math.abs(actor.getY(Align.center) - getY(Align.center)) < ((actor.getHeight() / 2.0f) + (this.getHeight() / 2.0f));
    }
}
