/*
 * Two-option choice table for the game screen. The first option saves and starts the game with the
 * current data. The second option goes back to the main menu.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class StartChoiceTable extends ChoiceTable {

    final GameScreen2 gameScreen;

    StartChoiceTable(GameScreen2 gameScreen, String[] choices, BitmapFont font) {
        super(choices, font);
        this.gameScreen = gameScreen;
    }

    @Override
    protected void onSelect(int index) {
        switch (index) {
            case 0: {
                // The save happens before the screen mode is changed and the game is started with
                // this same gameData.
                gameScreen.autoSave();
                gameScreen.gameData.setScreenMode(2);
                gameScreen.context.startGame(gameScreen.gameData);
                break;
            }
            case 1: {
                // Any index other than 0 or 1 does nothing.
                gameScreen.showMainMenu();
                break;
            }
        }
    }


}
