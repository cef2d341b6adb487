/*
 * Captures a TitleTehuPinkSprite and an Enemy so that run can later append the enemy to the foods
 * of that sprite's owner.
 */
package com.zenvarix.tapant;

/**
 * Runs at the end of a launched item's move, so the item joins foods only after it reaches its
 * target.
 */
class AddDeadTehuPinkTask implements Runnable {
    final TitleTehuPinkSprite owner;
    final Enemy actor;

    AddDeadTehuPinkTask(TitleTehuPinkSprite owner, Enemy actor) {
        this.owner = owner;
        this.actor = actor;
    }

    public void run() {
        owner.owner.foods.add(actor);
    }
}
