package com.zenvarix.tapant;

class AddEnemyTask implements Runnable {
    final TitleTehuBlueSprite sprite;
    final Enemy enemy;

    AddEnemyTask(TitleTehuBlueSprite sprite, Enemy enemy) {
        this.sprite = sprite;
        this.enemy = enemy;
    }

    @Override
    public void run() {
        // Called when the launch action ends, so the enemy is added to foods only then.
        sprite.owner.foods.add(enemy);
    }
}
