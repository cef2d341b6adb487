/*
 * Adds one behavior to Monster: when it dies, it asks GameScreen2 for a giant spider food and
 * places it at the monster's x and y. Every constructor argument except the screen goes to Monster
 * unchanged.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

import java.util.ArrayList;

/**
 * Monster that leaves an enemy behind where it dies.
 */
class GiantSpiderMonster extends Monster {
    /**
     * Used only in onDeath, to create and place the food.
     */
    final GameScreen2 screen;

    GiantSpiderMonster(GameScreen2 screen, int col, int row, int tileWidth, int tileHeight,
                       Animation upMove, Animation sideMove, Animation upAttack,
                       Animation sideAttack, Animation ruinRegion,
                       ArrayList caseList,
                       ParticleTrail particleTrail, GameData gameData) {
        super(col, row, tileWidth, tileHeight, upMove, sideMove, upAttack, sideAttack, ruinRegion, caseList, particleTrail, gameData);
        this.screen = screen;
    }

    @Override
    protected void onDeath() {
        // The replacement enemy appears at this monster's position at the moment it dies.
        Enemy deadEnemy = screen.createGiantSpiderFood();
        screen.placeFood(deadEnemy, getX(), getY());
    }
}
