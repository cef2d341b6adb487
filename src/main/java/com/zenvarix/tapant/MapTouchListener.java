/*
 * Touch handling for the map, which measures mapCols×48 by mapRows×48 pixels. touchDown chooses a
 * single target by nearest centre distance and acts on it. A monster takes one damage point. A
 * collectible gives experience and is thrown to a nearby clamped spot. A building becomes the drag
 * target. touchDragged snaps the chosen building to free 48-pixel tiles and moves the marker with
 * it, and touchUp ends the drag and shows the main menu. buildingIndex is the state shared by the
 * three callbacks.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;

/**
 * Handles map touches. A touch hits a monster first, then a collectible, then a building, each
 * within 48 pixels.
 */
class MapTouchListener extends InputListener {

    final GameScreen2 gameScreen;

    MapTouchListener(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    /**
     * Scratch references reused by the search loops; they hold no meaning between events.
     */
    AnimatedActor collectible;
    Unit building;
    Monster monster;

    int collectibleIndex = -1;
    int monsterIndex = -1;
    /**
     * -1 means no building is being dragged. touchDown sets it and touchUp resets it.
     */
    int buildingIndex = -1;

    double d;
    double minD;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Any touch stops leftover fling scrolling on the game screen.
        gameScreen.flingVelocityX = 0;
        gameScreen.flingVelocityY = 0;

        // Start value for the minimum search. It is the sum of the map's pixel width and height,
        // which is never smaller than the map diagonal. For example, a 20×30 tile map starts at
        // 960+1440=2400.
        minD = gameScreen.mapCols * 48 + gameScreen.mapRows * 48;
        monsterIndex = -1;
        //找到距离最小且小于48的damageable元素

        for (int j = 0, count = gameScreen.enemies.size(); j < count; j++) {
            monster = gameScreen.enemies.get(j);
            // Euclidean distance from the touch point to the monster's centre.
            d = Math.sqrt(Math.pow(monster.getX(Align.center) - x, 2) + Math.pow(monster.getY(Align.center) - y, 2));
            // Strictly under 48 pixels and strictly closer than the best so far, so on a tie the
            // earlier list entry wins.
            if (48 > d && minD > d) {
                minD = d;
                monsterIndex = j;
            }
        }

        if (monsterIndex != -1) {
            monster = gameScreen.enemies.get(monsterIndex);

            gameScreen.damageHitEffect.emitAt(monster);

            // If takeDamage reports death, the monster dies and leaves the enemy list. The removal
            // happens after the loop, so no index shifts during the search.
            if (monster.takeDamage(1)) {
                monster.die();
                gameScreen.enemies.remove(monster);
            }

            // The touch is consumed even when the monster survives, so collectibles and buildings
            // are not checked.
            return true;
        }

        minD = gameScreen.mapCols * 48 + gameScreen.mapRows * 48;
        collectibleIndex = -1;
        //找到距离最小且小于48的collectible元素
        for (int j = 0, count = gameScreen.sprites.size(); j < count; j++) {
            collectible = gameScreen.sprites.get(j);
            d = Math.sqrt(Math.pow(collectible.getX(Align.center) - x, 2) + Math.pow(collectible.getY(Align.center) - y, 2));
            if (48 > d && minD > d) {
                minD = d;
                collectibleIndex = j;
            }
        }
        if (collectibleIndex != -1) {
            collectible = gameScreen.sprites.get(collectibleIndex);

            // Each collectible tap gives one experience point.
            gameScreen.gameData.addExp(1);

            gameScreen.damageHitEffect.emitAt(collectible);

            // x1 is within 144 pixels (3 tiles) either side of the collectible's x.
            // MathUtils.random(start, end) returns start + r·(end−start), so the reversed y bounds
            // give a value from y down to 288 pixels (6 tiles) below it.
            int x1 = (int) MathUtils.random(collectible.getX() - 48 * 3, collectible.getX() + 48 * 3);
            int y1 = (int) MathUtils.random(collectible.getY(), collectible.getY() - 48 * 6);
            // Keeps the target inside the map. For example, x1 = -20 becomes 0, and on a 10-column
            // map a 48-wide item is capped at 480−48 = 432.
            if (x1 < 0) {
                x1 = 0;
            } else if (x1 > gameScreen.mapCols * 48 - collectible.getWidth()) {
                x1 = (int) (gameScreen.mapCols * 48 - collectible.getWidth());
            }
            if (y1 < 0) {
                y1 = 0;
            } else if (y1 > gameScreen.mapRows * 48 - collectible.getHeight()) {
                y1 = (int) (gameScreen.mapRows * 48 - collectible.getHeight());
            }

            collectible.spawnItem(collectible.getX(), collectible.getY(), x1, y1, 1f);
            collectible.reset();
            return true;
        }

        minD = gameScreen.mapCols * 48 + gameScreen.mapRows * 48;
        buildingIndex = -1;
        //找到距离最小且小于48的food元素
        for (int j = 0, count = gameScreen.buildings.size(); j < count; j++) {
            building = gameScreen.buildings.get(j);
            d = Math.sqrt(Math.pow(building.getX(Align.center) - x, 2) + Math.pow(building.getY(Align.center) - y, 2));

            if (48 > d && minD > d) {
                minD = d;
                buildingIndex = j;
            }
        }

        // buildingIndex stays set until touchUp, so later drags move this same building.
        if (buildingIndex != -1) {
            building = gameScreen.buildings.get(buildingIndex);
            // Adds the selection marker only if it is not already on the overlay layer.
            if (!gameScreen.moveImage.hasParent()) {
                gameScreen.overlayLayer.addActor(gameScreen.moveImage);
            }
            gameScreen.moveImage.setPosition(building.getX(Align.center), building.getY(Align.center), Align.center);
            return true;
        }
        // Returning false lets the touch pass through. Under scene2d rules, this listener then
        // gets no touchDragged or touchUp for that pointer.
        return false;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        //if touch outside of the map, ignore
        if (x < 0 || y < 0 || gameScreen.mapCols * 48 <= x || gameScreen.mapRows * 48 <= y) {
            return;
        }
        // Snaps to the tile grid. Bounds were already checked, so x = 130 gives 2·48 = 96.
        int myX = ((int) (x / 48)) * 48;
        int myY = ((int) (y / 48)) * 48;

        boolean blocked = false;

        for (int j = 0, size = gameScreen.buildings.size(); j < size; j++) {
            // A tile taken by any building blocks the move, including the dragged item's own
            // tile.
            if (gameScreen.buildings.get(j).getX() == myX && gameScreen.buildings.get(j).getY() == myY) {
                blocked = true;
                break;
            }
        }

        if (blocked) return;

        // A drag only moves something when touchDown picked a building.
        if (buildingIndex != -1) {
            building = gameScreen.buildings.get(buildingIndex);
            building.setPixelPosition(myX, myY);

            //make sure the selection marker is on the stage
            if (!gameScreen.moveImage.hasParent()) {
                gameScreen.overlayLayer.addActor(gameScreen.moveImage);
            }

            gameScreen.moveImage.setPosition(building.getX(Align.center), building.getY(Align.center), Align.center);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Ends the drag so later drags move nothing until a new building is touched.
        buildingIndex = -1;
        if (gameScreen.moveImage.hasParent()) {
            gameScreen.moveImage.remove();
        }

        gameScreen.showMainMenu();
    }
}
