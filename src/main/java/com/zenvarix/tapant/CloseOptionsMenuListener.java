/*
 * Keeps a GameScreen2 and calls its showMainMenu from clicked; the isHandled test lets a click
 * consumed by an inner control pass without closing anything.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Returns to the main menu on a click that no other listener has already handled.
 */
class CloseOptionsMenuListener extends ClickListener {

    final GameScreen2 gameScreen;

    CloseOptionsMenuListener(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Skips the click if another listener consumed it first.
        if (event.isHandled()) return;
        // This listener keeps no state of its own beyond the screen.
        gameScreen.showMainMenu();
    }

}
