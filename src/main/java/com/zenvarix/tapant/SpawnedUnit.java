/*
 * A Monster tied to one GameScreen whose only added behavior is at death. It drops a dead-spider
 * actor into the screen's enemy group at its own last position and adds that actor to the screen's
 * foods list, so the remains join whatever reads that list.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

class SpawnedUnit extends Monster {
    final GameScreen owner;

    SpawnedUnit(GameScreen gameScreen, int originX, int originY, int weight, int width, Animation walkAnimations, Animation chasingAnimations, Animation attackAnimations, Animation damagedAnimation,
                       Animation deathAnimation, ArrayList animations, ParticleTrail effects) {
        super(originX, originY, weight, width, walkAnimations, chasingAnimations, attackAnimations, damagedAnimation, deathAnimation, animations, effects);
        this.owner = gameScreen;
    }

    // Leaves a dead spider sprite behind where this unit died.
    @Override // com.zenvarix.tapant.Monster
    protected void onDeath() {
        Actor actor = this.owner.deadSpiderSprite();
        this.owner.enemyGroup.addActor(actor);
        actor.setPosition(getX(), getY());
        ((ArrayList) this.owner.foods).add(actor);
    }
}
