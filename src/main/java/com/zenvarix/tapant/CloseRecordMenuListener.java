/*
 * Holds a GameScreen2 and calls showMainMenu from clicked; a click already consumed, for example
 * by ControlPanelHandleClickListener, leaves the menu open.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Returns to the main menu on a click that no other listener has already handled.
 */
class CloseRecordMenuListener extends ClickListener {

    final GameScreen2 gameScreen;

    CloseRecordMenuListener(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Skips the click if another listener consumed it first, so the menu does not open twice.
        if (event.isHandled()) return;
        // All menu switching is left to GameScreen2.
        gameScreen.showMainMenu();
    }

}
