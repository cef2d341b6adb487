package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

/**
 * Each frame, buys one ant for 10 food while auto-produce is on and the ant cap has room.
 */
class AutoAntSpawner extends Unit {

    final GameScreen2 gameScreen;

    AutoAntSpawner(GameScreen2 gameScreen, TextureRegion region) {
        super(region);
        this.gameScreen = gameScreen;
    }

    @Override
    public void act(float v) {
        if (!gameScreen.gameData.isAutoProduce()) return;
        if (gameScreen.gameData.getFoods() < 10) return;
        // The ant cap comes from computeAntCap over the buildings, the same cap that InfoPanel
        // shows.
        if (gameScreen.ants.size() >= GameUtil.computeAntCap(gameScreen.buildings)) return;

        gameScreen.pyoro43Sound.play();
        ant = gameScreen.createWorkerAnt();
        // Food is paid only after all three checks pass.
        gameScreen.gameData.addFoods(-10);
        // buildings must not be empty here, because the ant is placed at a random point inside the
        // first building.
        gameScreen.addAnt(ant);
        //手动放置蚂蚁
        ant.setPosition(gameScreen.buildings.get(0).getX() + (int) MathUtils.random(0.0F, gameScreen.buildings.get(0).getWidth()), gameScreen.buildings.get(0).getY() + (int) MathUtils.random(0.0F, gameScreen.buildings.get(0).getHeight()), Align.center);
    }


    WanderingActor ant;
}
