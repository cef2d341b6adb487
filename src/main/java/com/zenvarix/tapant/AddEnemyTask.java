package com.zenvarix.tapant;

class AddEnemyTask implements Runnable {
    final LaunchSpriteA sprite;
    final Enemy enemy;

    AddEnemyTask(LaunchSpriteA sprite, Enemy enemy) {
        this.sprite = sprite;
        this.enemy = enemy;
    }

    @Override
    public void run() {
        // Called when the launch action ends, so the enemy is added to foods only then.
        sprite.owner.foods.add(enemy);
    }
}
