package com.zenvarix.tapant;

class AddShotTask implements Runnable {
    final TitleTehuYellowSprite sprite;
    final Enemy shot;

    AddShotTask(TitleTehuYellowSprite sprite, Enemy shot) {
        this.sprite = sprite;
        this.shot = shot;
    }

    @Override
    public void run() {
        // Runs after the move ends, so the shot joins foods only on arrival.
        sprite.screen.foods.add(shot);
    }
}
