/*
 * A deferred step that swaps a placeholder beam actor for a monster. When run, it removes the
 * beam, adds the monster to the enemy group and the spiders list, moves it to the stored spot and
 * attaches its view to the shape renderer and effect group.
 */
package com.zenvarix.tapant;

class UnitPlacementTask implements Runnable {
    final BeamActor placeholder;
    final float targetX;
    final float targetY;
    final Monster unit;
    final GameScreen owner;

    /**
     * x and y are where the unit is placed when the task runs.
     */
    UnitPlacementTask(GameScreen gameScreen, BeamActor beamActor, Monster monster, float x, float y) {
        this.owner = gameScreen;
        this.placeholder = beamActor;
        this.unit = monster;
        this.targetX = x;
        this.targetY = y;
    }

    @Override
    public void run() {
        this.placeholder.remove();
        this.owner.enemyGroup.addActor(this.unit);
        this.owner.spiders.add(this.unit);
        // Position is applied after the monster joins the group, so it appears at the stored
        // coordinates rather than wherever it was before.
        this.unit.setPosition(this.targetX, this.targetY);
        this.unit.attachView(this.owner.game.shapeRenderer, this.owner.effectGroup);
    }
}
