/*
 * Title-screen sprite on GameScreen that fires dead yellow enemies, called shots here, and bobs in
 * step with the shared yellow animation. spawnItem places each shot in enemyGroup at the start
 * point and chains a MoveToAction with an AddShotTask. beforeUpdate moves y to a new random step
 * above baseY whenever the owner's cycle index changes.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

class TitleTehuYellowSprite extends AnimatedActor {
    final GameScreen screen;
    final int cooldown;
    /**
     * Cycle index from the previous beforeUpdate. It starts at 0, so no bob happens until the
     * index first differs from 0.
     */
    int lastFrame;

    TitleTehuYellowSprite(GameScreen screen, int minX, int maxX, int minY, int maxY, Animation anim) {
        super(minX, maxX, minY, maxY, anim);
        this.screen = screen;
        cooldown = 10;
    }

    @Override
    public void spawnItem(float startX, float startY, float targetX, float targetY, float duration) {
        // The shot joins enemyGroup at once, but joins screen.foods only after the MoveTo finishes,
        // through AddShotTask.
        Enemy shot = screen.deadTehuYellowSprite();
        screen.enemyGroup.addActor(shot);
        shot.setPosition(startX, startY);
        // The inherited moveAction field is replaced per shot, so it refers only to the latest
        // shot's move.
        moveAction = new MoveToAction();
        moveAction.setPosition(targetX, targetY);
        moveAction.setDuration(duration);
        shot.addAction(Actions.sequence(moveAction, Actions.run(new AddShotTask(this, shot))));
    }

    @Override
    protected void beforeUpdate() {
        // Timed on screen.tehuYellowAnim, not on this sprite's own animation. A change in cycle
        // count moves y to baseY plus 0 to 30 in steps of 10.
        int frameIndex = (int) ((screen.elapsedTime / screen.tehuYellowAnim.getAnimationDuration()) % screen.tehuYellowAnim.getKeyFrames().length);

        if (lastFrame != frameIndex) {
            getX();
            getY();
            setY(baseY + (MathUtils.random(3) * 10));
        }

        // Saved after the check, so each change gives one bob.
        lastFrame = frameIndex;
    }
}
