/*
 * Each act first lets HealthBar update, then counts spawnTimer down only while screen.paused is
 * set, the nest lives and the game is not over. A spawn needs an expired timer, room under
 * enemyLimit and ammo left; it then spends ammo, resets the timer and adds the new Wanderer to
 * both objectGroup and wanderers.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

/**
 * The enemy nest of the battle. Once the intro is over (ResetAction sets screen.paused) and while
 * it stands, it sends enemy ants from its tile to a random row of the first column, the colony
 * side: one every 2 * speedMultiplier seconds, at most enemyLimit at a time, each using one ammo
 * unless ammo is unlimited.
 */
class EnemyNest extends HealthBar {
    final WorldScreen screen;
    float spawnTimer;

    EnemyNest(WorldScreen screen, TextureRegion frame, TextureRegion deadFrame, SoundEffect deathSound, ShapeRenderer renderer) {
        super(frame, deadFrame, deathSound, renderer);
        this.screen = screen;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!screen.paused || !isAlive() || screen.isGameOver()) {
            return;
        }
        spawnTimer -= delta;
        if (spawnTimer > 0 || screen.wanderers.size() >= screen.enemyLimit
                || (!screen.unlimitedAmmo && screen.ammo <= 0)) {
            return;
        }
        if (!screen.unlimitedAmmo) {
            screen.ammo--;
        }
        // Example: with speedMultiplier 1.5 the next spawn waits 3 seconds; if wanderers is full,
        // the timer keeps falling below zero, so the spawn happens on the first act after a slot
        // frees up.
        spawnTimer = 2.0f * screen.speedMultiplier;
        Wanderer enemy = screen.createEnemy();
        enemy.setPosition(getX(Align.center), getY(Align.center), Align.center);
        enemy.setTilePosition(0, MathUtils.random(screen.mapRows - 1));
        screen.objectGroup.addActor(enemy);
        screen.wanderers.add(enemy);
    }
}
