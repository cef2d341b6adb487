/*
 * A Scene2D actor that moves one pixel at a time over a grid of 48-pixel tiles. It chases the
 * nearest Enemy from the list passed to its constructor, removing enemies it finishes, or wanders
 * in random directions when none is in range. Both movement paths go through moveOneStep, which
 * undoes any step that puts a corner on a tile listed in walkable, and positionChanged keeps the
 * actor inside its parent. act() only advances the animation clock, so update() has to be called
 * separately.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class WanderingActor extends Actor {
	private int sightRange;
	/**
	 * Scratch distance shared by the target scan in update() and the arrival test in tryMoveTo();
	 * it carries nothing from one call to the next.
	 */
	private double nearestDist;
	private double targetDist;

	protected Animation upAnim;
	protected Animation upFoodAnim;
	protected Animation sideAnim;
	protected Animation sideFoodAnim;
	protected Animation fleeRight;
	protected Animation fleeLeft;
	private TextureRegion currentFrame;
	/**
	 * Advanced by act(); the special animations use specialStateTime, which this class never
	 * advances.
	 */
	protected float stateTime;
	protected boolean alerted;
	/**
	 * Tile ids indexed by row and column, with row 0 at the top, so a pixel y maps to row
	 * map.length - y / 48 - 1; map is read only while walkable has entries.
	 */
	protected int[][] map;
	private boolean facingGoal;
	private boolean candidateFound;
	protected float specialStateTime;
	private boolean special;
	protected Enemy target;
	/**
	 * Time left before the next enemy scan; it is set to 5 when a scan finds nothing and reduced
	 * by delta on every update().
	 */
	protected float cooldown;
	private int kind;
	private int maxHealth;
	private int health;
	private Color tint;
	private int seed;
	private int speedX;
	private int speedY;
	private int waitTicks;
	private int waitState;
	private int busy;
	private int pauseTicks;
	final int dirRight;
	final int dirLeft;
	final int dirUp;
	final int dirDown;
	final int modeOne;
	final int modeZero;
	final int modeOther;
	final float maxSpeedX;
	final float maxSpeedY;
	private ArrayList<Enemy> targets;
	SoundEffect soundEffect;
	private float[] buffer;

	/**
	 * Tile ids that the actor must not overlap; the isBlocked checks return true only when the
	 * neighbouring tile is not one of these ids.
	 */
	protected ArrayList<Integer> walkable;
	/**
	 * The direction tryMoveTo() prefers, fixed at construction to one of the four direction codes.
	 */
	private int startDirection;
	ArrayList<Integer> path;

	private boolean paused;
	/**
	 * Number of steps left before wander() picks a new direction; a value of 0 triggers the pick.
	 */
	private int wanderTimer;
	protected int direction;

	public WanderingActor() {
		this(null, null);
	}

	/**
	 * Returns false as soon as the tile one pixel below the bottom-left corner matches a listed
	 * id, so true means down is free; with an empty list it is always true. For y below 1, (int)(y
	 * - 1) / 48 truncates toward zero to 0, so the actor's own bottom row is tested.
	 */
	private boolean isBlockedBelow() {
		int s = walkable.size();
		for (int i = 0; i < s; i++) {
			int x = (int) (getX()) / 48;
			int y = (int) (getY() - 1) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same test for the tile one pixel to the left of the bottom-left corner; for x below 1 it
	 * also falls back to column 0.
	 */
	private boolean isBlockedLeft() {
		int s = walkable.size();
		for (int i = 0; i < s; i++) {
			int x = (int) (getX() - 1) / 48;
			int y = (int) (getY()) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests one pixel past the right edge on the bottom row; for example, x 100 and width 40 give
	 * column 141 / 48 = 2.
	 */
	private boolean isBlockedRight() {
		int s = walkable.size();
		for (int i = 0; i < s; i++) {
			int x = (int) (getX() + getWidth() + 1) / 48;
			int y = (int) (getY()) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				return false;
			}
		}
		return true;
	}

	private boolean isBlockedAbove() {
		int s = walkable.size();
		for (int i = 0; i < s; i++) {
			int x = (int) (getX()) / 48;
			int y = (int) (getY() + getHeight() + 1) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Moves exactly one pixel along direction, then restores the old position if any corner lies
	 * on a listed id, so a blocked step leaves the actor where it was; a direction outside 0 to 3
	 * moves nothing. Both moveBy and setPosition pass through positionChanged, which may clamp the
	 * step first.
	 */
	private final void moveOneStep() {
		boolean canMove = true;
		float oldX = getX();
		float oldY = getY();
		// 0 right, 1 left, 2 up, 3 down
		switch (direction) {
			case 1:
				moveBy(-1, 0);
				break;
			case 0:
				moveBy(1, 0);
				break;
			case 2:
				moveBy(0, 1);
				break;
			case 3:
				moveBy(0, -1);
				break;
		}
		// Step back if any corner now lies on a listed tile
		int s = walkable.size();
		for (int i = 0; i < s; i++) {
			int x = (int) (getX()) / 48;
			int y = (int) (getY()) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				canMove = false;
				break;
			}
			x = (int) (getX() + getWidth()) / 48;
			y = (int) (getY()) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				canMove = false;
				break;
			}
			x = (int) (getX()) / 48;
			y = (int) (getY() + getHeight()) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				canMove = false;
				break;
			}
			x = (int) (getX() + getWidth()) / 48;
			y = (int) (getY() + getHeight()) / 48;
			if (map[map.length - y - 1][x] == walkable.get(i)) {
				canMove = false;
				break;
			}
		}
		if (!canMove) {
			setPosition(oldX, oldY);
		}
	}

	public void update(float delta) {
		if (target == null || !target.hasParent()) {
			// Picks the enemy whose center is nearest by Manhattan distance within sightRange; on
			// a tie the earlier list entry is kept, because only a strictly smaller distance
			// replaces it.
			if (cooldown <= 0) {
				nearestDist = 0;
				int s = targets.size();
				int tidx = -1;
				for (int i = 0; i < s; i++) {
					targetDist = Math.abs(targets.get(i).getX(Align.center) - getX(Align.center))
							+ Math.abs(targets.get(i).getY(Align.center) - getY(Align.center));
					if (targetDist <= sightRange) {
						if (tidx == -1 || nearestDist > targetDist) {
							nearestDist = targetDist;
							tidx = i;
						}
					}
				}
				if (tidx != -1) {
					target = targets.get(tidx);
				} else {
					cooldown = 5;
				}
			}
		}
		if (target != null && target.hasParent()) {
			// The goal is the bottom-left position that centers this actor on the target, shifted
			// by a quarter of the target's size times speedX or speedY. Example: target center x
			// 200, width 64, speedX 1 and own width 32 give 200 + 16 - 16 = 200.
			float x = target.getX(Align.center) + (int) (target.getWidth() * 0.25f * getSpeedX()) - getWidth() / 2;
			float y = target.getY(Align.center) + (int) (target.getHeight() * 0.25f * getSpeedY()) - getHeight() / 2;
			// Clamped the same way positionChanged clamps the actor, so the goal lies within the
			// range the actor can occupy.
			if (x < 0) {
				x = 0;
			}
			if (y < 0) {
				y = 0;
			}
			if (this.getParent() != null) {
				if (this.getParent().getWidth() - getWidth() < x) {
					x = this.getParent().getWidth() - getWidth();
				}
				if (this.getParent().getHeight() - getHeight() < y) {
					y = this.getParent().getHeight() - getHeight();
				}
			}
			// A true result means the actor arrived or no step is open. Each such update hits the
			// target again, pauses for 100 ticks and switches to the waiting animation; once
			// applyHit returns true, the target is removed from both the stage and the list.
			if (tryMoveTo(x, y)) {
				target.setFinished(isNotBusy());
				setPauseTicks(100);
				markWaiting();
				setSeed(target.getSeed());
				if (target.applyHit()) {
					target.remove();
					targets.remove(target);
				}
			}
		} else {
			wander();
		}
		// Reduced on every call, even while chasing, so it can fall far below zero; the scan only
		// checks for <= 0.
		cooldown = cooldown - delta;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	public final void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public final int getPauseTicks() {
		return pauseTicks;
	}

	public final void setSpeedY(int speedY) {
		this.speedY = speedY;
	}

	public final int getHealth() {
		return health;
	}

	public final void setKind(int kind) {
		this.kind = kind;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The actor's tint is multiplied by parentAlpha, so fades applied to a parent also affect
		// this sprite.
		tint = this.getColor();
		batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
		// Up and down use the up pair, left and right the side pair; waitState 0 picks the
		// first.
		if (isDirectionUp() || isDirectionDown()) {
			if (isSpecial()) {
				currentFrame = (TextureRegion) fleeRight.getKeyFrame(specialStateTime, true);
				if (alerted) {
					SoundEffect sound = soundEffect;
				}
			} else {
				if (isIdleState()) {
					currentFrame = (TextureRegion) upAnim.getKeyFrame(stateTime, true);
				} else {
					currentFrame = (TextureRegion) upFoodAnim.getKeyFrame(stateTime, true);
				}
			}
		}
		if (isDirectionRight() || isDirectionLeft()) {
			if (isSpecial()) {
				currentFrame = (TextureRegion) fleeLeft.getKeyFrame(specialStateTime, true);
				if (alerted) {
					SoundEffect sound = soundEffect;
				}
			} else {
				if (isIdleState()) {
					currentFrame = (TextureRegion) sideAnim.getKeyFrame(stateTime, true);
				} else {
					currentFrame = (TextureRegion) sideFoodAnim.getKeyFrame(stateTime, true);
				}
			}
		}
		// Facing right mirrors the frame horizontally and facing up mirrors it vertically, by
		// drawing from the far edge with a negative width or height. Example: x 100 and width 32
		// facing right draws from 132 with width -32, covering 100 to 132.
		int flipXInt = isDirectionRight() ? 1 : 0;
		int flipYInt = isDirectionUp() ? 1 : 0;
		batch.draw(currentFrame, getX() + getWidth() * flipXInt, getY() + getHeight() * flipYInt,
					getWidth() - getWidth() * 2 * flipXInt,
					getHeight() - getHeight() * 2 * flipYInt);
	}

	public final int getWaitState() {
		return waitState;
	}

	public final void setPauseTicks(int pauseTicks) {
		this.pauseTicks = pauseTicks;
	}

	/**
	 * Counts pauseTicks down by one per call and returns true only when it was already zero;
	 * starting from 2 it returns false, false, then true.
	 */
	protected final boolean tickPause() {
		boolean out = true;
		if (pauseTicks > 0) {
			pauseTicks--;
			out = false;
		}
		return out;
	}

	public void setSeed(int seed) {
		this.seed = seed;
	}

	protected final boolean isDirectionDown() {
		return direction == dirDown;
	}

	public void setSightRange(int sightRange) {
		this.sightRange = sightRange;
	}

	/**
	 * MathUtils.random(9) yields 0 to 9 inclusive, so this is true nine times in ten; wander() and
	 * tryMoveTo() use it to skip about one call in ten at random.
	 */
	protected final boolean rollChance() {
		return MathUtils.random(9) == 0 ? false : true;
	}

	public final boolean isIdleState() {
		return waitState == 0;
	}

	protected final boolean isDirectionRight() {
		return direction == dirRight;
	}

	public final boolean isNotBusy() {
		return busy == 0;
	}

	protected final boolean isDirectionUp() {
		return direction == dirUp;
	}

	/**
	 * When wanderTimer is 0, picks uniformly among the directions whose neighbouring tile is free
	 * and keeps that direction for 50 to 200 more passing calls. If that direction becomes
	 * blocked, the actor stays in place until the next pick.
	 */
	protected final void wander() {
		if (!rollChance()) {
			return;
		}
		if (wanderTimer == 0) {
			wanderTimer = MathUtils.random(50, 200);
			path.clear();
			boolean flag = isBlockedRight();
			if (flag) {
				path.add(dirRight);
			}
			flag = isBlockedLeft();
			if (flag) {
				path.add(dirLeft);
			}
			flag = isBlockedAbove();
			if (flag) {
				path.add(dirUp);
			}
			flag = isBlockedBelow();
			if (flag) {
				path.add(dirDown);
			}
			int idx = MathUtils.random(path.size() - 1);
			direction = path.get(idx);
		} else {
			wanderTimer--;
		}
		moveOneStep();
	}

	@Override
	protected void positionChanged() {
		// Each setX or setY here re-enters this method once; clamped values pass every check, so
		// it ends. A parent smaller than this actor keeps the value at 0.
		if (getX() < 0) {
			setX(0);
		}
		if (getY() < 0) {
			setY(0);
		}
		if (this.getParent() != null) {
			if (this.getParent().getWidth() - getWidth() < getX()) {
				setX(Math.max(0, this.getParent().getWidth() - getWidth()));
			}
			if (this.getParent().getHeight() - getHeight() < getY()) {
				setY(Math.max(0, this.getParent().getHeight() - getHeight()));
			}
		}
	}

	public final void markWaiting() {
		waitState = 1;
	}

	public final void markIdle() {
		waitState = 0;
	}

	/**
	 * The direction codes 0 to 3 match the cases in moveOneStep, and startDirection is drawn from
	 * them. speedX and speedY are each drawn from -1, 0 and 1. walkable starts empty, so nothing
	 * blocks movement until ids are added.
	 */
	public WanderingActor(ArrayList<Enemy> targets, SoundEffect soundEffect) {
		dirRight = 0;
		dirLeft = 1;
		dirUp = 2;
		dirDown = 3;
		modeOne = 1;
		modeZero = 0;
		modeOther = 1;
		maxSpeedX = 5f;
		maxSpeedY = 5f;
		this.targets = targets;
		this.soundEffect = soundEffect;
		buffer = new float[2];
		walkable = new ArrayList<>();
		startDirection = MathUtils.random(3);
		int r = MathUtils.random(2);
		switch (r) {
			case 0:
				setSpeedX(-1);
				break;
			case 1:
				setSpeedX(0);
				break;
			case 2:
				setSpeedX(1);
				break;
		}
		r = MathUtils.random(2);
		switch (r) {
			case 0:
				setSpeedY(-1);
				break;
			case 1:
				setSpeedY(0);
				break;
			case 2:
				setSpeedY(1);
				break;
		}
		path = new ArrayList<>();
	}

	public final int getSpeedY() {
		return speedY;
	}

	public final int getBusy() {
		return busy;
	}

	public final void setWaitState(int waitState) {
		this.waitState = waitState;
	}

	public final void setWaitTicks(int waitTicks) {
		this.waitTicks = waitTicks;
	}

	public final boolean isSpecial() {
		return special;
	}

	public final void setInitialHealth(final int value) {
		maxHealth = value;
		setHealth(value);
	}

	protected final boolean isDirectionLeft() {
		return direction == dirLeft;
	}

	public final void setBusy(int busy) {
		this.busy = busy;
	}

	public final void setHealth(int health) {
		this.health = health;
	}

	/**
	 * Distance is measured from the bottom-left corner, so tx and ty must be a bottom-left
	 * position, as update() supplies. Candidates are tested in the order left, right, down, up,
	 * each only if the goal lies that way and the neighbouring tile is free. A candidate equal to
	 * startDirection ends the search; otherwise the last candidate found wins. Example: for a goal
	 * up and to the left, startDirection right picks up, while startDirection left picks left.
	 */
	protected final boolean tryMoveTo(float tx, float ty) {
		if (!rollChance()) {
			return false;
		}
		nearestDist = Math.abs(tx - getX()) + Math.abs(ty - getY());
		if (nearestDist < 1) {
			return true;
		}
		facingGoal = false;
		candidateFound = false;
		if (tx < getX() && isBlockedLeft()) {
			direction = dirLeft;
			facingGoal = direction == startDirection;
			candidateFound = true;
		}
		if (!facingGoal && tx > getX() && isBlockedRight()) {
			direction = dirRight;
			facingGoal = direction == startDirection;
			candidateFound = true;
		}
		if (!facingGoal && ty < getY() && isBlockedBelow()) {
			direction = dirDown;
			facingGoal = direction == startDirection;
			candidateFound = true;
		}
		if (!facingGoal && ty > getY() && isBlockedAbove()) {
			direction = dirUp;
			facingGoal = direction == startDirection;
			candidateFound = true;
		}
		// When no direction toward the goal is open, the method returns the same result as on
		// arrival.
		if (!candidateFound) {
			return true;
		}
		moveOneStep();
		return false;
	}

	public final int getSpeedX() {
		return speedX;
	}

	/**
	 * Subtracts damage and reports whether health fell to zero or below; for example, 5 minus 5
	 * gives 0 and true.
	 */
	public final boolean reduceHealth(int damage) {
		return (this.health -= damage) <= 0;
	}

	/**
	 * Sets the four walk animations used by draw() and clears busy, so isNotBusy() is true
	 * afterwards; the special animations are not set here.
	 */
	public final void setAnimations(Animation upAnim, Animation sideAnim, Animation upFoodAnim,
			Animation sideFoodAnim) {
		this.upAnim = upAnim;
		this.sideAnim = sideAnim;
		this.upFoodAnim = upFoodAnim;
		this.sideFoodAnim = sideFoodAnim;
		busy = 0;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}
}
