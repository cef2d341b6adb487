/*
 * Title-screen sprite on GameScreen that emits dead bee enemies. Each spawn adds the enemy to
 * enemyGroup, puts it at the emit point and gives it a MoveToAction followed by an AddDeadBeeTask.
 * beforeUpdate is left empty.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Always moves and does not bob; Y stays at the baseY chosen by reset.
 */
class TitleBeeSprite extends AnimatedActor {
    final GameScreen owner;

    TitleBeeSprite(GameScreen owner, int minX, int maxX, int minY, int maxY, Animation animation) {
        super(minX, maxX, minY, maxY, animation);
        this.owner = owner;
    }

    /**
     * The item glides from the emit point to the target over duration seconds. Only then does
     * AddDeadBeeTask add it to foods.
     */
    public void spawnItem(float emitX, float emitY, float targetX, float targetY, float duration) {
        Enemy emitActor = owner.deadBeeSprite();
        // Joining enemyGroup makes the bee drawn while it glides, before it reaches foods.
        owner.enemyGroup.addActor(emitActor);

        emitActor.setPosition(emitX, emitY);
        // The inherited moveAction field is replaced on every spawn, so it refers only to the
        // latest bee's move.
        moveAction = new MoveToAction();
        moveAction.setPosition(targetX, targetY);
        moveAction.setDuration(duration);

        emitActor.addAction(Actions.sequence(moveAction, Actions.run(new AddDeadBeeTask(this, emitActor))));
    }

    @Override
    protected void beforeUpdate() {

    }

}
