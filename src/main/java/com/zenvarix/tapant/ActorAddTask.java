package com.zenvarix.tapant;

/**
 * Runs when a launched enemy's move ends and adds it to the owner's foods list.
 */
class ActorAddTask implements Runnable {
    final Enemy actor;
    final TitleFlySprite owner;

    ActorAddTask(TitleFlySprite projectileLauncher, Enemy enemy) {
        this.owner = projectileLauncher;
        this.actor = enemy;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.foods.add(this.actor);
    }
}
