/*
 * Title-screen sprite on GameScreen that emits dead fly enemies. Each spawn adds a new fly to
 * enemyGroup at the start point and chains a timed MoveToAction with an ActorAddTask, so the fly
 * lands before it is registered. Its beforeUpdate hook does nothing.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Sliding sprite for GameScreen that launches a dead fly enemy from the start point to the target
 * point.
 */
class TitleFlySprite extends AnimatedActor {
    /**
     * GameScreen that supplies the dead fly enemies and the group they are drawn in.
     */
    final GameScreen owner;

    /**
     * Left empty, so this sprite gets no per-frame bob and y stays where the base class puts it.
     */
    @Override
    protected void beforeUpdate() {
    }

    TitleFlySprite(GameScreen gameScreen, int minX, int maxX, int minY, int maxY, Animation animation) {
        super(minX, maxX, minY, maxY, animation);
        this.owner = gameScreen;
    }

    @Override // com.zenvarix.tapant.AnimatedActor
    public void spawnItem(float startX, float startY, float targetX, float targetY, float delay) {
        Enemy sprite = this.owner.deadFlySprite();
        // The enemy is drawn at once but joins owner.foods only after the move finishes, so code
        // reading foods sees it only after it lands.
        this.owner.enemyGroup.addActor(sprite);
        sprite.setPosition(startX, startY);
        // The inherited moveAction field is replaced on every spawn, so only the latest fly's move
        // is kept there.
        this.moveAction = new MoveToAction();
        this.moveAction.setPosition(targetX, targetY);
        // delay is the flight time in seconds, e.g. 1.0 means a one-second slide.
        this.moveAction.setDuration(delay);
        // ActorAddTask runs once, right after the move completes.
        sprite.addAction(Actions.sequence(this.moveAction, Actions.run(new ActorAddTask(this, sprite))));
    }
}
