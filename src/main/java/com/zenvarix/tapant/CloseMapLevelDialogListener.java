/*
 * Returns to the main menu when clicked, unless another listener has already called handle() on
 * the event, as ControlPanelHandleClickListener does.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseMapLevelDialogListener extends ClickListener {

    final GameScreen2 gameScreen;

    CloseMapLevelDialogListener(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (event.isHandled()) return;
        gameScreen.showMainMenu();
    }

}
