/*
 * Slot bar of building buttons. It maps the selected slot's texture region back to a building type
 * by comparing references with the game screen's button regions. A click writes that building's
 * localized description, cost and two counts into the shared label. A selection asks the game
 * screen to build that type. Both paths test the regions in the same order: flower, pond, grass,
 * tree, colony, cannon.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class InfoSlotBar extends SlotBar {

    final GameScreen2 gameScreen;

    /**
     * Shared description label that showInfo writes into.
     */
    final TextLabel label;

    InfoSlotBar(GameScreen2 gameScreen, MainGame mainGame, TextureRegion shadow, Texture buttonClip, Texture secondTexture, Texture thirdTexture, Texture fourthTexture, TextLabel descLabel) {
        super(mainGame, shadow, buttonClip, secondTexture, thirdTexture, fourthTexture);
        this.gameScreen = gameScreen;
        this.label = descLabel;
    }

    @Override
    protected void onSlotClick(int index) {
        // Reads the slot at selectedIndex, not the index argument. The comparison uses ==, so only
        // the exact region objects held by the game screen match. A region that matches none
        // leaves the label as it was.
        TextureRegion region = regions.get(selectedIndex);
        if (region == gameScreen.btnFlowerRegion) {
            showInfo(gameScreen.strings.flowerDesc,
                gameScreen.flowerCost(),
                gameScreen.countFlowers(),
                10);
        } else if (region == gameScreen.btnPondRegion) {
            showInfo(gameScreen.strings.pondDesc, gameScreen.pondCost(),
                gameScreen.countPonds(),
                8);
        } else if (region == gameScreen.btnGrassRegion) {
            showInfo(gameScreen.strings.grassDesc, gameScreen.grassCost(),
                gameScreen.countGrass(),
                5);
        } else if (region == gameScreen.btnTreeRegion) {
            showInfo(gameScreen.strings.treeDesc, gameScreen.treeCost(),
                gameScreen.countTrees(),
                4);
        } else if (region == gameScreen.btnColonyRegion) {
            showInfo(gameScreen.strings.colonyDesc, gameScreen.colonyCost(),
                gameScreen.countColonies(),
                10);
        } else if (region == gameScreen.btnCanonRegion) {
            showInfo(gameScreen.strings.cannonDesc, gameScreen.cannonCost(),
                gameScreen.countCannons(),
                8);
        }
    }

    /**
     * Text is the description, a blank line, "cost label:cost", then "count1/count2". For example,
     * with cost 30 and 2 flowers the last lines are ":30" and "2/10", since the flower branch
     * passes 10.
     */
    private void showInfo(String desc, int cost, int count1, int count2) {
        label.setText(desc + "\n\n" + gameScreen.strings.cost + ":" + cost + "\n" + count1 + "/" + count2);
    }

    /**
     * Same identity lookup as onSlotClick. If no button region matches, nothing is built.
     */
    @Override
    protected void onSelect() {
        TextureRegion region = regions.get(selectedIndex);
        if (region == gameScreen.btnFlowerRegion) {
            gameScreen.buildFlower();
        } else if (region == gameScreen.btnPondRegion) {
            gameScreen.buildPond();
        } else if (region == gameScreen.btnGrassRegion) {
            gameScreen.buildGrass();
        } else if (region == gameScreen.btnTreeRegion) {
            gameScreen.buildTree();
        } else if (region == gameScreen.btnColonyRegion) {
            gameScreen.buildColony();
        } else if (region == gameScreen.btnCanonRegion) {
            gameScreen.buildCannon();
        }
    }

}
