/*
 * Title-screen sprite on GameScreen that emits dead pink enemies and bobs in step with the shared
 * pink animation. spawnItem puts each enemy into enemyGroup at the emit point and chains a timed
 * MoveToAction with an AddDeadTehuPinkTask. beforeUpdate compares the owner's cycle index with the
 * last one and, on a change, moves y to baseY plus a random step.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Has no canMove override, so it always moves.
 */
class TitleTehuPinkSprite extends AnimatedActor {
    /**
     * Cycle index from the previous beforeUpdate. It starts at 0, so the first bob waits until the
     * index leaves 0.
     */
    int lastFrame;
    final GameScreen owner;
    final int cap;

    TitleTehuPinkSprite(GameScreen owner, int minX, int maxX, int minY, int maxY,
            Animation animation) {
        super(minX, maxX, minY, maxY, animation);
        this.owner = owner;
        cap = 10;
    }

    /**
     * The item starts at the emit point in enemyGroup and glides to the target over duration
     * seconds. Only then does AddDeadTehuPinkTask add it to foods. moveAction keeps only the latest
     * spawn.
     */
    public void spawnItem(float emitX, float emitY, float targetX, float targetY, float duration) {
        Enemy emitActor = owner.deadTehuPinkSprite();
        // Joining enemyGroup right away keeps the enemy visible for the whole glide.
        owner.enemyGroup.addActor(emitActor);

        emitActor.setPosition(emitX, emitY);
        moveAction = new MoveToAction();
        moveAction.setPosition(targetX, targetY);
        moveAction.setDuration(duration);

        emitActor.addAction(Actions.sequence(moveAction, Actions.run(new AddDeadTehuPinkTask(this, emitActor))));
    }

    @Override
    protected void beforeUpdate() {
        // Times its bob from owner.tehuPinkAnim rather than its own animation.
        int currentFrame = (int)(owner.elapsedTime / owner.tehuPinkAnim.getAnimationDuration() % owner.tehuPinkAnim.getKeyFrames().length);
        if (lastFrame != currentFrame) {
            // random(3) is inclusive, giving bob offsets of 0 to 30 in steps of 10.
            int offset = MathUtils.random(3);
            setY(baseY + (offset * 10));
        }
        // Stored after the comparison, so one bob happens per index change.
        lastFrame = currentFrame;
    }
}
