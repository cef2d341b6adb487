package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Control panel that turns food into ants placed inside the first spawn point.
 */
class FoodSpawner extends ControlPanel {

    final GameScreen2 world;

    FoodSpawner(GameScreen2 world, MainGame game, GameData gameData, BitmapFont font, int unitCost,
            ArrayList ants, ArrayList buildings, TextureRegion background, Texture overlay) {
        super(game, gameData, font, unitCost, ants, buildings, background, overlay);
        this.world = world;
    }

    @Override
    protected void onPrimaryAction() {

        // Each ant costs 10 food; e.g. 35 food allows up to 3 ants, leaving 5.
        int num = gameData.getFoods() / 10;

        // The unit cap from computeAntCap is checked before every ant, so the loop can stop before
        // food runs out.
        for (int i = 0; i < num && world.ants.size() < GameUtil.computeAntCap(world.buildings); ++i) {

            WanderingActor item = world.createWorkerAnt();
            gameData.addFoods(-10);
            world.addAnt(item);

            // Random point inside the first spawn rectangle; the int cast drops the fractional
            // offset.
            item.setPosition(
                    world.buildings.get(0).getX() + (int) MathUtils.random(0, world.buildings.get(0).getWidth()),
                    world.buildings.get(0).getY() + (int) MathUtils.random(0, world.buildings.get(0).getHeight()),
                    Align.center
            );

        }

    }

    @Override
    protected void onSecondaryAction() {
        world.showMainMenu();
    }

    @Override
    protected void onTertiaryAction() {

        // Spawns the whole slider amount or nothing, and only when the food pays for all of them and
        // the total after spawning stays within the cap.
        if (10 * slider.getValue() <= gameData.getFoods() && world.ants.size() + slider.getValue() <= GameUtil.computeAntCap(world.buildings)) {
            int num = (int) slider.getValue();

            for (int i = 0; i < num; ++i) {
                WanderingActor item = world.createWorkerAnt();
                gameData.addFoods(-10);
                world.addAnt(item);
                item.setPosition(world.buildings.get(0).getX() + (int) MathUtils.random(0, world.buildings.get(0).getWidth()),
                        world.buildings.get(0).getY() + (int) MathUtils.random(0, world.buildings.get(0).getHeight()), Align.center);
            }
        }
    }
}
