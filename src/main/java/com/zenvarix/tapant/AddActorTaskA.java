package com.zenvarix.tapant;

/**
 * Runs at the end of a launched item's move, so the item joins foods only after it reaches its
 * target.
 */
class AddActorTaskA implements Runnable {
    final LaunchSpriteB owner;
    final Enemy actor;

    AddActorTaskA(LaunchSpriteB owner, Enemy actor) {
        this.owner = owner;
        this.actor = actor;
    }

    public void run() {
        owner.owner.foods.add(actor);
    }
}
