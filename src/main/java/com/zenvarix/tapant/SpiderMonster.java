/*
 * Monster that passes every constructor argument except the screen on to Monster. When it dies, it
 * asks GameScreen2 for a spider food item and places it at its own coordinates.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

import java.util.ArrayList;

/**
 * Monster that leaves spider food where it dies.
 */
class SpiderMonster extends Monster {

    /**
     * Screen that both creates the dropped food and places it. It is set once and never
     * reassigned.
     */
    final GameScreen2 gameScreen;

    SpiderMonster(GameScreen2 gameScreen,
                  int width1, int height1, int width2, int height2,
                  Animation downAnimation, Animation rightAnimation,
                  Animation upAnimation, Animation leftAnimation,
                  Animation deathAnimation, ArrayList targetArrayList,
                  ParticleTrail trail, GameData gameData) {
        super(width1, height1, width2, height2,
                downAnimation, rightAnimation,
                upAnimation, leftAnimation,
                deathAnimation, targetArrayList, trail, gameData);
        this.gameScreen = gameScreen;
    }

    @Override
    protected void onDeath() {
        // The dead unit is placed at this monster's last position, read after the kill.
        Enemy item = gameScreen.createSpiderFood();
        // getX and getY are read here, after the kill, so the food lands where the monster
        // stopped.
        gameScreen.placeFood(item, getX(), getY());
    }

}
